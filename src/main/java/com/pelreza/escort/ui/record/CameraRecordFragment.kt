/*
 * Hosts the live camera recording screen: it sizes a 16:9 preview surface, draws a focus box over
 * it, and wires the toolbar buttons to recording, navigation and settings actions. When the view
 * model publishes a camera, the fragment rebuilds a TextureView inside the zoom layout and passes
 * that surface's callbacks back to the camera listener. Shared LiveData singletons for config,
 * record status, orientation and focus drive button visibility, control rotation and focus
 * animations. Gesture callbacks from the zoom layout become zoom and focus requests on the view
 * model. Two companion flags keep their values across instances of the fragment, so the GPS tip
 * and the background permission dialog stay dismissed once the user has answered them.
 */
package com.pelreza.escort.ui.record

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.gyf.immersionbar.ImmersionBar
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.CameraManualZoomLayout
import com.pelreza.escort.entity.local.CameraRecordStatus
import com.pelreza.escort.entity.local.CameraSettingConfig
import com.pelreza.escort.ui.account.AccountActivity
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.filemanager.FileManagerActivity
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mine.setting.permission.PermissionSettingActivity
import com.pelreza.escort.ui.navi.NaviContainerActivity
import com.pelreza.escort.ui.record.dialog.AbnormalRecordDialog
import com.pelreza.escort.ui.record.dialog.BackstagePermissionRequestDialog
import com.pelreza.escort.ui.record.dialog.ExitConfirmDialog
import com.pelreza.escort.ui.record.widget.RecordConfigView
import com.pelreza.escort.ui.trip.history.list.TripHistoryListActivity
import analytics.EventDispatcher
import app.context.AppContextHolder
import camera.CameraPreviewListener
import capture.CaptureManager
import app.core.AppSettings
import app.core.PermissionUtils
import app.ui.binding.CameraBinding
import ext.setVisible
import app.camera3.FocusState
import app.camera3.ManualFocusLiveData
import com.gyf.immersionbar.ktx.notchHeight
import app.orientation.ScreenOrientationLiveData
import com.permissionx.guolindev.PermissionX
import app.state.AccountLiveData
import app.state.CameraConfigLiveData
import app.state.CameraRecordLiveData
import app.util.ScreenUtil
import app.util.ToastUtil
import app.home.CameraViewModel
import kotlin.math.abs

class CameraRecordFragment : BaseFragment(),
    View.OnClickListener,
    RecordConfigView.RecordConfigListener,
    TextureView.SurfaceTextureListener {

    /**
     * Scoped to the activity, so this fragment shares the view model with other fragments of the
     * same activity.
     */
    private val recordViewModel: CameraViewModel by lazy { ViewModelProvider(requireActivity()).get(
        CameraViewModel::class.java) }
    /**
     * Read once when the fragment is constructed; initViews adds it to the control bar's top
     * padding so the buttons sit below the transparent status bar.
     */
    private val statusBarHeight = ScreenUtil.getStatusBarHeight(AppContextHolder.getAppContext())
    /**
     * Time of the last accepted camera switch, used for the one-second debounce in onClick.
     */
    private var lastClickTime: Long = 0
    private lateinit var mBinding: CameraBinding
    /**
     * Holds the keepOffset value computed in addPreviewTexture, the number of pixels the 16:9
     * preview overflows the layout on one side; stays null until the first preview is added.
     */
    private var previewSize: Size? = null
    /**
     * Width and height of the preview TextureView's layout params, swapped for landscape configs;
     * manual focus needs it, so taps before the first preview is added are ignored.
     */
    private var cameraSize: Size? = null

    companion object {
        /**
         * While true, every onResume rechecks GPS and shows the tip if GPS is off; closing the tip
         * sets it false for the rest of the process.
         */
        private var gpsSwitchDismissed: Boolean = true
        /**
         * Starts true and is cleared when the user answers the background permission dialog, so
         * onStart offers that dialog at most once per process.
         */
        private var isBiPermissionRequested: Boolean = true

        /**
         * Reuses the fragment found under the tag if it is still added and only shows it;
         * otherwise it adds a new instance under the same tag into the container id.
         */
        fun show(fm: FragmentManager, @IdRes id: Int) {
            val fragment = fm.findFragmentByTag("CameraRecordFragment") as? CameraRecordFragment
            fm.beginTransaction().apply {
                if (fragment != null && fragment.isAdded) {
                    show(fragment)
                } else {
                    add(id, CameraRecordFragment(), "CameraRecordFragment")
                }
            }.commit()
        }

        /**
         * Removes the tagged instance if there is one; does nothing when none is found.
         */
        fun close(fm: FragmentManager) {
            val fragment = fm.findFragmentByTag("CameraRecordFragment") as? CameraRecordFragment
            fragment?.let { fm.beginTransaction().remove(it).commit() }
        }

        /**
         * Puts a new instance in the container with no tag, so show and close cannot find this
         * instance by tag.
         */
        fun replace2(fm: FragmentManager, id: Int) {
            fm.beginTransaction().apply {
                replace(id, CameraRecordFragment())
            }.commit()
        }
    }

    /**
     * Turns pinch and tap gestures from the zoom layout into zoom and focus requests on the view
     * model.
     */
    private val gestureListener = object : CameraManualZoomLayout.CameraGestureListener {
        override fun onScaleChange(scale: Float) {
            // Logs every scale change as analytics event 24 with the scale as text, before
            // forwarding it as the new zoom.
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.CameraEvent(24, scale.toString())
            )
            recordViewModel.setZoom(scale)
        }

        override fun onClick(point: Point) {
            // Taps do nothing when no config has been published yet or when focus was already set
            // at init.
            val focusMode = CameraConfigLiveData.value?.cameraFocusMode ?: return
            if (ManualFocusLiveData.wasFocusedAtInit) return
            // In auto mode a tap only moves the focus box back to the preview center and reapplies
            // the same mode.
            if (focusMode.isAutoMode()) {
                mBinding.viewFocus.moveToPreviewCenter()
                recordViewModel.setFocusMode(focusMode)
            } else if (focusMode.isManualMode()) {
                // Both sizes come from addPreviewTexture, so a tap before the first preview is
                // built is ignored.
                val cameraSize = cameraSize ?: return
                val previewSize = previewSize ?: return
                // 以点击位置生成手动对焦参数
                val data = CameraSettingConfig.CameraFocusMode.Data(point, cameraSize, previewSize)
                // Copies the MANUAL entry of the focus mode list with the tap data attached; if
                // that list has no such entry, the tap is dropped and the box does not move.
                val updateFocusMode = CameraConfigLiveData.focusModes.value?.getOrNull(
                    CameraSettingConfig.CameraFocusMode.MANUAL.index
                )?.copy(data = data) ?: return
                mBinding.viewFocus.moveToPosition(point)
                recordViewModel.setFocusMode(updateFocusMode)
            }
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so none fires after onDestroyView and it is
     * safe for them to touch mBinding.
     */
    private fun observeViewModels() {
        // 监听屏幕方向变化
        ScreenOrientationLiveData.instance.observe(viewLifecycleOwner) { orientation ->
            rotateControls(orientation)
        }

        // 监听预览变化
        recordViewModel.cameraLiveData.observe(viewLifecycleOwner) { camera ->
            mBinding.zoomLayout.removeAllViews()
            // Removing all views first means the zoom layout holds at most one TextureView.
            // Posting the rebuild runs it after the pending layout pass, so the size math reads
            // measured widths and heights.
            mBinding.zoomLayout.post {
                addPreviewTexture(camera)
            }
        }

        // 监听RecordSetting
        recordViewModel.flashOn.observe(viewLifecycleOwner) { visibility ->
            mBinding.recordSettingView.setVisible(visibility)
        }

        // Each toolbar button matches one bit of convenientMenuFlags. For example, flags 6 (binary
        // 110) show only Minimize (2) and File manager (4) and hide every other bit-driven button.
        // Trip history follows its own boolean instead.
        CameraConfigLiveData.observe(viewLifecycleOwner) { config ->
            mBinding.btnMinimize.setVisible((config.convenientMenuFlags and 2) == 2)
            mBinding.btnExit.setVisible((config.convenientMenuFlags and 64) == 64)
            mBinding.btnRecordSetting.setVisible((config.convenientMenuFlags and 16) == 16)
            mBinding.btnCloseScreen.setVisible((config.convenientMenuFlags and 8) == 8)
            mBinding.btnFileManager.setVisible((config.convenientMenuFlags and 4) == 4)
            mBinding.btnLockVideo.setVisible((config.convenientMenuFlags and 32) == 32)
            mBinding.btnSwitchCamera.setVisible((config.convenientMenuFlags and 128) == 128)
            mBinding.btnTakePhoto.setVisible((config.convenientMenuFlags and 256) == 256)
            mBinding.btnTripHistory.setVisible(config.enableTripHistory)
        }

        CameraRecordLiveData.observe(viewLifecycleOwner) { status ->
            // Settings can't change while recording, so the panel closes when recording starts.
            if (status.status == CameraRecordStatus.CameraStatus.STATUS_RECORDING) {
                recordViewModel.resetFlash()
            }
        }

        // Each focus state starts one focus-box animation; Idle leaves the box as it is.
        ManualFocusLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FocusState.Focused -> mBinding.viewFocus.startFocus()
                is FocusState.Failed -> mBinding.viewFocus.focusFailed()
                FocusState.Reset -> mBinding.viewFocus.focusSuccess()
                FocusState.Idle -> {
                }
            }
        }
    }

    private fun initViews() {
        // 顶部留出状态栏高度
        mBinding.llControlBar.updatePadding(
            top = mBinding.llControlBar.paddingTop + statusBarHeight
        )

        // 检查新用户引导标志位，是否显示角标
        AppSettings.NewUserGuideFlags.apply {
            // 显示文件管理角标
            if (!hasFlag(1)) {
                // Waits for a global layout because the badge is placed from the icon's bounds.
                // The listener removes itself after attaching, so the badge is added once; if
                // context is null it returns early and tries again on the next layout.
                mBinding.iconThree.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    @SuppressLint("UnsafeOptInUsageError")
                    override fun onGlobalLayout() {
                        val context = context ?: return
                        BadgeDrawable.create(context).apply {
                            setBackgroundColor(ContextCompat.getColor(context, R.color.color_main))
                            horizontalOffset = resources.getDimensionPixelOffset(R.dimen.size_5)
                            verticalOffset = resources.getDimensionPixelOffset(R.dimen.size_5)
                        }.let { drawable ->
                            BadgeUtils.attachBadgeDrawable(drawable, mBinding.iconThree)
                            mBinding.iconThree.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }

            // 显示录制设置角标
            if (!hasFlag(2)){
                // Same one-time badge as above, for the record-settings icon and guide flag 2; the
                // flag is set and the badge cleared when that button is clicked.
                mBinding.iconSix.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        val context = context ?: return
                        BadgeDrawable.create(context).apply {
                            setBackgroundColor(ContextCompat.getColor(context, R.color.color_main))
                            horizontalOffset = resources.getDimensionPixelOffset(R.dimen.size_5)
                            verticalOffset = resources.getDimensionPixelOffset(R.dimen.size_5)
                        }.let { drawable ->
                            BadgeUtils.attachBadgeDrawable(drawable, mBinding.iconSix)
                            mBinding.iconSix.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }

                })
            }
        }
        AppSettings.RegularUserGuideFlags.hasFlag(4)
        // 设置点击事件
        mBinding.btnCloseScreen.setOnClickListener(this)
        mBinding.btnExit.setOnClickListener(this)
        mBinding.btnFileManager.setOnClickListener(this)
        mBinding.btnMinimize.setOnClickListener(this)
        mBinding.btnRecordSetting.setOnClickListener(this)
        mBinding.btnTripHistory.setOnClickListener(this)
        mBinding.btnLockVideo.setOnClickListener(this)
        mBinding.btnSwitchCamera.setOnClickListener(this)
        mBinding.btnTakePhoto.setOnClickListener(this)
        // The record setting view receives this fragment both as its lifecycle and as the listener
        // for its callbacks, which are the onXxxRequested and onFlagToggled overrides below.
        mBinding.recordSettingView.setLivecycle(this)
        mBinding.recordSettingView.setClickListener(this)
        mBinding.statusText.setOnClickListener(this)
        mBinding.btnCloseGpsTips.setOnClickListener(this)
        mBinding.flashButton?.setOnClickListener(this)
        // Pinch and tap on the preview are handled by gestureListener instead of onClick.
        mBinding.zoomLayout.setOnCameraGestureListener(gestureListener)
    }

    /**
     * 检查GPS开关状态
     */
    private fun isGpsEnabled(): Boolean {
        // Without an attached context the GPS state cannot be read, so the method reports GPS as
        // off and onResume shows the tip.
        val context = context ?: return false
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
    /**
     * 根据屏幕方向旋转控件
     */
    private fun rotateControls(orientation: Int) {
        // Rotation stays 0 unless the config is in AUTO mode, so controls only turn to follow the
        // device in adaptive mode.
        var rotation = 0f
        // 仅自适应模式下按设备方向旋转控件
        val configOrientation = when (CameraConfigLiveData.value?.screenOrientationMode?.index) {
            CameraSettingConfig.ScreenOrientationMode.AUTO.index -> {
                // For example, a device orientation of 0 turns the controls 90 degrees, 2 turns
                // them -90, and any other value puts them back to 0.
                rotation = when (orientation) {
                    0 -> 90f
                    2 -> -90f
                    else -> 0f
                }
                orientation
            }
            CameraSettingConfig.ScreenOrientationMode.LANDSCAPE.index -> -90
            else -> 90
        }
        mBinding.recordSettingView.setOrientation(configOrientation)
        // All control bar children plus the trip history button, which is outside the bar, rotate
        // together with an animation.
        val controls = mutableListOf<View>().apply {
            addAll(mBinding.llControlBar.children)
            add(mBinding.btnTripHistory)
        }
        for (control in controls) {
            control.animate().rotation(rotation).start()
        }
    }

    /**
     * 更新状态栏与导航栏样式
     */
    private fun updateSystemBars(darkText:Boolean){
        // ImmersionBar needs the host activity, so the call is skipped when the fragment is
        // detached.
        if(activity == null){
            return
        }
        // The status bar stays transparent in both states and only the darkness of its text
        // changes; navigation bar color and dark icons are fixed.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkText)
            transparentStatusBar()
            // 设置导航栏颜色
            navigationBarColor(R.color.color_white_55)
            navigationBarDarkIcon(true)
            init()
        }
    }
    /**
     * Fits a 16:9 preview to the zoom layout by filling the layout's longer side and letting the
     * other side overflow, centered. The overflow is passed to CaptureManager as padding and kept
     * for focus mapping.
     */
    private fun addPreviewTexture(camera: CameraPreviewListener?) {
        val context = context ?: return
        if (camera == null) return
        val isLandscapeScreen = CameraConfigLiveData.value?.screenOrientationMode?.index == CameraSettingConfig.ScreenOrientationMode.LANDSCAPE.index
        // Width and height are swapped unless the mode index is LANDSCAPE, so screenWidth always
        // names the side the 16 of 16:9 is laid along.
        val screenWidth = if (isLandscapeScreen) mBinding.zoomLayout.width else mBinding.zoomLayout.height
        val screenHeight = if (isLandscapeScreen) mBinding.zoomLayout.height else mBinding.zoomLayout.width
        // 计算预览尺寸
        var params: FrameLayout.LayoutParams
        val keepOff = Size(0, 0)
        lateinit var keepOffset: Size
        val isLandscapeConfig = CameraConfigLiveData.value?.screenOrientationMode?.isLandscape ?: false
        // Wider than 16:9, for example a portrait 1080x2400 layout giving screenWidth 2400 and
        // screenHeight 1080 (ratio 2.22): width = 2400*9/16 = 1350, offset = (1350-1080)/2 = 135,
        // and the params become 1350 wide by 2400 high.
        if (screenWidth.toFloat() / screenHeight.toFloat() > 16f / 9f) {
            val width = (screenWidth * 9f / 16f).toInt()
            val offset = (abs(width - screenHeight) / 2f).toInt()
            CaptureManager.applyPadding(
                left = offset,
                navigationBar = notchHeight
            )
            // The one-sided overflow goes into width in portrait configs and into height in
            // landscape configs; the other side stays 0.
            keepOffset = if (isLandscapeConfig) Size(keepOff.height, offset) else Size(offset, keepOff.height)
            params = FrameLayout.LayoutParams(width, screenWidth, Gravity.CENTER)
        } else {
            val height = (screenHeight * 16f / 9f).toInt()
            val offset = (abs(height - screenWidth) / 2f).toInt()
            CaptureManager.applyPadding(
                top = offset,
                navigationBar = notchHeight
            )
            keepOffset = if (isLandscapeConfig) Size(offset, keepOff.height) else Size(keepOff.height, offset)
            params = FrameLayout.LayoutParams(screenHeight, height, Gravity.CENTER)
        }
        // 创建预览视图
        TextureView(context).apply {
            surfaceTextureListener = this@CameraRecordFragment
            // Turns the texture by the config's rotation value, or 90 degrees when no config
            // exists yet.
            rotation = CameraConfigLiveData.value?.screenOrientationMode?.rotationValue ?: 90f
        }.let { view ->
            cameraSize = if (isLandscapeConfig) Size(params.height, params.width) else Size(params.width, params.height)
            previewSize = keepOffset
            mBinding.zoomLayout.addView(view, params)
        }
        // Runs after cameraSize is set, so the focus box is sized from the new preview.
        updatePreviewRect()
    }

    private fun updatePreviewRect() {
        val cameraSize = cameraSize ?: return
        val isLandscapeScreen = (CameraConfigLiveData.value?.screenOrientationMode?.isLandscape == true)
        // The focus box is a square one fifth of the preview's short-axis size, for example 1350/5
        // = 270 px for a 1350x2400 portrait preview.
        val size = (if (isLandscapeScreen) cameraSize.height else cameraSize.width) / 5

        mBinding.viewFocus.apply {
            updateLayoutParams<ViewGroup.LayoutParams> {
                width = size
                height = size
            }
            // The focus area starts below the control bar, so the box cannot be moved under the
            // toolbar.
            val rect = Rect(
                0,
                mBinding.llControlBar.height,
                cameraSize.width,
                cameraSize.height
            )
            mBinding.viewFocus.updatePreviewSize(rect)
        }
    }

    override fun onResetRequested() {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.LoginEvent(1))
        AccountActivity.start(requireActivity(), false)
    }

    override fun onHitCheckRequested() {
        // When microphone permission is missing, the parent fragment requests it; only when it is
        // already granted is audio recording turned on here.
        val context = context!!
        if (!PermissionX.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
            (parentFragment as? RecordHomeFragment)?.requestPermissions(true, true)
        } else {
            CameraConfigLiveData.setRecordAudio(true)
        }
    }

    /**
     * The settings panel's close request logs event 7, the same event onClick logs when closing
     * the panel, then toggles it shut.
     */
    override fun onDismissRequested() {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(7))
        recordViewModel.toggleFlash()
    }

    /**
     * Only forwards to the parent; if this fragment is not hosted by RecordHomeFragment, nothing
     * happens.
     */
    override fun onFlagToggled(flag: Boolean) {
        (parentFragment as? RecordHomeFragment)?.requestRecordInBackground(flag)
    }

    override fun onClick(view: View?) {
        // All clicks are ignored unless the host activity is HomeActivity, because some branches
        // need it to start screens or exit the app.
        val activity = activity as? HomeActivity ?: return
        when (view?.id) {
            R.id.btn_minimize -> {
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(1))
                (parentFragment as? RecordHomeFragment)?.leaveToHomeScreen()
            }

            R.id.btn_navi_entrance -> {
                // 跳转到导航模块
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(12))

                // Guide flag 4 is set the first time only, and a broadcast lets the home screen
                // refresh its red-dot state.
                AppSettings.RegularUserGuideFlags.apply {
                    if (!hasFlag(4)) {
                        addFlag(4)
                        // 发送广播，通知主页更新红点状态
                        this@CameraRecordFragment.activity?.sendBroadcast(Intent("action.home.reward.red.dot.state.changed"))
                    }
                }

                // Navigation opens only once a config exists, since the screen needs the current
                // orientation mode.
                CameraConfigLiveData.value?.screenOrientationMode?.let { screenOrientationMode ->
                    NaviContainerActivity.start(activity, screenOrientationMode)
                }
            }

            R.id.btn_close_screen -> {
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(11))
                ScreenRestFragment.show(activity)
            }

            R.id.btn_take_photo -> {
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(4))
                recordViewModel.snapshot()
            }

            R.id.btn_file_manager -> {
                // 跳转到文件管理器
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(8))
                AppSettings.NewUserGuideFlags.apply {
                    if (!hasFlag(1)) {
                        addFlag(1)
                        // Sets the guide flag and clears the icon's overlay, which is where the
                        // attached badge is drawn, so the badge stays gone on later visits.
                        mBinding.iconThree.overlay.clear()
                    }
                }
                FileManagerActivity.start(activity)
            }

            R.id.btn_record_setting -> {
                // 录制设置
                if (CameraRecordLiveData.isRecordingOrProcessing()) {
                    ToastUtil.showText("请先停止录制")
                    return
                }
                // flashOn is the settings panel's visibility, bound to recordSettingView in
                // observeViewModels, and must already hold a value here. Event 6 is logged when
                // opening the panel and 7 when closing it.
                val settingVisible = recordViewModel.flashOn.value!!
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(if (!settingVisible) 6 else 7))
                AppSettings.NewUserGuideFlags.apply {
                    if (!hasFlag(2)) {
                        addFlag(2)
                        mBinding.iconSix.overlay.clear()
                    }
                }
                recordViewModel.toggleFlash()
            }

            R.id.btn_exit -> {
                // The dialog returns a choice: 1 leaves to the home screen and 2 exits the whole
                // app; any other value does nothing.
                ExitConfirmDialog.show(childFragmentManager) { which ->
                    when (which) {
                        1 -> {
                            EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(2))
                            (parentFragment as? RecordHomeFragment)?.leaveToHomeScreen()
                        }
                        2 -> {
                            EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(3))
                            activity.exitApp()
                        }
                    }
                }
            }

            R.id.btn_lock_video -> {
                // 锁定
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(5))
                val cameraRecordLiveData = CameraRecordLiveData
                // Locking only applies to a recording that is running or still processing;
                // otherwise the user is told nothing is being recorded.
                if (cameraRecordLiveData.isRecordingOrProcessing()) {
                    cameraRecordLiveData.setRecordLocked(true)
                    ToastUtil.showText("当前视频已锁定")
                } else {
                    ToastUtil.showText("当前未录制")
                }
            }

            R.id.btn_switch_camera -> {
                // 切换前后置相机
                if (CameraRecordLiveData.isRecordingOrProcessing()) {
                    ToastUtil.showText("请先停止录制")
                    return
                }
                // 防止快速重复点击
                if (System.currentTimeMillis() - lastClickTime < 1000) return
                val cameraConfig = CameraConfigLiveData
                // Toggles between facing values 1 and 2, and any value other than 1, including no
                // config, becomes 1. For example, 1 becomes 2 and logs event 14.
                val lensFacing = if (cameraConfig.value?.cameraLensFacing == 1) 2 else 1
                if (lensFacing == 2) {
                    EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(14))
                } else {
                    EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(13))
                }
                cameraConfig.setCameraLensFacing(lensFacing)
                lastClickTime = System.currentTimeMillis()
            }

            R.id.btn_go_gps_setting -> {
                // 打开GPS设置
                try {
                    EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(23))
                    // Starting the system location settings can fail on devices without that
                    // screen, so the failure is caught and shown as a toast.
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } catch (e: Exception) {
                    ToastUtil.showText("跳转失败，请手动开启定位服务")
                }
            }

            R.id.btn_close_gps_tips -> {
                // 关闭GPS提示
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(22))
                mBinding.llGpsSwitchContainer.setVisible(false)
                // Clearing the companion flag keeps the tip hidden on later resumes too, not just
                // for this view.
                gpsSwitchDismissed = false
            }

            R.id.btn_trip_history -> {
                // 行程历史
                this.context?.let {
                    // Signed-in users open the trip list; everyone else is sent to sign-in, and
                    // each path logs its own event.
                    if (AccountLiveData.isLoggedIn()) {
                        EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(15))
                        TripHistoryListActivity.startActivity(it)
                    } else {
                        EventDispatcher.postEvent(EventDispatcher.TrackEvent.LoginEvent(4))
                        AccountActivity.start(it)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 初始化布局
        mBinding = CameraBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and padding are set before any observer runs, because observers fire right
        // away with the current LiveData values and expect the views to be ready.
        initViews()
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen closes the settings panel and switches the status bar to dark text
        // for whatever screen shows next.
        recordViewModel.resetFlash()
        updateSystemBars(true)
    }

    override fun onResume() {
        super.onResume()
        // 恢复状态栏颜色
        view?.post { updateSystemBars(false) }
        if (gpsSwitchDismissed) {
            // 检查GPS状态并更新显示
            mBinding.llGpsSwitchContainer.setVisible(!isGpsEnabled())
        }
        // The abnormal-record dialog appears only while recording or processing, when the session
        // flag is set and the user has not chosen to stop seeing it.
        if (CameraRecordLiveData.isRecordingOrProcessing()) {
            if (AppSettings.sessionFlag){
                if (!AppSettings.isNoLongerShowRecordAbnormalDialog){
                    AbnormalRecordDialog.show(childFragmentManager)
                }
            }
        }

    }

    /**
     * 按需显示后台权限申请对话框
     */
    override fun onStart() {
        super.onStart()
        // The dialog appears only when the background window is enabled in the config and
        // background location cannot be used yet. Any answer clears the companion flag, and only a
        // positive answer opens the permission settings screen.
        if (isBiPermissionRequested) {
            CameraConfigLiveData.value?.let {
                if (it.enableBackstageWindow && !PermissionUtils.canUseBackgroundLocation()) {
                    BackstagePermissionRequestDialog.show(childFragmentManager) { start ->
                        isBiPermissionRequested = false
                        if (start) {
                            EventDispatcher.postEvent(EventDispatcher.TrackEvent.PermitEvent(52))
                            context?.let {
                                PermissionSettingActivity.start(
                                    it,
                                    "TYPE_BACKGROUND_PERMISSION"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the new surface and its size to the camera listener currently held by the view model;
     * with no camera there, the surface goes unused.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        recordViewModel.cameraLiveData.value?.onSurfaceSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Passes the ending surface to the current camera listener. Returning true lets the
        // TextureView release the SurfaceTexture itself after this callback.
        recordViewModel.cameraLiveData.value?.onSurfaceAvailable(surface)
        return true
    }

    /**
     * Size changes and frame updates need no handling here, because the preview size is fixed by
     * the layout params set in addPreviewTexture.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}
