/*
 * Extension that reaches from a ListHost's dialog to the check box prompt in its buttons layout,
 * failing if that layout is absent.
 */
package dialog

import android.widget.CheckBox
import androidx.annotation.CheckResult
import ui.ListHost

/**
 * 获取弹窗按钮区域上的复选框提示，弹窗没有按钮区域时抛出异常。
 */
@CheckResult
fun ListHost.getCheckBoxPrompt(): CheckBox {
    val dialog = this.dialog
    return dialog.buttonsLayout?.checkBoxPrompt ?: throw IllegalStateException(
        "The dialog does not have an attached buttons layout."
    )
}
