/*
 * Shows a label that alternates between two texts with a repeating wiggle: the view shrinks,
 * tilts, then springs back, swapping its text during the spring, and it restarts one second after
 * each run. startAnim builds a fresh three-step sequence each time and runs only while the view is
 * attached. Detaching or a lifecycle pause cancels all animators and pending handler callbacks;
 * reattaching or resuming starts the cycle again. The inflated binding's root holds the text and
 * receives every property change.
 */
package com.pelreza.escort.common.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ui.binding.TextViewBinding

class RewardTabTextView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : FrameLayout(ctx, attrs), LifecycleObserver {

    private var isAttached = false
    internal val mBinding: TextViewBinding = TextViewBinding.inflate(LayoutInflater.from(ctx), this, true)
    private var mAnimatorSet: AnimatorSet? = null
    private var mAnimator1: Animator? = null
    private var mAnimator2: Animator? = null
    private var mAnimator3: Animator? = null
    /**
     * Main-looper handler for the delayed text swap and the delayed restart; releaseAnim clears
     * both.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    internal var idx = 0
    internal val textArr: Array<String> = arrayOf("开车", "赚钱")

    init {
        mBinding.root.text = textArr[idx]
    }

    private fun releaseAnim() {
        mAnimatorSet?.cancel()
        mAnimatorSet = null
        mAnimator1?.cancel()
        mAnimator1 = null
        mAnimator2?.cancel()
        mAnimator2 = null
        mAnimator3?.cancel()
        mAnimator3 = null
        // Cancelling the set also runs its end listener, which posts a restart. Removing callbacks
        // last discards that restart along with any pending text swap.
        mHandler.removeCallbacksAndMessages(null)
    }

    internal fun startAnim() {
        if (!isAttached) {
            return
        }
        // A set that is still running is left alone, so repeated resume or attach calls don't
        // start a second cycle.
        mAnimatorSet?.let { if (it.isRunning) return }
        mAnimatorSet = AnimatorSet()
        // The pivot sits at the bottom center of the text view, so scaling and tilting hinge on
        // its bottom edge. Sizes are read now, so they are zero if the view has not been laid out
        // yet.
        val px = mBinding.root.width / 2f
        val py = mBinding.root.height.toFloat()
        mAnimator1 = ObjectAnimator.ofPropertyValuesHolder(
            mBinding.root,
            PropertyValuesHolder.ofFloat("scaleX", 1f, .85f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, .85f)
        ).apply {
            duration = 400
            interpolator = LinearInterpolator()
            mBinding.root.pivotX = px
            mBinding.root.pivotY = py
        }
        mAnimator2 = ObjectAnimator.ofFloat(mBinding.root, "rotation", 0f, -15f).apply {
            duration = 250
            interpolator = DecelerateInterpolator()
            pivotX = px
            pivotY = py
        }
        // Step three undoes both earlier steps at once over 800 ms; the overshoot makes it swing
        // past the resting values before settling.
        mAnimator3 = ObjectAnimator.ofPropertyValuesHolder(
            mBinding.root,
            PropertyValuesHolder.ofFloat("scaleX", .85f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", .85f, 1f),
            PropertyValuesHolder.ofFloat("rotation", -15f, 0f)
        ).apply {
            pivotX = px
            pivotY = py
            duration = 800
            interpolator = OvershootInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {
                    // Advances and wraps the index: from 1, idx becomes 2, which is outside 0
                    // until 2, so it resets to 0. The text changes 600 ms into this step.
                    idx++
                    val length: Int = textArr.size
                    if (idx !in 0 until length) idx = 0
                    mHandler.postDelayed({
                        mBinding.root.text = textArr[idx]
                    }, 600)
                }
            })
        }
        // A full run takes 400 + 250 + 800 = 1450 ms. The end listener then waits 1000 ms and
        // calls startAnim again, which builds new animators.
        mAnimatorSet?.playSequentially(mAnimator1, mAnimator2, mAnimator3)
        mAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                mHandler.postDelayed({ startAnim() }, 1000)
            }
        })
        mAnimatorSet?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        startAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        releaseAnim()
    }

    /**
     * Pause stops the cycle but keeps isAttached, so a later resume can restart it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        releaseAnim()
    }

    /**
     * startAnim returns at once when the view is detached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        startAnim()
    }
}
