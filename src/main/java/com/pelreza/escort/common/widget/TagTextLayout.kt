/*
 * Lays out exactly two children side by side, a text view followed by a tag view. The tag is
 * measured first against the full width spec, and the text gets the remaining width as an AT_MOST
 * limit, so a long text shrinks instead of pushing the tag out. onLayout then places both from the
 * top-left using the children's margins and measured sizes only. Every child must carry
 * MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

class TagTextLayout @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(ctx, set, defStyleAttr) {
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(set: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, set)
    }

    override fun generateLayoutParams(params: LayoutParams?): LayoutParams {
        return MarginLayoutParams(params)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Child 0 is treated as the text and child 1 as the tag; onMeasure has already thrown
        // unless there are exactly two children.
        val textView = getChildAt(0)
        val tagView = getChildAt(1)
        val textLp = textView.layoutParams as MarginLayoutParams
        val tagLp = tagView.layoutParams as MarginLayoutParams
        val textLeft = textLp.leftMargin
        val textRight = textLeft + textView.measuredWidth
        val textTop = textLp.topMargin
        val textBottom = textTop + textView.measuredHeight

        textView.layout(textLeft, textTop, textRight, textBottom)

        // The tag starts after the text's right margin plus its own left margin.
        val tagLeft = textRight + textLp.rightMargin + tagLp.leftMargin
        val tagRight = tagLeft + tagView.measuredWidth
        val tagTop = tagLp.topMargin
        val tagBottom = tagTop + tagView.measuredHeight

        tagView.layout(tagLeft, tagTop, tagRight, tagBottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount != 2) {
            throw IllegalStateException("TagTextLayout requires exactly 2 children")
        }

        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)

        val textView = getChildAt(0)
        val tagView = getChildAt(1)

        val tagLp = tagView.layoutParams as MarginLayoutParams

        // The tag is measured first, with nothing counted as used, so its width decides how much
        // is left for the text.
        measureChildWithMargins(tagView, widthMeasureSpec, 0, heightMeasureSpec, 0)

        val tagWidth = tagView.measuredWidth + tagLp.leftMargin + tagLp.rightMargin
        // With a width of 300 and a tag 80 wide with margins of 8 on each side, the text may take
        // up to 204. The limit never goes below 0.
        val textMaxWidth = (totalWidth - tagWidth).coerceAtLeast(0)

        // An UNSPECIFIED parent spec is passed through so the text can take its natural width;
        // otherwise the text gets an upper bound.
        val textWidthMode = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) MeasureSpec.UNSPECIFIED else MeasureSpec.AT_MOST
        measureChildWithMargins(textView, View.MeasureSpec.makeMeasureSpec(textMaxWidth, textWidthMode), 0, heightMeasureSpec, 0)

        val textLp = textView.layoutParams as MarginLayoutParams

        val measuredWidth = textLp.leftMargin + textView.measuredWidth + textLp.rightMargin + tagWidth

        // The layout is as tall as the taller child, margins included.
        val measuredHeight = max(
                textLp.topMargin + textView.measuredHeight + textLp.bottomMargin,
                tagLp.topMargin + tagView.measuredHeight + tagLp.bottomMargin
        )

        // resolveSize keeps the wrapped size within the parent's constraints.
        setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
                resolveSize(measuredHeight, heightMeasureSpec))
    }
}
