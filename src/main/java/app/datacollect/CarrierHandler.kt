package app.datacollect

import android.content.Context
import android.telephony.TelephonyManager
import app.context.AppContextHolder

/**
 * 运营商信息
 */
object CarrierHandler {

    /**
     * The SIM operator's name; null without telephony or SIM, so the register package leaves
     * the field out.
     */
    fun getCarrierName(): String? {
        val manager = AppContextHolder.getAppContext()
            .getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return manager?.simOperatorName?.takeIf { it.isNotBlank() }
    }
}
