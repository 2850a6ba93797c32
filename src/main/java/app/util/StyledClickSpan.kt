package app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A ClickableSpan with its own color, optional text size and underline, and an optional click listener
 */
class StyledClickSpan(
    private val color: Int,
    private val textSize: Float? = null,
    private val underlined: Boolean = false,
    private val clickListener: ((View) -> Unit)? = null
) : ClickableSpan() {
    /**
     * With no listener the span still takes clicks but does nothing.
     */
    override fun onClick(widget: View) {
        clickListener?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The fields below are set after super so they override its link color and underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined
        ds.color = color
        // A null textSize keeps the paint's current size.
        textSize?.let {
            ds.textSize = it
        }
    }
}
