/*
 * Reports whether a dialog's action bar has anything to show, meaning a visible button or a
 * checkbox prompt with text; a null layout gives false.
 */
package app.dialog2

import androidx.annotation.RestrictTo
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import viewutils.hasText

object ActionButtons {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @JvmStatic
    fun hasVisibleActions(buttonLayout: DialogActionButtonLayout?): Boolean {
        if (buttonLayout == null) {
            return false
        }
        return buttonLayout.visibleButtons.isNotEmpty() ||
                buttonLayout.checkBoxPrompt.hasText()
    }
}
