/*
 * Draws a round record button: a background circle, an outline ring in the current color, and an
 * inner rounded square that can be rotated and faded. onDraw reads five public properties that
 * ObjectAnimator drives by name. setRecording stores the target state and runs
 * checkOrStartAnimator, which cancels every animator and then plays either the start transition
 * (which chains into an endless pulse) or the stop transition. Listeners snap the shape through
 * setState and disable the view while a transition runs. As a LifecycleObserver it cancels on
 * pause and replays the current state's transition on resume.
 */
package com.pelreza.escort.common.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pelreza.escort.R
import kotlin.math.min

/**
 * 录音按钮，方法几乎都为内部使用
 *
 */
@SuppressLint("AnimatorKeep")
open class RecordButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs), LifecycleObserver {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * Inset in pixels kept between the view's shorter side and the circle on each side;
     * onSizeChanged subtracts it twice from the diameter.
     */
    private val safePadding: Float = resources.getDimension(R.dimen.def_hor_padding)
    /**
     * Square bounds of the circle, recomputed in onSizeChanged; onDraw takes the center and radius
     * from it, so it stays empty until the first size change.
     */
    private val mOuterRectF = RectF()

    /**
     * ObjectAnimator sets these properties by name through reflection, so each name must stay
     * equal to its animator string and each setter public. Each setter redraws on every animation
     * frame.
     */
    @Keep
    var drawColor: Int = -1
        set(value) {
            field = value
            postInvalidate()
        }

    @Keep
    var innerRectRoundRadius: Float = 0F
        set(value) {
            field = value
            postInvalidate()
        }

    @Keep
    var innerRectWidth: Float = 0F
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Multiplied by 255 into the paint alpha of the inner square only; 1 is fully opaque.
     */
    @Keep
    var innerRectAlpha: Float = 1F
        set(value) {
            field = value
            postInvalidate()
        }

    @Keep
    var innerRectRotateAngle: Float = 10F
        set(value) {
            field = value
            postInvalidate()
        }

    private val mNormalColor: Int
    private val mActiveColor: Int
    private val mBackgroundColor: Int
    private val mOutlineStrokeWidth: Float
    private val mInnerRectWidth: Float
    private val mInnerActiveCornerRadius: Float

    /**
     * Target state set through setRecording; listeners read it on cancel or pulse start to pick
     * the shape to snap to.
     */
    private var isRecording: Boolean = false

    /**
     * Pulse played after the start transition: alpha goes from 1 to 0 over 1200 ms and back,
     * forever, so one fade-out-and-in takes 2400 ms. Its start listener snaps to the current
     * state's shape with full alpha and enables the view again, ending the lock set by the start
     * transition.
     */
    internal val mRecordingAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "innerRectAlpha", 1F, 0F).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {
                    setState(isRecording)
                    isEnabled = true
                }
            })
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1200
        }
    }

    init {
        // Each attribute falls back to a color or dimension resource when the layout omits it; the
        // typed array is recycled once all six values are read.
        context.obtainStyledAttributes(attrs, R.styleable.RecordButton).apply {
            mNormalColor = getColor(
                R.styleable.RecordButton_rb_normal_color,
                ContextCompat.getColor(context, R.color.combination_1_1)
            )
            mActiveColor = getColor(
                R.styleable.RecordButton_rb_active_color,
                ContextCompat.getColor(context, R.color.blue)
            )
            mBackgroundColor = getColor(
                R.styleable.RecordButton_rb_background_color,
                ContextCompat.getColor(context, R.color.common_white)
            )
            mOutlineStrokeWidth = getDimensionPixelSize(
                R.styleable.RecordButton_rb_outline_stroke_width, resources.run {
                    getDimensionPixelSize(R.dimen.def_hor_padding)
                }).toFloat()
            mInnerRectWidth = getDimensionPixelSize(
                R.styleable.RecordButton_rb_inner_rect_width, resources.run {
                    getDimensionPixelSize(R.dimen.different_20)
                }).toFloat()
            mInnerActiveCornerRadius = getDimensionPixelSize(
                R.styleable.RecordButton_rb_inner_active_corner_radius, resources.run {
                    getDimensionPixelSize(R.dimen.common_8)
                }).toFloat()
            recycle()
        }
        drawColor = mNormalColor
        innerRectRoundRadius = mInnerRectWidth / 2
        innerRectWidth = mInnerRectWidth
        // isRecording is false here, so this applies the idle shape and replaces the initial
        // rotation of 10 with 0.
        setState(isRecording)
    }

    /**
     * Start transition, 360 ms: the inner square shrinks to half width (e.g. 40 px to 20 px),
     * turns from 0 to 90 degrees, and goes from a circle (radius half the width) to the active
     * corner radius, while ofArgb blends the color from normal to active.
     */
    private val mRecordStartAnimator: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(
                    this@RecordButton, "innerRectWidth", mInnerRectWidth, .5F * mInnerRectWidth
                ),
                ObjectAnimator.ofFloat(this@RecordButton, "innerRectRotateAngle", 0F, 90F),
                ObjectAnimator.ofArgb(this@RecordButton, "drawColor", mNormalColor, mActiveColor),
                ObjectAnimator.ofFloat(
                    this@RecordButton,
                    "innerRectRoundRadius",
                    mInnerRectWidth / 2,
                    mInnerActiveCornerRadius,
                ),
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                // Animator.cancel also calls onAnimationEnd after onAnimationCancel, so a
                // cancelled start transition starts the pulse as well.
                override fun onAnimationEnd(animator: Animator) {
                    mRecordingAnimator.start()
                }

                // Restores the shape of whichever state is current and lifts the lock set in
                // onAnimationStart.
                override fun onAnimationCancel(animator: Animator) {
                    setState(isRecording)
                    isEnabled = true
                }

                override fun onAnimationStart(animator: Animator) {
                    // Snaps to the idle shape so the transition starts from its first-frame
                    // values, and locks the view until the pulse starts or the set is cancelled.
                    setState(false)
                    isEnabled = false
                }

            })
            duration = 360
        }
    }

    /**
     * Unlike the other two animators, this one is created eagerly. It is declared after the init
     * block, so the widths, radius and colors it reads are already set when this initializer runs.
     */
    private val mRecordStopAnimator: AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(
                this@RecordButton, "innerRectWidth", .5F * mInnerRectWidth, mInnerRectWidth
            ),
            ObjectAnimator.ofFloat(this@RecordButton, "innerRectRotateAngle", 90F, 0F),
            ObjectAnimator.ofArgb(this@RecordButton, "drawColor", mActiveColor, mNormalColor),
            ObjectAnimator.ofFloat(
                this@RecordButton,
                "innerRectRoundRadius",
                mInnerActiveCornerRadius,
                mInnerRectWidth / 2,
            ),
        )
        // Mirrors the start transition: it begins from the active shape, ends or cancels into the
        // idle shape, and keeps the view disabled only while it runs.
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                setState(false)
                isEnabled = true
            }

            override fun onAnimationCancel(animator: Animator) {
                setState(false)
                isEnabled = true
            }

            override fun onAnimationStart(animator: Animator) {
                setState(true)
                isEnabled = false
            }
        })
        duration = 360
    }

    /**
     * 内部调用方法
     */
    internal fun setState(active: Boolean) {
        // Full alpha removes any partly faded pulse frame; every other property is set to the
        // fixed value of the chosen state.
        innerRectAlpha = 1F
        if (active) {
            drawColor = mActiveColor
            innerRectWidth = mInnerRectWidth / 2
            innerRectRotateAngle = 180F
            innerRectRoundRadius = mInnerActiveCornerRadius
        } else {
            drawColor = mNormalColor
            innerRectWidth = mInnerRectWidth
            innerRectRotateAngle = 0F
            innerRectRoundRadius = mInnerRectWidth / 2
        }
    }

    /**
     * 取消全部动画状态，内部调用
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun cancelAllAnimators() {
        // Order matters here. Cancelling the start set also runs its end listener, which starts
        // the pulse, so the pulse is checked and cancelled after it.
        if (mRecordStartAnimator.isStarted) {
            mRecordStartAnimator.cancel()
        }

        if (mRecordingAnimator.isStarted) {
            mRecordingAnimator.cancel()
        }

        if (mRecordStopAnimator.isStarted) {
            mRecordStopAnimator.cancel()
        }
    }

    /**
     * 检查状态开启对应的动画状态，内部调用
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkOrStartAnimator() {
        // Cancelling first stops a running transition or pulse from writing over the new one. On
        // resume this replays the current state's transition from its start values rather than
        // jumping to its end.
        cancelAllAnimators()
        if (isRecording) {
            mRecordStartAnimator.start()
        } else {
            mRecordStopAnimator.start()
        }
    }

    fun isRecording(): Boolean = isRecording

    fun setRecording(isRecording: Boolean) {
        // A repeat of the current state returns early, so a running transition or pulse is not
        // restarted.
        if (this.isRecording == isRecording) {
            return
        }
        this.isRecording = isRecording
        checkOrStartAnimator()
    }

    override fun onDraw(canvas: Canvas?) {
        // 1. 画背景
        mPaint.style = Paint.Style.FILL
        // Setting the color also resets the alpha left on the paint by the inner square's last
        // frame.
        mPaint.color = mBackgroundColor
        canvas?.drawCircle(
            mOuterRectF.centerX(),
            mOuterRectF.centerY(),
            mOuterRectF.width() / 2,
            mPaint,
        )
        // 2. 画外层边框
        mPaint.color = drawColor
        // The stroke is centered on the radius, so half of it lies outside the background circle.
        mPaint.strokeWidth = mOutlineStrokeWidth
        mPaint.style = Paint.Style.STROKE
        canvas?.drawCircle(
            mOuterRectF.centerX(),
            mOuterRectF.centerY(),
            mOuterRectF.width() / 2,
            mPaint,
        )
        // 3. 画rect动画逻辑
        canvas?.run {
            val angle = innerRectRotateAngle
            val centerX = mOuterRectF.centerX()
            val centerY = mOuterRectF.centerY()
            // Saving and restoring in finally keeps the rotation from leaking into later drawing
            // on this canvas.
            val saveCount = save()
            try {
                rotate(angle, centerX, centerY)
                mPaint.style = Paint.Style.FILL
                // Set after the color, so the pulse alpha replaces the alpha of drawColor; e.g.
                // innerRectAlpha 0.5 gives 127.
                mPaint.alpha = (255 * innerRectAlpha).toInt()
                // The square is centered on the circle: a width of 40 spans 20 px each way from
                // the center before rotation.
                innerRectWidth.div(2).let { halfW ->
                    drawRoundRect(
                        mOuterRectF.centerX() - halfW,
                        mOuterRectF.centerY() - halfW,
                        mOuterRectF.centerX() + halfW,
                        mOuterRectF.centerY() + halfW,
                        innerRectRoundRadius,
                        innerRectRoundRadius,
                        mPaint
                    )
                }
            } finally {
                restoreToCount(saveCount)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val centerX = w / 2F
        val centerY = h / 2F
        // Uses the shorter side so the circle fits: with w 200, h 300 and padding 16, the radius
        // is (200 - 32) / 2 = 84, centered at (100, 150).
        val safeRadius = (min(w, h) - safePadding * 2) / 2F
        mOuterRectF.set(
            centerX - safeRadius,
            centerY - safeRadius,
            centerX + safeRadius,
            centerY + safeRadius
        )
    }
}
