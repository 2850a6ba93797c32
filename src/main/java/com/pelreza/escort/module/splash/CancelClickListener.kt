/*
 * Dialog button handler that exits the whole app through AppManager and then dismisses the dialog
 * it was attached to.
 */
package com.pelreza.escort.module.splash

import android.content.DialogInterface
import com.shared.util.AppManager

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        AppManager.exitApp()
        di?.dismiss()
    }
}
