/*
 * Sets a dialog's message text. It parses the text as HTML when isHtml is set, and applies the
 * theme's body line spacing unless a spacing was chosen first.
 */
package app.dialog3

import android.text.Html
import android.widget.TextView
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.R
import dialog.ListHost
import dialogutils.DialogHelper

class MessageTextHelper(internal val dialog: ListHost, private val messageView: TextView) {

    var isHtml = false
    var lineSpacingSet = false

    fun setLineSpacing(multiplier: Float): MessageTextHelper {
        lineSpacingSet = true
        messageView.setLineSpacing(0f, multiplier)
        return this
    }

    private fun toText(
        text: CharSequence?,
        html: Boolean
    ): CharSequence? {
        if (text == null) {
            return null
        }
        return if (html) {
            Html.fromHtml(text.toString())
        } else text
    }

    fun setMessage(
        @StringRes res: Int?,
        charSequence: CharSequence?
    ) {
        if (!lineSpacingSet) {
            setLineSpacing(
                DialogHelper.resolveFloat(
                    dialog.windowContext(), R.attr.md_line_spacing_body, 1.1f
                )
            )
        }
        // A non-null charSequence wins; only when it is null is the string resource res resolved,
        // with the same isHtml flag.
        messageView.text = toText(charSequence, isHtml)
            ?: DialogHelper.resolveString(dialog, res, html = isHtml)
    }
}
