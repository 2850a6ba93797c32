/*
 * Renders a speed, road-name and timestamp panel into bitmaps for a caller that polls getBitmap.
 * The update methods write text into the binding and raise per-field dirty flags, but only for
 * views that are visible. getBitmap returns null until a flag is set; then it re-measures, draws
 * and maybe rotates the panel, and clears the flags only when a bitmap came out. Flag and text
 * writes happen inside synchronized(this), so updates and polling can run on different threads.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.UiThread
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import app.image.BitmapSource
import app.state.CameraConfigLiveData
import app.ui.binding.StatsPanelBinding
import app.util.DateFormatType
import app.util.DateTimeUtil
import com.pelreza.escort.entity.local.CameraSettingConfig
import com.pelreza.escort.entity.local.YRLocationEntity
import ext.setVisible

class EscortOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), BitmapSource {

    companion object {
        private const val TAG = "EscortOverlayView"
    }

    /**
     * Lazy, but init first touches it through updateRatio, so the layout is inflated and attached
     * during construction.
     */
    private val binding: StatsPanelBinding by lazy {
        StatsPanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var speedIsChanged = false

    private var timeIsChanged = false

    private var rotationIsChanged = false

    private var roadIsChanged = false

    /**
     * Last applied strings, compared with new values so unchanged text raises no flag; speedStr
     * and roadStr start null, so the first update always counts as a change.
     */
    private var timeStr:String = ""

    private var speedStr:String? = null

    private var roadStr:String? = null

    private var targetWidth = 720

    private var screenOrientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * Sizes and lays the view out at construction, because drawToBitmap requires a laid-out view,
     * even before any parent has laid it out.
     */
    init {
        val width = 467
        layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        measure(layoutParams.width, layoutParams.height)
        layout(0, 0, measuredWidth, measuredHeight)
        updateTargetWidth(targetWidth)
    }

    /**
     * In AUTO mode, an orientation value of 0 gives 90°, 2 gives -90° and any other value returns
     * the input; LANDSCAPE mode always gives 90°; other modes or no config return the input. Once
     * a rotated copy is attempted, the source is recycled in finally even when createBitmap throws
     * and null is returned; the early returns skip that block and hand back the source intact.
     */
    private fun adjustRequireRotate(bitmap: Bitmap?):Bitmap? {
        if (bitmap == null) {
            return null
        }
        val screenMode = CameraConfigLiveData.value?.screenOrientationMode?.index
        val targetProgress = when(screenMode) {
            CameraSettingConfig.ScreenOrientationMode.AUTO.index -> {
                when (screenOrientation) {
                    0 -> 90
                    2 -> -90
                    else -> return bitmap
                }
            }
            CameraSettingConfig.ScreenOrientationMode.LANDSCAPE.index -> 90
            else -> return bitmap
        }.toFloat()
        val matrix = Matrix()
        matrix.postRotate(targetProgress)
        return try {
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true) } catch (e:IllegalArgumentException) {
            null
        } finally {
            try {
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            } catch (e:Exception) {

            }
        }
    }


    /**
     * Measures and lays out again because text set since the last frame can change the wrapped
     * height; any exception gives null.
     */
    private fun converterToBitmap():Bitmap? {
        return try {
            measure(layoutParams.width, layoutParams.height)
            layout(0, 0, measuredWidth, measuredHeight)
            adjustRequireRotate(drawToBitmap())
        } catch (e: Exception) {
            null
        }
    }

    private val dataIsChanged: Boolean
        get() {
            return rotationIsChanged || timeIsChanged || speedIsChanged || roadIsChanged
        }

    private fun setDataIsChanged(isChanged: Boolean) {
        rotationIsChanged = isChanged
        timeIsChanged = isChanged
        speedIsChanged = isChanged
        roadIsChanged = isChanged
    }

    /**
     * 根据录制的宽度定比例
     */
    private fun updateRatio() {
        val originWidth = 1080F
        val ratio = targetWidth / originWidth
        //处理容器
        binding.root.run {
            updateLayoutParams<ViewGroup.LayoutParams> {
                width = (474 * ratio).toInt()
            }
            val horizontalPadding = (42 * ratio).toInt()
            val verticalPadding = (17 * ratio).toInt()
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
        //处理速度
        binding.tvSpeed.run {
            updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                height = (71 * ratio).toInt()
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 58 * ratio)
        }
        binding.firstValue.run {
            updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                height = (56 * ratio).toInt()
                setMargins((30 * ratio).toInt(), topMargin, rightMargin, bottomMargin)
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * ratio)
        }
        //处理街道
        binding.tvAddress.run {
            // This replaces the root's top and bottom padding with 7*ratio (4 px at 720),
            // overriding the 17*ratio set above; left and right padding are kept.
            binding.root.setPadding(binding.root.paddingLeft, (7 * ratio).toInt(), binding.root.paddingRight, (7 * ratio).toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 30 * ratio)
        }
        //处理时间
        binding.tvTime.run {
            updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                height = (49 * ratio).toInt()
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 35 * ratio)
        }
    }

    /**
     * Flags clear only on a non-null result, so a failed render is tried again on the next poll.
     */
    override fun getBitmap(): Bitmap? {
        synchronized(this) {
            return if (dataIsChanged) {
                val bitmap = converterToBitmap()
                if (bitmap != null) {
                    setDataIsChanged(false)
                }
                bitmap
            } else {
                null
            }
        }
    }

    /**
     * Marks every flag dirty, so text that changed while its view was hidden, which raised no
     * flag, appears in the next bitmap.
     */
    @UiThread
    fun setItemVisibility(showSpeed: Boolean, showRoadName: Boolean, showTimeText: Boolean) {
        synchronized(this) {
            binding.llSpeed.setVisible(showSpeed)
            binding.tvTime.setVisible(showTimeText)
            binding.tvAddress.setVisible(showRoadName)
            setDataIsChanged(true)
        }
    }

    /**
     * Either argument may be null to leave that part alone; the time text is always updated, but
     * timeIsChanged is raised only while the time view is visible.
     */
    fun updateData(screenOrientation: Int? = null, millisecond:Long? = null) {
        synchronized(this) {
            if (screenOrientation != null && screenOrientation != this.screenOrientation) {
                this.screenOrientation = screenOrientation
                rotationIsChanged = true
            }
        }
        millisecond?.let {
            val timeStr = DateTimeUtil.formatDate(it, DateFormatType.VIDEO_RECORD_WATERMARK_TIMESTAMP_FORMAT)
            if (timeStr != this.timeStr) {
                synchronized(this) {
                    binding.tvTime.apply {
                        this.text = timeStr
                        if (visibility == View.VISIBLE) {
                            timeIsChanged = true
                        }
                    }
                    this.timeStr = timeStr
                }
            }
        }
    }

    /**
     * 更新地址
     */
    fun updateLocation(locationInfo: YRLocationEntity?, streetName: String?) {
        // 处理速度值
        val mSpeed = (locationInfo?.getFormatSpeedInHour() ?: 0).toString()
        // A null location shows as speed 0; a hidden speed view stores the new text without
        // raising a flag.
        if (speedStr != mSpeed) {
            synchronized(this) {
                binding.tvSpeed.text = mSpeed
                speedStr = mSpeed
                if (binding.tvSpeed.visibility == View.VISIBLE) {
                    speedIsChanged = true
                }
            }
        }
        val roadStr = streetName ?: "未知"
        if (this.roadStr != roadStr) {
            synchronized(this) {
                binding.tvAddress.text = roadStr
                this.roadStr = roadStr
                if (binding.tvAddress.visibility == View.VISIBLE) {
                    roadIsChanged = true
                }
            }
        }
    }

    /**
     * 更新视频的目标宽度
     */
    fun updateTargetWidth(targetWidth:Int) {
        // Sets no dirty flag, so the new size reaches a bitmap only after some data change.
        this.targetWidth = targetWidth
        updateRatio()
    }

}
