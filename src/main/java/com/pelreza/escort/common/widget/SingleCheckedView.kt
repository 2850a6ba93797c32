/*
 * Draws a row of equally wide option labels as a single-choice selector and reports taps to a
 * listener. The constructor reads styled attributes, then initialize() sizes every item from the
 * widest label plus padding. onMeasure turns that size into the view's size and the background
 * rectangle, and onDraw lays the items out left to right from paddingLeft. A gesture that ends in
 * ACTION_UP is mapped back to an item index with the same geometry, which updates the selection,
 * redraws and calls the listener. setOptionList reruns initialize() and asks for a new layout.
 */
package com.pelreza.escort.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.pelreza.escort.R
import helper.DialogHelper
import app.util.ScreenUtil
import kotlin.math.abs
import kotlin.math.ceil

class SingleCheckedView(ctx: Context, set: AttributeSet? = null) : View(ctx, set) {

    /**
     * Index of the item drawn in checked colours. setChecked stores any value without checking it,
     * so an index outside the list leaves every item drawn unchecked.
     */
    private var currentSelectIndex = 0
    // item的大小
    private var mItemWidth = 0
    /**
     * initialize() sets this from the text height. After a measure pass it holds the measured
     * content height instead, until initialize() runs again.
     */
    private var mItemHeight = 0
    /**
     * Offset from an item's vertical centre down to the text baseline, computed in initialize().
     */
    private var mTextDistance = 0f
    private var onCheckedListener: ((Int, String) -> Unit)? = null

    // 控件的背景颜色
    @ColorInt
    private var mBackgroundColor = Color.WHITE

    /**
     * setOptionList replaces this reference, so later changes to the caller's list show up here.
     */
    private var mOptionTextArray: ArrayList<String> = ArrayList()

    private val mBackgroundPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
    }

    /**
     * Covers the whole measured view; onMeasure sets it and onDraw reads it.
     */
    private val mBackgroundRect = Rect()

    private val mTextPaint: TextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            // Centre alignment lets onDraw pass the item's centre x straight to drawText.
            textAlign = Paint.Align.CENTER
        }
    }

    private val mItemBackgroundPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
    }

    private var mTextSize = 0
    private var isBoldText = false
    private var mUncheckedBackgroundColor = 0
    private var mCheckedBackgroundColor = 0
    private var mTextCheckedColor = 0
    private var mTextUnCheckedColor = 0
    private var mTextHorizontalPadding = 0
    private var mTextVerticalPadding = 0
    private var mCornerRadius = 0f
    /**
     * Reused for every item in onDraw, so drawing creates no Rect per item.
     */
    private var mItemRect: Rect = Rect()

    init {
        // Attributes are read before initialize(), which needs the text size, bold flag and labels
        // to measure items. The typed array is recycled once they are read.
        context.obtainStyledAttributes(set, R.styleable.SingleCheckedView).apply {
            mTextSize = getDimensionPixelSize(8, dp2px(12f))
            isBoldText = getBoolean(5, false)
            mBackgroundColor = getColor(0, Color.WHITE)
            mUncheckedBackgroundColor = getColor(9, Color.WHITE)
            mCheckedBackgroundColor = getColor(1, Color.WHITE)
            mTextCheckedColor = getColor(2, Color.BLACK)
            mTextUnCheckedColor = getColor(10, Color.BLACK)
            mTextHorizontalPadding = getDimensionPixelSize(6, 0)
            mTextVerticalPadding = getDimensionPixelSize(7, 0)
            mCornerRadius = getDimensionPixelOffset(3, 0).toFloat()
            val arrayResId = getResourceId(4, -1)
            mOptionTextArray.clear()
            // getResourceId returns -1 when no array resource is set, and the list then stays
            // empty.
            if (arrayResId != -1) {
                mOptionTextArray.addAll(DialogHelper.getStringArray(context, arrayResId))
            }
            recycle()
        }

        initialize()
        mItemRect = Rect()
    }

    /**
     * dp转px
     */
    private fun dp2px(dp: Float): Int {
        val scale = ScreenUtil.getDensity(context)
        // Adding 0.5 before truncating rounds to the nearest pixel: 12dp at density 2.0 gives
        // 24.5, which becomes 24.
        return (dp * scale + 0.5).toInt()
    }

    private fun getTextWidth(paint: Paint, str: String): Float {
        return paint.measureText(str)
    }

    private fun initialize() {
        mBackgroundPaint.color = mBackgroundColor     //背景色
        mTextPaint.apply {
            textSize = mTextSize.toFloat()    //字体大小
            typeface = if (isBoldText) Typeface.DEFAULT_BOLD else Typeface.DEFAULT     //加粗
        }
        // item最大宽度
        mItemWidth = 0
        // Keeps the widest label, rounded up: labels 37.2px and 50.6px wide give 51, and a
        // horizontal padding of 10 then makes items 71 wide.
        for (s in mOptionTextArray) {
            mItemWidth = ceil(getTextWidth(mTextPaint, s).coerceAtLeast(mItemWidth.toFloat())).toInt()
        }
        mItemWidth += mTextHorizontalPadding * 2
        // Uses the font's full top-to-bottom extent, so the height is the same whatever the labels
        // contain.
        val textHeight = abs(mTextPaint.fontMetrics.bottom - mTextPaint.fontMetrics.top)
        mItemHeight = ceil(textHeight + 2 * mTextVerticalPadding).toInt()
        // Puts the glyph box's centre on the item centre. With top -20 and bottom 5, textHeight is
        // 25 and the baseline sits 12.5 - 5 = 7.5px below centre.
        mTextDistance = (textHeight / 2 - mTextPaint.fontMetrics.bottom)
    }

    private fun parseClick(event: MotionEvent) {
        // 没有选项时不处理点击
        if (mOptionTextArray.isEmpty()) {
            return
        }
        // Items are drawn mItemWidth wide from paddingLeft, as in onDraw. With a left padding of
        // 20 and items 100px wide, x = 250 selects index 2.
        val finalIndex = ((event.x - paddingLeft) / mItemWidth).toInt()
        // Taps right of the last item, such as in the right padding or in extra width from an
        // EXACTLY spec, give an index past the end and are ignored.
        if (finalIndex < 0 || finalIndex >= mOptionTextArray.size) {
            return
        }

        // The selection is stored before the listener runs, so the listener sees the new index.
        currentSelectIndex = finalIndex
        this.invalidate()

        onCheckedListener?.invoke(currentSelectIndex, mOptionTextArray[currentSelectIndex])
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The rounded background is drawn first, so the items paint over it.
        canvas?.drawRoundRect(RectF(mBackgroundRect), mCornerRadius, mCornerRadius, mBackgroundPaint)

        var currentLeft = paddingLeft

        for ((index: Int, text: String) in mOptionTextArray.withIndex()) {
            // Each item spans the full content height. Items are not clipped to the measured
            // width.
            mItemRect.set(currentLeft, paddingTop, currentLeft + mItemWidth, measuredHeight - paddingBottom)

            if (index == currentSelectIndex) {
                mItemBackgroundPaint.color = mCheckedBackgroundColor
                mTextPaint.color = mTextCheckedColor
            } else {
                mItemBackgroundPaint.color = mUncheckedBackgroundColor
                mTextPaint.color = mTextUnCheckedColor
            }
            canvas?.drawRoundRect(RectF(mItemRect), mCornerRadius, mCornerRadius, mItemBackgroundPaint)
            canvas?.drawText(text, mItemRect.centerX().toFloat(), mItemRect.centerY() + mTextDistance, mTextPaint)

            // Each item starts where the previous one ends, which parseClick relies on when it
            // divides by mItemWidth.
            currentLeft = mItemRect.right
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        var finalWidth = widthSpecSize
        var finalHeight = heightSpecSize

        // Without an exact width, the view wraps its items: 3 items 71 wide with 20px padding on
        // each side gives 253.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            finalWidth = paddingLeft + paddingRight + mItemWidth * mOptionTextArray.size
        }

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            finalHeight = mItemHeight + paddingBottom + paddingTop
        }

        setMeasuredDimension(finalWidth, finalHeight)

        mItemHeight = finalHeight - paddingTop - paddingBottom
        mBackgroundRect.set(0, 0, finalWidth, finalHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }

        when (event.action) {
            // DOWN and MOVE are consumed so the gesture reaches UP. The item is chosen from the UP
            // position alone, wherever DOWN happened.
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE, -> return true
                MotionEvent.ACTION_UP -> {
                    parseClick(event)
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }

    /**
     * Changes only what is drawn; the listener is not called.
     */
    fun setChecked(checkedIndex: Int) {
        currentSelectIndex = checkedIndex
        invalidate()
    }

    fun setOnCheckListener(listener: ((position: Int, value: String) -> Unit)?) {
        onCheckedListener = listener
    }

    /**
     * The given list itself is kept, not a copy. The item size is measured again from its labels.
     */
    fun setOptionList(list: ArrayList<String>) {
        mOptionTextArray = list
        initialize()
        // New labels can change the item width, so the view is measured again as well as redrawn.
        requestLayout()
        invalidate()
    }
}
