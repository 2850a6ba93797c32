/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that plays a Lottie animation. The
 * animation is loaded at construction and held at its first frame while the user drags. Once
 * refreshing starts it loops forward and backward, and it is cancelled when the refresh finishes.
 * Horizontal drag, auto-open, colours and state changes are ignored.
 */
package com.pelreza.escort.common.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.AnimationBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

@SuppressLint("RestrictedApi")
class EscortRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs), RefreshHeader {

    private val mBinding by lazy {
        AnimationBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        mBinding.animationView.setAnimation("lottie/lottie_pull_down_to_refresh.json")
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        mBinding.animationView.cancelAnimation()
        // Zero asks the layout to wait no extra time before closing the header.
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Runs on every drag or release step; pinning progress to 0 keeps the first frame rather
        // than following the pull.
        mBinding.animationView.setProgress(0f)
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // REVERSE with INFINITE repeat plays forward then backward until onFinish cancels it.
        mBinding.animationView.repeatMode = ValueAnimator.REVERSE
        mBinding.animationView.repeatCount = ValueAnimator.INFINITE
        mBinding.animationView.playAnimation()
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    /**
     * Translate moves the header together with the content.
     */
    override fun getSpinnerStyle() = SpinnerStyle.Translate

    override fun getView() = this
}
