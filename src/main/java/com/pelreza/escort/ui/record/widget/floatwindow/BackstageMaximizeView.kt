package com.pelreza.escort.ui.record.widget.floatwindow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import analytics.EventDispatcher
import app.context.AppContextHolder
import app.state.CameraRecordLiveData
import app.ui.binding.RecordPanelBinding
import com.pelreza.escort.entity.local.CameraRecordStatus
import ext.setVisible

class BackstageMaximizeView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null
) : BackstageBaseView(ctx, attrs), View.OnClickListener, TextureView.SurfaceTextureListener {

    private val binding = RecordPanelBinding.inflate(LayoutInflater.from(ctx), this, true)

    private val statusObserver = Observer<CameraRecordStatus> { status ->
        onStatusChanged(status)
    }

    private val recordReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "escort.service.camera.released.for.dormant" -> {
                    binding.rlFreed.setVisible(true)
                }
            }
        }
    }

    private fun onStatusChanged(status: CameraRecordStatus) {
        binding.recordButton.setRecording(status.status == CameraRecordStatus.CameraStatus.STATUS_RECORDING)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The receiver and the observer registered here are released in onDetachedFromWindow. Keep
        // the two sides paired.
        context.registerReceiver(recordReceiver, IntentFilter("escort.service.camera.released.for.dormant"))
        CameraRecordLiveData.observeForever(statusObserver)
        // A fresh TextureView is built on each attach.
        addTextureView()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.icon1 -> enterApp()
            binding.icon3 -> {
                // Event code 2 here; the minimized view posts 3.
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MinimizeEvent(2))
                setWindowFocusable(false)
            }
            binding.recordButton -> toggleRecording()
            binding.icon2 -> onExitPressed()
            else -> {}
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Deferred with post, so the display rotation is read after this callback returns.
        post {
            applyRotation(true)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context?.unregisterReceiver(recordReceiver)
        CameraRecordLiveData.removeObserver(statusObserver)
        // Dropped so a detached view no longer forwards surface callbacks.
        mCameraRecordImpl = null
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        mCameraRecordImpl?.onSurfaceSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mCameraRecordImpl?.onSurfaceAvailable(surface)
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    @Suppress("MagicNumber")
    private fun addTextureView() {
        // Any earlier TextureView's texture is passed to onSurfaceAvailable and removed first, so
        // flPreview holds at most one TextureView.
        releaseSurfaces()
        val textureView = TextureView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            this.surfaceTextureListener = this@BackstageMaximizeView
        }
        binding.flPreview.addView(textureView)
    }

    fun applyRotation(isOrientationChanged: Boolean) {
        // Only a configuration change applies angles. The call from init passes false, so nothing
        // happens then.
        if (!isOrientationChanged) return
        val windowManager =
            AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        when (windowManager?.defaultDisplay?.rotation) {
            Surface.ROTATION_90 -> {
                binding.root.setAngle(90)
                binding.container.rotation = 0f
                // rlFreed gets the opposite sign of the root angle. At 270 the container is also
                // turned 180 degrees.
                binding.rlFreed.setAngle(-90)
            }
            Surface.ROTATION_270 -> {
                binding.root.setAngle(-90)
                binding.container.rotation = 180f
                binding.rlFreed.setAngle(90)
            }
            else -> {
                binding.root.setAngle(0)
                binding.container.rotation = 0f
                binding.rlFreed.setAngle(0)
            }
        }
    }

    private fun releaseSurfaces() {
        binding.flPreview.children.filterIsInstance<TextureView>().forEach {
            val surface = it.surfaceTexture
            if (surface != null) {
                mCameraRecordImpl?.onSurfaceAvailable(surface)
            }
        }
        binding.flPreview.removeAllViews()
    }

    init {
        binding.icon3.setOnClickListener(this)
        binding.icon2.setOnClickListener(this)
        binding.icon1.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        applyRotation(false)
    }
}
