/*
 * Holds one process-wide LiveData of a Surface rotation constant that can be set from any thread.
 */
package app.orientation

import android.os.Looper
import android.view.Surface
import androidx.lifecycle.LiveData

class MainOrientationLiveData : LiveData<Int> {

    private constructor() // singleton

    fun isReversePortrait(): Boolean {
        return value?.let {
            it == Surface.ROTATION_270
        } ?: false
    }

    public override fun setValue(value: Int?) {
        when {
            // LiveData.setValue must run on the main thread, so other threads fall back to
            // postValue, which delivers later.
            Thread.currentThread() == Looper.getMainLooper().thread -> super.setValue(value)
            else -> super.postValue(value)
        }
    }

    companion object {
        @JvmStatic
        val instance = MainOrientationLiveData()
    }
}
