package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * 按比例自动适配的TextureView
 */
class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {

    /**
     * Zero in either field means no ratio, and the view simply takes the sizes offered by the
     * parent.
     */
    private var ratioWidth = 0
    private var ratioHeight = 0

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param ratioWidth  Relative horizontal size
     * @param ratioHeight Relative vertical size
     */
    fun setAspectRatio(ratioWidth: Int, ratioHeight: Int) {
        // Zero is allowed and turns off the ratio.
        require(!(ratioWidth < 0 || ratioHeight < 0)) { "Size cannot be negative." }
        this.ratioWidth = ratioWidth
        this.ratioHeight = ratioHeight
        requestLayout()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size computed here is overwritten below. Both paths end in setMeasuredDimension, as
        // onMeasure requires.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // This picks the largest ratio-true size that fits. With 1080x1920 and 3:4, 1920*3/4 =
            // 1440 is more than 1080, so the result is 1080x1440. With 1080x1000, 1000*3/4 = 750,
            // so the result is 750x1000. Integer division truncates.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }
        }
    }
}
