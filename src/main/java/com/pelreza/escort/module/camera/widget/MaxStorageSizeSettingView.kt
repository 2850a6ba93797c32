/*
 * Overlay panel for choosing a custom recording storage cap in whole GB with a slider, saved
 * through CameraSettingManager on confirm. refreshStorage measures space, subtracts a 2 GB reserve
 * and sets the slider range, disabling confirm when the budget is too small or reading fails. show
 * and hide share one animator on the container's translationY: show plays it forward, hide
 * reverses it with a listener that sets GONE at the end. setProgress only stores a value, which
 * reaches the slider on the next refreshStorage, as run by show.
 */
package com.pelreza.escort.module.camera.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.base.ui.ext.ViewTaskRunner
import com.pelreza.common.util.file.StorageUtils
import com.pelreza.escort.R
import com.pelreza.escort.data.setting.CameraSettingManager
import com.pelreza.escort.databinding.ViewMaxStorageSizeSettingBinding
import com.pelreza.escort.entity.local.CameraSettingConfig

import java.io.File

/**
 *   desc: 最大存储空间设置界面
 */
class MaxStorageSizeSettingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
) : ConstraintLayout(context, attr), View.OnClickListener {

    // 总空间
    private var totalBytes: Long = 0L

    /**
     * Holds free bytes plus the record directory's size, the space recordings could occupy, not
     * space in use.
     */
    private var usedBytes: Long = 0L

    private val mBinding by lazy {
        ViewMaxStorageSizeSettingBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * The start offset is the container height read on first access and never updated afterwards.
     */
    private val mAnimator by lazy {
        ObjectAnimator.ofFloat(
            mBinding.llMainContainer,
            "translationY",
            mBinding.llMainContainer.height.toFloat(),
            0f
        ).apply {
            duration = 300
        }
    }

    // 隐藏动画结束后隐藏整个控件
    private val mDismissAnimListener by lazy {
        object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                visibility = View.VISIBLE
            }
        }
    }

    // 选中的存储大小(GB)
    private var progress = 1

    init {
        mBinding.vMask.setOnClickListener(this)
        mBinding.btnCancel.setOnClickListener(this)
        mBinding.btnConfirm.setOnClickListener(this)
        mBinding.slider.addOnChangeListener { _, value, _ ->
            mBinding.tvCurrSize.text = resources.getString(R.string.camera_recording_storage_used, value.toInt())
        }
        mBinding.slider.setLabelFormatter { value ->
            resources.getString(R.string.camera_recording_storage_used, value.toInt())
        }
        refreshStorage()
    }

    override fun onClick(view: View?) {
        when (view) {
            mBinding.vMask, mBinding.btnCancel -> {
                hide()
            }

            mBinding.btnConfirm -> {
                // Slider 5 gives 5*1024*1024 as Int, then times 1024L as Long, so 5368709120 bytes
                // without Int overflow.
                CameraSettingManager.setMaxStorageSize(
                    CameraSettingConfig.MaxStorageSize.GB_CUSTOM.index,
                    mBinding.slider.value.toInt() * 1024 * 1024 * 1024L
                )
                hide()
            }
        }
    }

    fun setProgress(size: Int) {
        // Clamps to the slider's current range from the last refresh, e.g. range 1..20 with size
        // 50 stores 20.
        progress = size.toFloat().coerceAtLeast(mBinding.slider.valueFrom).coerceAtMost(mBinding.slider.valueTo).toInt()
    }

    fun show() {
        visibility = View.VISIBLE
        refreshStorage()
        ViewTaskRunner.run(this) {
            mAnimator.apply {
                // Drops the dismiss listener that hide adds, so a forward play does not end by
                // setting GONE.
                removeAllListeners()
                duration = 300
            }.start()
        }
    }

    fun hide(animate: Boolean = true) {
        ViewTaskRunner.run(this) {
            mAnimator.apply {
                removeAllListeners()
                addListener(mDismissAnimListener)
                // With animate false the zero-length reverse ends at once and still reaches
                // onAnimationEnd, hiding the view.
                duration = (if (animate) 300 else 0).toLong()
            }.reverse()
        }
    }

    private fun refreshStorage() {
        try {
            totalBytes = StorageUtils.getTotalStorageBytes()
            usedBytes = StorageUtils.getAvailableStorageBytes() +
                    StorageUtils.getDirectorySize(File(StorageUtils.getRecordDir()))
            val totalSpace = ((totalBytes).toFloat() / (1024 * 1024 * 1024)).toInt()
            // 预留 2GB 空间
            val remainSpace = ((usedBytes - 2147483648L).toFloat() / (1024 * 1024 * 1024)).toInt()
            mBinding.tvDesc.text =
                resources.getString(R.string.camera_recording_storage_total, totalSpace, remainSpace.coerceAtLeast(0))
            // Requires at least 2 GB so the range 1..remainSpace is non-empty; the throw, like any
            // StorageUtils failure, lands in the catch that disables confirm.
            if (totalSpace > 0 && remainSpace > 1) {
                mBinding.slider.valueFrom = 1f
                mBinding.slider.valueTo = remainSpace.toFloat()
                // Keeps the stored progress inside the new range so the slider never gets a value
                // outside valueFrom..valueTo.
                mBinding.slider.value = progress.coerceIn(1, remainSpace).toFloat()
                mBinding.btnConfirm.isEnabled = true
            } else {
                throw RuntimeException("total space or remain space is invalid")
            }
        } catch (e: Exception) {
            mBinding.btnConfirm.isEnabled = false
        }
    }
}
