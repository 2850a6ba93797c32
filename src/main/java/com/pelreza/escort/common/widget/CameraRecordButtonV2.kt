/*
 * Draws a square record button as a white, shadowed circle with a colored center dot, and pulses
 * the dot's opacity while recording. Setting isRecording starts or cancels an AnimatorSet that
 * drives pointAlpha through its setter. Each change invalidates, so onDraw repaints with the
 * current color and alpha. onMeasure fills the background and dot rectangles that onDraw reads, so
 * drawing depends on an earlier measure pass. Pause and resume lifecycle events stop the pulse and
 * restart it.
 */
package com.pelreza.escort.common.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pelreza.escort.R
import app.util.ScreenUtil

@SuppressLint("UseCompatLoadingForDrawables")
class CameraRecordButtonV2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : View(ctx, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Dot color when not recording; it is read on every draw, so a new value shows after the next
     * invalidate.
     */
    @get:ColorInt
    @ColorInt
    @SuppressLint("SupportAnnotationUsage")
    @ColorRes
    var mNormalStatePointColor =resources. getColor(R.color.functional_danger)

    @get:ColorInt
    @ColorInt
    @SuppressLint("SupportAnnotationUsage")
    @ColorRes
    var mRecordingStatePointColor =resources. getColor(R.color.functional_danger_50)

    /**
     * Serves as both the shadow blur radius and its downward offset, and is subtracted from the
     * background radius to leave room for the shadow.
     */
    private val shadowWidth = ScreenUtil.dpToPixels(context,3f).toFloat()

    /**
     * Created lazily on first draw; its shadow layer depends on the software layer set in init.
     */
    private val mBackgroundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.WHITE
            setShadowLayer(
                shadowWidth,
                0f,
                shadowWidth,
                context.resources.getColor(R.color.map_toolsMask)
            )
        }
    }

    private val mCenterPointPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Both rectangles are set in onMeasure and only read in onDraw.
     */
    private val mBackgroundRectF by lazy { RectF() }

    private val mCenterPointRectF by lazy { RectF() }

    /**
     * Assigning true while the pulse already runs is ignored by startAnim, but a redraw is still
     * requested.
     */
    var isRecording: Boolean = false
        set(value) {
            field = value
            if (value) {
                startAnim()
            } else {
                stopAnim()
            }
            invalidate()
        }

    /**
     * ObjectAnimator sets this property by name, so the public setter must stay; each frame
     * invalidates the view.
     */
    var pointAlpha = 1f
        set(value) {
            field = value
            invalidate()
        }

    private var animatorSet: AnimatorSet? = null

    init {
        // Shadow layers on shape paints need software rendering to appear.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun startAnim() {
        // Returns early so a second start does not restart the running pulse from its beginning.
        if (animatorSet?.isRunning == true) {
            return
        }
        // The set is built once and reused; stopAnim only cancels it, so a later start replays the
        // same animators.
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            val descAnim = ObjectAnimator.ofFloat(this, "pointAlpha", 0f, 1f)
            descAnim.duration = 1000
            descAnim.repeatCount = ObjectAnimator.INFINITE
            descAnim.repeatMode = ObjectAnimator.REVERSE
            val ascAnim = ObjectAnimator.ofFloat(this, "pointAlpha", 1f, 0f)
            ascAnim.duration = 1500
            ascAnim.repeatCount = ObjectAnimator.INFINITE
            ascAnim.repeatMode = ObjectAnimator.REVERSE
            animatorSet?.playSequentially(descAnim, ascAnim)
        }
        animatorSet?.start()
    }

    private fun stopAnim() {
        animatorSet?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawCircle(
            mBackgroundRectF.centerX(),
            mBackgroundRectF.centerY(),
            mBackgroundRectF.width() / 2 - shadowWidth,
            mBackgroundPaint
        )
        mCenterPointPaint.apply {
            color = if (isRecording) {
                mRecordingStatePointColor
            } else {
                mNormalStatePointColor
            }
            // Scales 0..1 to 0..255, so a pointAlpha of 0.5 gives alpha 127 after truncation. When
            // not recording, the dot is fully opaque.
            alpha = ((if (isRecording) pointAlpha else 1f) * 255).toInt()
        }

        canvas?.drawCircle(
            mCenterPointRectF.centerX(),
            mCenterPointRectF.centerY(),
            mCenterPointRectF.width() / 2,
            mCenterPointPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // UNSPECIFIED mode falls back to 40dp; AT_MOST and EXACTLY take the offered size as is.
        val wSize = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
            else -> ScreenUtil.dpToPixels(context,40f)
        }
        val hSize = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
            else -> ScreenUtil.dpToPixels(context,40f)
        }
        // The smaller side wins, so the view stays square and both circles fit.
        val size = minOf(wSize, hSize)
        setMeasuredDimension(size, size)
        mBackgroundRectF.set(
            0f,
            0f,
            size.toFloat(),
            size.toFloat()
        )

        // Dot radius is two elevenths of the size minus the shadow. With size 120 px and
        // shadowWidth 10 px, halfSize is 110 * 2 / 11 = 20, giving a 40 px dot inside a background
        // circle of radius 60 - 10 = 50.
        val halfSize = (size - shadowWidth) * 2 / 11f
        mCenterPointRectF.set(
            mBackgroundRectF.centerX() - halfSize,
            mBackgroundRectF.centerY() - halfSize,
            mBackgroundRectF.centerY() + halfSize,
            mBackgroundRectF.centerY() + halfSize
        )
    }

    /**
     * These callbacks fire only after the view is added as an observer to a Lifecycle. Pause
     * cancels the pulse, and resume restarts it only while recording.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopAnim()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (isRecording) {
            startAnim()
        }
    }
}
