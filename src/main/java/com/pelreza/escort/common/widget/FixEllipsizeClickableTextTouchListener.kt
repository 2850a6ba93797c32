package com.pelreza.escort.common.widget

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Lets the clickable spans of an ellipsized TextView receive clicks without LinkMovementMethod
 * (which would break the ellipsis). A touch outside every span is not consumed, so the row's own
 * click still runs.
 */
class FixEllipsizeClickableTextTouchListener(private val text: Spanned) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val textView = v as? TextView ?: return false
        val layout = textView.layout ?: return false
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false
        }
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        // Offsets past the visible (ellipsized) end never reach a hidden span.
        val spans = text.getSpans(offset, offset, ClickableSpan::class.java)
        if (spans.isEmpty()) {
            return false
        }
        if (action == MotionEvent.ACTION_UP) {
            spans.first().onClick(textView)
        }
        return true
    }
}
