/*
 * Shows a camera preview that lets the user turn a wide-angle option on or off, step through the
 * available camera ids and save the choice into CameraConfigLiveData. The activity observes three
 * view model values: state switches the immersion bar, cameraIds sets up the views and seeds the
 * selection from the saved config, and selectorState drives the preview and the lens label. Each
 * selectorState change first closes the camera, then opens the chosen id only when enabled and an
 * index is set. CameraController gets its SurfaceTexture once the TextureView is ready, and the
 * lifecycle hooks close the camera on stop and reopen it on restart.
 */
package com.pelreza.escort.ui.mine.laboratory.widecamera

import analytics.EventDispatcher
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.TextureView
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.state.CameraConfigLiveData
import app.ui.LoadState
import app.ui.binding.PlayerBinding
import app.util.ToastUtil
import camera2.CameraController
import camera2.WideCameraSelectorViewModel
import com.pelreza.escort.ui.base.BaseActivity
import ext.setVisible

/**
 * 广角镜头指定界面
 */
class WideCameraSelectorActivity : BaseActivity(), View.OnClickListener {

    private val mBinding by lazy { PlayerBinding.inflate(layoutInflater) }

    private val viewModel by lazy {
        ViewModelProvider(this)[WideCameraSelectorViewModel::class.java]
    }

    private val cameraController by lazy {
        // The lambda closes the camera and asks the user to switch to another camera;
        // CameraController decides when it runs.
        CameraController(this) {
            releaseCamera()
            ToastUtil.showText("启动相机失败，请切换其他相机")
        }
    }

    // 上次切换相机的时间，用于限制点击频率
    private var lastClickTime: Long = 0

    override fun getToolbarTitle(): String {
        return "labWideActivity"
    }

    private fun observeViewModel() {
        // The immersion bar is applied only for a Progress state whose percent is exactly 1; every
        // other state, including other Progress values, resets it.
        viewModel.state.observe(this) {
            if (it is LoadState.Progress && it.percent == 1) {
                applyImmersionBar()
            } else {
                resetImmersionBar()
            }
        }
        viewModel.cameraIds.observe(this) { cameraIds ->
            if (cameraIds.size >= 2) {
                setupViews()
                // 初始化广角开关和选中相机信息
                val wideCameraConfig = CameraConfigLiveData.value?.wideCameraConfig ?: return@observe
                viewModel.updateSelectedCamera(
                    wideCameraConfig.enabled,
                    wideCameraConfig.selectedCameraId ?: ""
                )
            } else {
                ToastUtil.showText("未发现可用相机，请退出后重试")
            }
        }

        // 各项UI的最终表现
        viewModel.selectorState.observe(this) {
            releaseCamera() // 不管状态如何，都先关闭相机
            mBinding.coverImage.isActivated = it.enabled
            mBinding.llContainer.setVisible(it.enabled)
            // An index of -1 means no camera is chosen; any other index is looked up in the
            // current cameraIds list, so it must lie inside that list.
            if (it.enabled && it.cameraIdx != -1) {
                cameraController.openCamera(viewModel.cameraIds.value!![it.cameraIdx])
            }
            // The label is one-based: cameraIdx 2 shows the third lens, while -1 or anything from
            // 10 up shows the unknown label.
            val idxStr = when (it.cameraIdx) {
                0 -> "一"
                1 -> "二"
                2 -> "三"
                3 -> "四"
                4 -> "五"
                5 -> "六"
                6 -> "七"
                7 -> "八"
                8 -> "九"
                9 -> "十"
                else -> "未知"
            }
            mBinding.statusText.text = "镜头$idxStr"
        }
    }

    private fun setupViews() {
        mBinding.coverImage.setOnClickListener(this)
        mBinding.titleText.setOnClickListener(this)
        mBinding.subtitleText.setOnClickListener(this)

        // 配置TextureView相关信息
        mBinding.videoView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // 准备完成后，直接渲染Camera帧数据
                cameraController.setSurfaceTexture(surfaceTexture)
            }

            override fun onSurfaceTextureSizeChanged(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself, so nothing
            // may render into it after this call.
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture) = true

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
            }
        }
    }

    private fun releaseCamera() {
        cameraController.closeCamera()
    }

    override fun onClick(v: View?) {
        if (v == mBinding.coverImage) {
            viewModel.toggleSelection()
        } else if (v == mBinding.subtitleText) {
            // A tap within 1000 ms of the last accepted switch is ignored. lastClickTime starts at
            // 0, so the first tap always passes, and it is updated only after a switch, so ignored
            // taps don't extend the wait.
            if (System.currentTimeMillis() - lastClickTime < 1000) return
            viewModel.selectNextCamera()
            lastClickTime = System.currentTimeMillis()
        } else if (v == mBinding.titleText) {
            val selectorState = viewModel.selectorState.value
            val cameraIds = viewModel.cameraIds.value
            // Saving needs both values loaded and an index inside the list; with 3 ids only 0 to 2
            // pass, so -1 shows the error. The chosen id is reported as an event, then the enabled
            // flag and id are written to CameraConfigLiveData, even when the option is off.
            if (selectorState == null || cameraIds == null
                || selectorState.cameraIdx !in (0 until cameraIds.size)
            ) {
                ToastUtil.showText("数据初始化异常，请退出重试")
                return
            }
            val selectCameraId = cameraIds[selectorState.cameraIdx]
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(105, selectCameraId),
                page = getToolbarTitle()
            )
            CameraConfigLiveData.setWideCameraConfig(selectorState.enabled, selectCameraId)
            ToastUtil.showText("配置成功")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseCamera()
    }

    override fun onStop() {
        super.onStop()
        releaseCamera()
    }

    override fun onRestart() {
        super.onRestart()
        // Returning from stop does not resend the unchanged selectorState to the observer, so the
        // camera closed in onStop is reopened here from the last state.
        val state = viewModel.selectorState.value ?: return
        if (state.enabled && state.cameraIdx != -1) {
            cameraController.openCamera(viewModel.cameraIds.value!![state.cameraIdx])
        }
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, WideCameraSelectorActivity::class.java))
        }
    }
}
