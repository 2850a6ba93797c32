/*
 * A bottom action card that sends taps on its select-all box, lock/unlock footer, save view and
 * delete view to one optional callback. Three properties each rerun initView from their setters,
 * so the views always match the latest values. With no callback set, taps do nothing.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.view.marginBottom
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.marginTop
import app.ui.binding.CheckableCardBinding
import app.util.ScreenUtil

class FileManagerBottomControlView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : CardView(ctx, attrs) {

    companion object {
        const val TYPE_LOCK_FILE = 1

        const val TYPE_UNLOCK_FILE = 2
    }

    private var mClickCallback: OnItemClickCallback? = null

    interface OnItemClickCallback {
        fun delete()

        fun changeLockStatus(isLock:Boolean)

        fun save2Local()

        fun selectAll(isSelectAll:Boolean)

    }

    private val mBinding = CheckableCardBinding.inflate(LayoutInflater.from(context), this, true)

    var hasLockButton = true
    set(value) {
        field = value
        initView()
    }

    var isWannerLockFile:Boolean = true
        set(value) {
            field = value
            initView()
        }

    var isSelectAll:Boolean = false
    set(value) {
        field = value
        initView()
    }

    init {
        mBinding.checkBox.setOnClickListener {
            // The box has already toggled when the click fires, so the callback receives the new
            // checked state.
            mClickCallback?.selectAll((it as CompoundButton).isChecked)
        }
        mBinding.footerLayout.setOnClickListener {
            // Passes the current mode: true when the footer acts as lock, false when it acts as
            // unlock.
            mClickCallback?.changeLockStatus(isWannerLockFile)
        }
        mBinding.subtitleView.setOnClickListener {
            mClickCallback?.save2Local()
        }
        mBinding.titleView.setOnClickListener {
            mClickCallback?.delete()
        }
        initView()
        // 布局完成后调整内容区域的外边距
        mBinding.contentLayout.post {
            (mBinding.contentLayout.layoutParams as FrameLayout.LayoutParams).also {
                // Runs once after the first layout pass and adds the cached status bar height to
                // the existing start margin. The cast requires the content layout's parent to be a
                // FrameLayout.
                it.setMargins(
                    mBinding.contentLayout.marginStart + ScreenUtil.getCachedStatusBarHeight(),
                    mBinding.contentLayout.marginTop,
                    mBinding.contentLayout.marginEnd,
                    mBinding.contentLayout.marginBottom
                )
            }.also {
                mBinding.contentLayout.layoutParams = it
            }
        }
    }

    /**
     * Shows or hides the footer, sets activated on the footer, icon and label together, picks the
     * lock or unlock label and syncs the check box.
     */
    private fun initView() {
        mBinding.footerLayout.visibility = if (hasLockButton) View.VISIBLE else View.GONE
        mBinding.footerLayout.isActivated = isWannerLockFile
        mBinding.imageView.isActivated = isWannerLockFile
        mBinding.detailView.isActivated = isWannerLockFile
        mBinding.detailView.text = if (isWannerLockFile) "上锁" else "解锁"
        mBinding.checkBox.isChecked = isSelectAll
    }

    fun setOnClickCallback(callback: OnItemClickCallback?) {
        mClickCallback = callback
    }
}
