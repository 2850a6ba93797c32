/*
 * Draws a horizontal scrollbar track with a thumb that mirrors a bound RecyclerView's horizontal
 * scroll. Binding registers a scroll listener and a global layout listener. Both run compute,
 * which turns the list's scroll extent, range and offset into the thumb's width and left offset,
 * then triggers a redraw. Listeners are removed on detach and added again on attach while a list
 * stays bound.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class HorizontalRVScrollbar @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) :
    View(ctx, attrs) {

    companion object {
        private const val TAG = "HorizontalRVScrollbar"
    }

    private var mRecyclerView: RecyclerView? = null
    private var mThumbWidth: Float = 0f
    private var mThumbOffset: Float = 0f
    private val mBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFEFEFEF")
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }

    private val mThumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#86A5FF")
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }

    private val mBackgroundRectF = RectF()

    private val mThumbRectF = RectF()

    private fun compute() {
        mRecyclerView?.let { recyclerView ->
            val scrollExtent = recyclerView.computeHorizontalScrollExtent()
            val scrollRange = recyclerView.computeHorizontalScrollRange()
            val scrollOffset = recyclerView.computeHorizontalScrollOffset()
            // An empty or unmeasured list reports zero here. compute then returns early, keeping
            // the previous thumb and avoiding division by zero.
            if (0 == scrollRange || 0 == scrollExtent) {
                return
            }
            // The thumb width is the visible fraction of the content: track 200, extent 500 and
            // range 2000 give 50.
            mThumbWidth = measuredWidth * (scrollExtent * 1f / scrollRange)
            val offset = scrollOffset * 1f / scrollRange
            // Near the end, the thumb is pinned flush right. With offset 1500, 1 - 0.75 = 0.25 is
            // not above 50/200, so the thumb sits at 150. Offset 600 gives 0.3 of 200, so 60.
            mThumbOffset = if (1 - offset <= mThumbWidth / measuredWidth) {
                measuredWidth - mThumbWidth
            } else measuredWidth * offset
            postInvalidate()
        }
    }

    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            compute()
        }
    }

    private val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { compute() }

    private fun removeListener() {
        mRecyclerView?.removeOnScrollListener(mScrollListener)
        // Removing from an observer that is no longer alive throws, so a dead observer is skipped.
        mRecyclerView?.viewTreeObserver?.takeIf { it.isAlive }
            ?.removeOnGlobalLayoutListener(mGlobalLayoutListener)
    }

    private fun initListener() {
        // Removing first stops a repeat call, such as on reattach after binding, from registering
        // the same listeners twice.
        removeListener()
        mRecyclerView?.addOnScrollListener(mScrollListener)
        mRecyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(mGlobalLayoutListener)
        compute()
    }

    private fun setMRecyclerView(recyclerView: RecyclerView?) {
        // Rebinding the same list is a no-op, so listeners are not churned.
        if (recyclerView == mRecyclerView) {
            return
        }
        removeListener()
        mRecyclerView = recyclerView
        initListener()
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        setMRecyclerView(recyclerView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mRecyclerView != null) {
            initListener()
        }
    }

    override fun onDetachedFromWindow() {
        removeListener()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(
            mBackgroundRectF,
            measuredHeight / 2.0F,
            measuredHeight / 2.0F,
            mBackgroundPaint
        )
        mThumbRectF.set(
            mThumbOffset,
            0f,
            mThumbOffset + mThumbWidth,
            measuredHeight.toFloat()
        )
        // Track and thumb both use half the height as radius, making rounded caps.
        canvas?.drawRoundRect(mThumbRectF, measuredHeight / 2.0F, measuredHeight / 2.0F, mThumbPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The track spans the whole measured view, ignoring padding.
        mBackgroundRectF.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
}
