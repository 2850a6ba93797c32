/*
 * Keeps a RecyclerView nested in a horizontally swiping parent from losing vertical scrolls: it
 * claims the gesture on down, decides on each move whether ancestors may intercept, releases on up
 * or cancel, and then dispatches normally.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewAtViewPager2 @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : RecyclerView(ctx, attrs) {

    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = abs(e.x - downX)
                val offsetY = abs(e.y - downY)
                // Ancestors stay blocked only when vertical travel passes the touch slop and is at
                // least the horizontal travel; e.g. 30 px across and 10 px down lets the parent
                // take a horizontal swipe.
                parent?.requestDisallowInterceptTouchEvent(offsetY > touchSlop && offsetY >= offsetX)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(
                false
            )
            else -> {
            }
        }
        return super.dispatchTouchEvent(e)
    }
}
