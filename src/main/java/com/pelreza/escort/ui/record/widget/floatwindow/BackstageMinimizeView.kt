package com.pelreza.escort.ui.record.widget.floatwindow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import analytics.EventDispatcher
import app.state.CameraRecordLiveData
import app.ui.binding.RecordLayoutBinding
import com.pelreza.escort.entity.local.CameraRecordStatus

class BackstageMinimizeView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : BackstageBaseView(ctx, attrs), View.OnClickListener {

    private val binding = RecordLayoutBinding.inflate(LayoutInflater.from(ctx), this, true)

    private val statusObserver = Observer<CameraRecordStatus> { status ->
        onStatusChanged(status)
    }

    private fun onStatusChanged(status: CameraRecordStatus) {
        binding.recordButton.setRecording(status.status == CameraRecordStatus.CameraStatus.STATUS_RECORDING)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so the observer is removed in
        // onDetachedFromWindow.
        CameraRecordLiveData.observeForever(statusObserver)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.firstImage -> enterApp()
            binding.thirdImage -> {
                // Event code 3 here; the maximized view posts 2.
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MinimizeEvent(3))
                setWindowFocusable(true)
            }
            binding.recordButton -> toggleRecording()
            binding.secondImage -> onExitPressed()
            else -> {
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CameraRecordLiveData.removeObserver(statusObserver)
        // Dropped on detach so this view no longer forwards to the previous camera listener.
        mCameraRecordImpl = null
    }

    init {
        binding.firstImage.setOnClickListener(this)
        binding.thirdImage.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.secondImage.setOnClickListener(this)
    }
}
