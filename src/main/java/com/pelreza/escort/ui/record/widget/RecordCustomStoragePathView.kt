/*
 * Implements a rotatable panel that lists storage locations as selectable rows and reports the
 * chosen one through StorageSelectionListener. Rows are built once in init from the current value
 * of CameraConfigLiveData.storageLocations. Each row starts activated if its path matches the
 * configured video storage location. Clicking a row activates its checkbox and deactivates all
 * others. A click on textView2 then reports the activated row's SdCardInfo, and a click on
 * textView1 reports onCancel.
 */
package com.pelreza.escort.ui.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.forEach
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.pelreza.escort.entity.local.getCustomStorageDesc
import app.media2.SdCardInfo
import app.state.CameraConfigLiveData
import app.ui.binding.StorageItemViewBinding
import app.ui.binding.TextsWithPanelBinding

class RecordCustomStoragePathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RotateLayout(context, attrs),
    View.OnClickListener {
    private val binding = TextsWithPanelBinding.inflate(LayoutInflater.from(context), this, true)
    private val itemClickListener = View.OnClickListener {
        this.onItemClick(it)
    }

    /**
     * Can be assigned directly or through setOnCustomStorageLocationListener; both set the same
     * field.
     */
    var listener: StorageSelectionListener? = null

    companion object {
    }

    interface StorageSelectionListener {
        fun onStorageSelected(info: SdCardInfo)
        fun onCancel()
    }

    init {
        // If storageLocations has no value or is not a List, no rows are added.
        val sdCards = binding.llStorageContainer
        (CameraConfigLiveData.storageLocations.value as? List<SdCardInfo>)?.onEach { info ->
            val item = StorageItemView(context).apply {
                layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                bind(info)
                bindClickListener(itemClickListener)
            }
            sdCards.addView(item)
        }

        binding.textView2.setOnClickListener(this)
        binding.textView1.setOnClickListener(this)
    }

    /**
     * item点击事件：联动其它item的选定状态 , 选定后本身的选定状态
     */
    private fun onItemClick(v: View) = binding.llStorageContainer.let { container ->
        container.forEach { child ->
            val checkbox = child.findViewWithTag<View>("checkbox")
            // Single selection: only the clicked row's checkbox ends up activated.
            checkbox.isActivated = v == child
        }
    }

    /**
     * 获取被选择的sdCard
     * @return sdCard
     */
    private fun getSelectedSDCardInfo(): SdCardInfo? {
        binding.llStorageContainer.forEach {
            val checkbox = it.findViewWithTag<View>("checkbox")
            // Reads the SdCardInfo that StorageItemView.bind stored under this same tag key.
            val tag = checkbox.getTag(2131362480)
            val sdCardInfo = tag as? SdCardInfo
            if (checkbox.isActivated && sdCardInfo != null) {
                // The first activated row that carries an SdCardInfo wins.
                return sdCardInfo
            }
        }
        return null
    }

    override fun onClick(v: View?) {
        if (v == binding.textView1) {
            listener?.onCancel()
        } else if (v == binding.textView2) {
            // When no row is activated, nothing is reported and the panel stays as it is.
            getSelectedSDCardInfo()?.let { listener?.onStorageSelected(it) }
        }
    }

    class StorageItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs){
        /**
         * Inflated on first use, which is normally the call to bind.
         */
        private val binding: StorageItemViewBinding
                by lazy { StorageItemViewBinding.inflate(LayoutInflater.from(context), this, true) }

        fun bindClickListener(listener: OnClickListener) {
            setOnClickListener(listener)
        }

        fun bind(sdCardInfo: SdCardInfo) {
            binding.checkbox.setTag(2131362480, sdCardInfo)
            // The plain tag "checkbox" is how the panel's findViewWithTag lookups find this view
            // in each row.
            binding.checkbox.setTag("checkbox")
            // Starts activated only when its path equals the currently configured video storage
            // path.
            binding.checkbox.isActivated = CameraConfigLiveData.value?.videoStorageLocation?.path == sdCardInfo.path
            // Bytes are divided by 1024 twice to get MB; for example, 68719476736 bytes gives
            // 65536.
            val totalSize = (sdCardInfo.totalSize / 1024 / 1024).toInt() // 总量的MB单位
            val surplusSize = (sdCardInfo.freeSize / 1024 / 1024).toInt() // 可用量的MB单位
            binding.text.text = sdCardInfo.getCustomStorageDesc()
            binding.progress.max = totalSize
            // With 65536 MB in total and 16384 MB free, the bar is filled to 49152 of 65536.
            binding.progress.progress = totalSize - surplusSize //进度条显示的是使用量(MB)
        }
    }

    fun setOnCustomStorageLocationListener(listener: StorageSelectionListener) {
        this.listener = listener
    }
}
