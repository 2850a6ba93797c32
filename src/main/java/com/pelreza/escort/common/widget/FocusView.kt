/*
 * Draws a camera focus marker above the preview. It is hidden on attach and on detach. A caller
 * shows it with moveToPosition or moveToPreviewCenter, shrinks it with startFocus, then ends with
 * focusSuccess or focusFailed. Both endings restore full scale and leave it invisible.
 * updatePreviewSize must supply the preview bounds first, or the center falls at 0,0.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelreza.escort.R

class FocusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var mPreviewRect: Rect = Rect()

    init {
        setImageResource(R.drawable.img_camera_focus)
        // A raised translation Z draws the marker over siblings with lower elevation.
        translationZ = 10f
    }

    private fun hideView() {
        visibility = INVISIBLE
    }

    fun focusFailed() {
        // On failure, the marker jumps to the preview center as the animation starts, grows back
        // to full size, and hides only when the animation ends.
        animate()
            .scaleX(1f).scaleY(1f)
            .withStartAction {
                moveToPreviewCenter()
            }
            .withEndAction {
                hideView()
            }.start()
    }

    fun focusSuccess() {
        hideView()

        animate().scaleX(1f).scaleY(1f).start()
    }

    fun moveToPosition(position: Point) {
        // Centers the view on the point: a point of 300,400 with an 80 pixel square view gives x
        // 260 and y 360. Before layout the size is 0, so the top-left corner lands on the point.
        x = (position.x - width / 2).toFloat()
        y = (position.y - height / 2).toFloat()
        visibility = VISIBLE
    }

    fun moveToPreviewCenter() {
        val x = mPreviewRect.centerX()
        val y = mPreviewRect.centerY()
        moveToPosition(Point(x, y))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hideView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideView()
    }

    fun startFocus() {
        animate().scaleX(0.5f).scaleY(0.5f).start()
    }

    fun updatePreviewSize(rect: Rect) {
        // The caller's Rect object is kept itself, so later changes to it move the center.
        mPreviewRect = rect
    }
}
