/*
 * Draws a circular record button whose look follows a recording flag. setRecording swaps the child
 * images' backgrounds and, while recording, shows a pulsing dot. onDraw paints a yellow progress
 * wedge behind the children while recording, or a white disc otherwise. Progress is a percentage
 * set from outside, and each assignment triggers a redraw.
 */
package com.pelreza.escort.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelreza.escort.R
import app.util.ScreenUtil

/**
 * 相机录像按钮
 */
@SuppressLint("UseCompatLoadingForDrawables")
@Suppress("LeakingThis")
class CameraRecordButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    ConstraintLayout(ctx, attrs, defStyleAttr), View.OnClickListener {

    private val view: View
    private val ivCamera: AppCompatImageView
    private val ivBg: AppCompatImageView
    private val ivReaDot: AppCompatImageView

    private var dotAnimator: ObjectAnimator? = null
    private var recording = false
    var progress = 0
        set(value) {
            field = value
            // Invalidating here makes onDraw repaint the wedge for the new value.
            invalidate()
        }
    val isRecording: Boolean
        get() = recording

    init {
        view = LayoutInflater.from(ctx).inflate(2131558693, this)
        ivCamera = view.findViewById(R.id.iv_camera)
        ivBg = view.findViewById(R.id.iv_bg)
        ivReaDot = view.findViewById(R.id.iv_dot)
        // A ViewGroup skips onDraw unless told it draws.
        setWillNotDraw(false)
        // Runs before the properties declared below this block are initialized, so initViewStatus
        // may touch only fields declared above it; the lazy rectangle and paint are not created
        // yet.
        initViewStatus()
    }

    private fun initViewStatus() {
        if (recording) {
            ivCamera.background = resources.getDrawable(R.drawable.cercle_camera_button, null)
            ivBg.background = resources.getDrawable(R.drawable.bg_camera_button_normal, null)
            ivReaDot.visibility = View.VISIBLE
            startDotAnim()
        } else {
            ivCamera.background = resources.getDrawable(R.drawable.camera_stop_button, null)
            ivBg.background = resources.getDrawable(R.drawable.bg_camera_button_selected, null)
            ivReaDot.visibility = View.GONE
            stopDotAnim()
        }

    }

    private val mProgressRectF by lazy {
        RectF()
    }

    private val mProgressPaint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true
        paint.color = resources.getColor(R.color.color_f3c248)
        paint
    }

    private fun startDotAnim() {
        // Built once and reused. Alpha goes from 1 to 0 over 1000 ms, then reverses, repeating
        // without end, so the dot fades out and back every two seconds.
        if (dotAnimator == null) {
            dotAnimator = ObjectAnimator.ofFloat(ivReaDot, "alpha", 1.0f, 0.0f).apply {
                duration = 1000L
                repeatCount = -1
                repeatMode = ValueAnimator.REVERSE
                setAutoCancel(false)
            }
        }
        dotAnimator?.start()
    }

    private fun stopDotAnim() {
        // Cancel leaves the alpha wherever it stopped; the dot is hidden at the same time, and the
        // next start runs again from full opacity.
        dotAnimator?.cancel();
    }

    override fun onClick(v: View?) {

    }

    /**
     * A ViewGroup draws its children after onDraw, so whatever is painted here sits beneath the
     * inflated images.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mProgressPaint.strokeWidth = ScreenUtil.dpToPixels(context, 10f).toFloat()
        mProgressRectF.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        if (isRecording) {
            // 绘制进度
            mProgressPaint.color = resources.getColor(R.color.color_f3c248)
            // The wedge starts at twelve o'clock and sweeps clockwise by progress percent of a
            // full turn, so 25 gives 90 degrees; progress is not clamped.
            canvas?.drawArc(mProgressRectF, -90f, progress * 360 / 100f, true, mProgressPaint);
        } else {
            mProgressPaint.color = Color.WHITE
            canvas?.drawCircle(mProgressRectF.centerY(), mProgressRectF.centerY(), measuredWidth / 2f, mProgressPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setRecording(isRecording: Boolean) {
        // Skipping an unchanged state avoids reloading drawables and restarting the dot animation.
        if (recording == isRecording) return
        recording = isRecording
        initViewStatus()
    }
}
