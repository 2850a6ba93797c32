/*
 * Lets the user pick a video storage limit in whole GB with a slider, and reports the choice
 * through CustomStorageSizeListener on confirm or cancel. The init block sizes the slider range
 * from disk space once, at construction, so later disk changes are not picked up. setValue
 * preselects a value inside that range, and does nothing when the range could not be set.
 */
package com.pelreza.escort.ui.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelreza.escort.R
import app.ui.binding.RecordCustomStorageSizeViewBinding
import app.media2.FileUtil
import java.io.File

class RecordCustomStorageSizeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {
    private val binding = RecordCustomStorageSizeViewBinding.inflate(LayoutInflater.from(context), this, true)

    interface CustomStorageSizeListener {
        fun onConfirm(value: Int)
        fun onCancel()
    }

    init {
        binding.cancelButton.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)

        binding.slider.addOnChangeListener { _, value, _ ->
            binding.sliderValueText.text = resources.getString(R.string.text_video_storage_gb, value.toInt())
        }

        binding.slider.setLabelFormatter { value ->
            resources.getString(R.string.text_video_storage_gb, value.toInt())
        }

        // 内存总大小
        val storageSize = FileUtil.getTotalSpace().toFloat()
        // 最大值 = (当前可用空间 + 占用空间 - 预留空间)
        val usedSize = FileUtil.getTotalSize(File(FileUtil.workVideoDir))
        val availableSize = FileUtil.getAvailableSpace()
        // Upper bound in whole GB: free space plus what the video directory already uses, minus a
        // fixed 2147483648-byte reserve, truncated toward zero. Example: 10 GiB free and 4 GiB
        // used gives 12.
        val maxValue = ((availableSize + usedSize - 2147483648L) / 1024f / 1024f / 1024f).toInt()
        binding.storageInfoText.text = resources.getString(
            R.string.text_video_storage_info,
            (storageSize / 1024f / 1024f / 1024f).toInt(),
            maxValue
        )
        // With less than 1 GB to offer, the slider keeps its layout-defined range and confirm is
        // disabled, which also turns setValue into a no-op.
        if (maxValue >= 1) {
            binding.slider.valueFrom = 0f
            binding.slider.valueTo = maxValue.toFloat()
            binding.confirmButton.isEnabled = true
        } else {
            binding.confirmButton.isEnabled = false
        }
    }

    private var customStorageSizeListener: CustomStorageSizeListener? = null

    fun setOnCustomStorageSizeListener(listener: CustomStorageSizeListener) {
        customStorageSizeListener = listener
    }

    override fun onClick(view: View?) {
        if (view == binding.cancelButton) {
            customStorageSizeListener?.onCancel()
        } else if (view == binding.confirmButton) {
            customStorageSizeListener?.onConfirm(binding.slider.value.toInt())
        }
    }

    fun setValue(storageValue: Int) {
        if (binding.confirmButton.isEnabled) {
            val maxValue = binding.slider.valueTo.toInt()
            val minValue = binding.slider.valueFrom.toInt()
            // Out-of-range requests fall back to the maximum, so asking for 20 with a range of
            // 0..12 selects 12.
            binding.slider.value = (if (storageValue in minValue..maxValue) storageValue else maxValue).toFloat()
        }
    }
}
