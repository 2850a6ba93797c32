/*
 * Holds the charging self-start flag bitmask, seeded from AppSettings, and lets callers replace it
 * with a set of bits.
 */
package app.flags

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppSettings
import app.ui.StatusViewModel

class ChargingSelfStartupViewModel : StatusViewModel() {
    private val mutableFlags = MutableLiveData(AppSettings.labChargingSelfStartFlag)
    val flags: LiveData<Int> = mutableFlags

    /**
     * 合并所有标志位后保存并通知
     */
    fun applyFlags(flags: List<Int>) {
        // ORs the bits: [1, 4] gives 5, and an empty list gives 0, which clears every flag.
        val flag = flags.fold(0) { acc: Int, i: Int ->  acc or i }
        AppSettings.labChargingSelfStartFlag = flag
        mutableFlags.value = flag
    }
}
