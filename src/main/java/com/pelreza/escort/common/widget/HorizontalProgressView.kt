/*
 * Draws a pill-shaped progress bar with a centered percentage label. Every public property setter
 * refreshes the text paint and invalidates. onMeasure derives the content size, corner radius and
 * text offset that onDraw relies on. Each draw composes the fill and the label in throwaway
 * offscreen bitmaps using Porter-Duff modes, then copies them onto the canvas inside the padding.
 */
package com.pelreza.escort.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.pelreza.escort.R
import kotlin.math.abs
import app.util.ScreenUtil

class HorizontalProgressView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) :
    View(ctx, attrs) {
    /**
     * This 12dp default is replaced in init by the attribute value, which falls back to 18dp.
     */
    var mTextSize = dip2px(12f)
        set(value) {
            field = value
            initial()
        }
    var mBackgroundColor = Color.GRAY
        set(value) {
            field = value
            initial()
        }

    /**
     * Divides the progress in onDraw, so 40 of 100 fills 40% of the width.
     */
    var mMax: Int = 100
        set(value) {
            field = value
            initial()
        }

    var mProgress: Int = 0
        set(value) {
            field = value
            initial()
        }
    var mProgressColor: Int = Color.BLUE
        set(value) {
            field = value
            initial()
        }

    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mRadius: Float = 0f
    /**
     * Both modes are created after the init setters run; those setters only invalidate, and
     * drawing happens later.
     */
    private val mTextXferMode: PorterDuffXfermode
    private val mBackgroundXferMode: PorterDuffXfermode
    private var mBackgroundRectF = RectF()

    //fontMetrics.bottom means the distance between text baseline and its bootom.
    //The distance that text center should move down is :
    // ((fontMetrics.bottom-fontMetrics.top)/2 - fontMetrics.bottom)
    private var mTextDistance: Float = 0f

    private val mProgressRectF = RectF()
    private val mTextPaint: TextPaint by lazy {
        TextPaint().apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }
    private val mPaint: TextPaint by lazy {
        TextPaint().apply {
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
    }

    private fun dip2px(dpValue: Float): Int {
        val scale = ScreenUtil.getDensity(context)
        // Rounds to the nearest pixel: 12dp at density 3 gives 36.5, truncated to 36.
        return (dpValue * scale + 0.5).toInt()
    }

    private fun drawProgressBackground(canvas: Canvas?) {
        mPaint.color = mBackgroundColor
        // The full track is painted first, so the area beyond the progress shows the background
        // color.
        canvas?.drawRoundRect(mBackgroundRectF, mRadius, mRadius, mPaint)
        // A fresh bitmap the size of the content area is allocated for each draw and recycled at
        // the end.
        val progressBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        val tempCanvas = Canvas(progressBitmap)
        mPaint.color = mBackgroundColor
        tempCanvas.drawRoundRect(mBackgroundRectF, mRadius, mRadius, mPaint)
        // SRC_ATOP paints the progress color only where the rounded background already has pixels,
        // so a short fill is clipped to the pill's rounded left end.
        mPaint.xfermode = mBackgroundXferMode
        mPaint.color = mProgressColor
        tempCanvas.drawRoundRect(mProgressRectF, mRadius, mRadius, mPaint)
        canvas?.drawBitmap(progressBitmap, 0f, 0f, null)
        // mPaint is shared with drawText, so its transfer mode is cleared before that step runs.
        mPaint.xfermode = null
        if (!progressBitmap.isRecycled) {
            progressBitmap.recycle()
        }
    }

    private fun drawText(canvas: Canvas?) {
        val textBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
        val tempCanvas = Canvas(textBitmap)
        // The label is centered horizontally, and its baseline is lowered by mTextDistance to
        // center the glyphs vertically.
        tempCanvas.drawText(
            "${mProgress}%",
            mWidth / 2f,
            mBackgroundRectF.centerY() + mTextDistance,
            mTextPaint
        )
        // SRC_IN paints the background color only over label pixels inside the progress rectangle,
        // recoloring that part of the text.
        mPaint.xfermode = mTextXferMode
        mPaint.color = mBackgroundColor
        tempCanvas.drawRoundRect(mProgressRectF, mRadius, mRadius, mPaint)
        canvas?.drawBitmap(textBitmap, 0f, 0f, null)
        mPaint.xfermode = null
        if (!textBitmap.isRecycled) {
            textBitmap.recycle()
        }
    }

    /**
     * Reapplies text size and white color to the label paint and schedules a redraw. Every
     * property setter calls it.
     */
    fun initial() {
        mTextPaint.textSize = mTextSize.toFloat()
        mTextPaint.color = Color.WHITE
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The fill width scales the content width by progress over max: width 300 at 40 of 100
        // gives 120.
        val progress = mWidth * mProgress * 1f / mMax
        mProgressRectF.set(0f, 0f, progress, mHeight.toFloat())
        canvas?.save()
        // All rectangles start at 0,0 in content coordinates, so the canvas is shifted by the
        // padding and restored afterwards.
        canvas?.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        drawProgressBackground(canvas)
        drawText(canvas)
        canvas?.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth - paddingLeft - paddingRight
        mHeight = measuredHeight - paddingTop - paddingBottom
        // A radius of half the height gives fully rounded ends.
        mRadius = mHeight / 2f
        mBackgroundRectF.set(0f, 0f, mWidth.toFloat(), mHeight.toFloat())
        // For example, a font top of -28 and bottom of 7 give 35/2 - 7 = 10.5 pixels of downward
        // shift.
        mTextDistance = abs(mTextPaint.fontMetrics.bottom - mTextPaint.fontMetrics.top) / 2 -
                mTextPaint.fontMetrics.bottom
    }

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressView)
        mTextSize = typeArray
            .getDimensionPixelSize(R.styleable.HorizontalProgressView_textSize, dip2px(18f))
        mBackgroundColor = typeArray
            .getColor(R.styleable.HorizontalProgressView_backgroundColor, Color.GRAY)
        mProgressColor = typeArray
            .getColor(R.styleable.HorizontalProgressView_progressColor, Color.BLUE)
        mProgress = typeArray.getInt(R.styleable.HorizontalProgressView_progress, 0)
        mMax = typeArray.getInt(R.styleable.HorizontalProgressView_max, 100)
        typeArray.recycle()
        // Forces software rendering for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mTextXferMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        mBackgroundXferMode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

}
