/*
 * A text preview with a trailing read-more icon label. Content comes from an XML attribute or from
 * setContent, and the text is cut with "..." to fit about twice the view's width, minus room for
 * that label. Each measure pass and each setContent call posts a re-ellipsize to the content view.
 * The width budget is computed lazily on first use and then cached, so later resizes do not change
 * it.
 */
package com.pelreza.escort.module.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.shared.app.databinding.ReadMoreTextBinding
import com.shared.util.ScreenUtils
import com.shared.util.ext.loadDrawableRes
import com.pelreza.escort.R

class ReadMoreTextView @JvmOverloads constructor(
    ctx: Context,
    attrSet: AttributeSet? = null
) : FrameLayout(ctx, attrSet) {

    private val bindingLazy: Lazy<ReadMoreTextBinding> = lazy {
        ReadMoreTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var content: String = ""

    /**
     * Budget in pixels: twice the view width, minus the "..." width, the label's measured width
     * and a 10dp gap. For example, width 500, dots 20, label 80 and gap 30 give 1000-20-80-30 =
     * 870. Because it is cached, the first read must come after the view and the label have been
     * measured.
     */
    private val maxCharWidthLazy: Lazy<Float> = lazy {
        val symbolWidth = binding.tvContent.paint.measureText("...")
        val readMoreWidth = binding.tvReadMore.measuredWidth.toFloat()
        val readMoreGapWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics)
        this@ReadMoreTextView.width * 2 - (symbolWidth + readMoreWidth) - readMoreGapWidth
    }

    private val binding by bindingLazy
    private val maxCharWidth by maxCharWidthLazy

    init {
        ctx.obtainStyledAttributes(attrSet, R.styleable.ReadMoreTextView)
            .run {
                // Attribute text is stored as-is, without the whitespace stripping that setContent
                // applies, and it is first shown on the first measure.
                content = getString(0) ?: ""
                recycle()
            }

        // 更新 view 效果
        updateReadMore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateText()
    }

    fun setContent(text: String) {
        var content = text
        // Removes every newline, tab, space and carriage return, so "a b\nc" becomes "abc".
        separators.forEach { s ->
            if (content.contains(s)) {
                content = content.replace(s, "")
            }
        }
        this@ReadMoreTextView.content = content
        updateText()
    }

    private fun updateText() {
        // Posting defers the text change until after the current pass, instead of changing a child
        // while it is being measured.
        binding.tvContent.post {
            binding.tvContent.text = ellipsize(content)
        }
    }

    private fun updateReadMore() = binding.tvReadMore.run {
        @DrawableRes val resId = R.drawable.ic_read_more
        val iconSize = ScreenUtils.dp2px(this@ReadMoreTextView.context, 5F)
        val iconMarginStart = ScreenUtils.dp2px(this@ReadMoreTextView.context, 10F)
        loadDrawableRes(resId, iconSize, iconMarginStart)
    }

    private fun ellipsize(text: String): String {
        val paint = binding.tvContent.paint
        val charSequence = StringBuilder()
        val textWidth = paint.measureText(text)
        // Only text wider than the budget is cut. The loop adds up each character's width and
        // stops at the first character that reaches the budget, returning the characters before it
        // plus "...". With an 870px budget and 30px characters, 29 characters sum to 870, so the
        // result is the first 28 characters followed by "...".
        if (textWidth > maxCharWidth) {
            var accumulateWidth = 0f
            for (i in text.indices) {
                val char = text[i]
                val width = paint.measureText(char.toString())
                accumulateWidth += width
                if (accumulateWidth >= maxCharWidth) {
                    return "$charSequence..."
                }
                charSequence.append(char)
            }
        }

        return text
    }

    companion object {
        private val separators = arrayOf("\n", "\t", " ", "\r")
    }
}
