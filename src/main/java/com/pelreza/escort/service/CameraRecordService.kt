/*
 * Runs as a foreground service that owns a CameraRecordAgent, keeps it initialised while
 * permissions allow, and drives segment-by-segment recording whose state lives in
 * CameraRecordLiveData. The agent reports back through the Listener callbacks (onPrepared,
 * onRecordStart, onRecordStop, onRecordError, onCameraError), and every stop or record error
 * funnels into checkRecordState, which starts the next segment, reinitialises the camera after
 * repeated failures, or finishes a pending exit. Clients reach the service through LocalBinder and
 * the CameraPreviewListener methods. LiveData observers apply configuration, watermark, location
 * and timer changes and show or remove the floating preview window. Shared flags such as
 * manualStop, recordLooping and exitRequested decide what follows each stop, and two main-thread
 * handlers keep delayed record and restart work apart from the three-minute idle timer that
 * releases the camera.
 */
package com.pelreza.escort.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService

import analytics.EventDispatcher
import app.context.AppContextHolder
import camera.CameraPreviewListener
import capture.CaptureConfig
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.CameraManualZoomLayout
import com.pelreza.escort.common.widget.EscortOverlayView
import com.pelreza.escort.entity.local.CameraRecordStatus
import com.pelreza.escort.entity.local.CameraSettingConfig
import com.pelreza.escort.ui.record.widget.floatwindow.BackstageFloatPreviewWindow
import com.pelreza.escort.worker.MediaCheckWorker
import ext.logError
import ext.logInfo
import ext.logWarning
import hitcheck.HitCheckHelper
import app.wechat.MediaEntityDao
import app.orientation.MainOrientationLiveData
import app.orientation.ScreenOrientationLiveData
import com.permissionx.guolindev.PermissionX
import app.agent.CameraRecordAgent
import app.core.AppSettings
import startup.AppInitializer
import app.state.CameraConfigLiveData
import app.state.CameraRecordLiveData
import app.state.LocationLiveData
import app.state.LocationSinkLiveData
import app.state.TimerLiveData
import app.util.ActivityTracker
import app.util.ToastUtil
import java.io.File

/**
 * 相机及录制相关的后台服务
 */
class CameraRecordService : LifecycleService(), CameraPreviewListener,
    CameraRecordAgent.Listener {
    /**
     * Created only in initCameraView and nulled by releaseCameraResources; every other use goes
     * through a null-safe call or sits inside a try block.
     */
    private var cameraEngine: CameraRecordAgent? = null
    private var overlayView: EscortOverlayView? = null
    private var backstageWindow: BackstageFloatPreviewWindow? = null
    /**
     * Set in onPrepared and cleared on release or camera error; startRecord does nothing while it
     * is false.
     */
    private var cameraPrepared = false
    /**
     * Once set, the next checkRecordState call after a stop routes back into onPreviewStop so the
     * service can shut down after the last segment is saved.
     */
    private var exitRequested = false
    /**
     * Guards initCameraView against building a second engine before onPrepared or a release clears
     * it.
     */
    private var cameraInitializing = false
    private var recordLooping = false  // 是否在循环录制模式
    /**
     * True after a user stop through onPreviewStart; it blocks auto-start in onPrepared and picks
     * which toast onRecordStop shows.
     */
    private var manualStop = false
    /**
     * Prevents overlapping asynchronous free-space checks; reset in the check callback and in
     * releaseCameraResources so a release during a check cannot leave it stuck.
     */
    private var checkingFreeSpace = false
    /**
     * Consecutive record errors; a successful stop or a release sets it back to 0, and
     * checkRecordState reinitialises the camera once it passes 5.
     */
    private var failedRecordCount = 0
    /**
     * Carries the delayed start, loop restart and camera reinitialisation tasks;
     * releaseCameraResources and onPrepared clear all of them at once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Drives the growing restart delay in onCameraError; onPrepared resets it after a successful
     * start.
     */
    private var cameraErrorCount = 0
    /**
     * Set by release() so that the next switch to the background shows the floating window
     * regardless of configuration; the foreground branch clears it.
     */
    private var skipBackstageWindow = false
    /**
     * Registered when a looping recording begins with isCheckHit enabled, and unregistered when
     * looping ends, when the config turns the check off, or on destroy.
     */
    private val cameraHelper by lazy { HitCheckHelper(this) }
    
    // 闲时释放摄像头的定时器
    private val freeCameraHandler = Handler(Looper.getMainLooper())
    /**
     * Last status seen by the CameraRecordLiveData observer, used to restart the idle timer only
     * when the status actually changes.
     */
    private var lastRecordStatus: CameraRecordStatus.CameraStatus? = null

    /**
     * Hands the service instance to in-process clients that bind to it, so they can call its
     * public methods directly.
     */
    class LocalBinder(private val service: CameraRecordService) : Binder() {
        fun getService(): CameraRecordService {
            return service
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // The base call lets LifecycleService advance its lifecycle before the binder is returned;
        // a new LocalBinder is created for every bind.
        super.onBind(intent)
        return LocalBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Entering the foreground first keeps the service in the foreground state while the other
        // services and receivers are being set up.
        startForegroundNotification()
        // 启动数据采集服务
        startService(Intent(this, DataCollectService::class.java))
        startService(Intent(this, LocationService::class.java))
        // The charging helper service only runs when at least one lab flag is set.
        if (AppSettings.hasAnyLabFlag()) {
            startService(Intent(this, ChargingSelfStartupService::class.java))
        }
        // 报警模块
        registerReceiver(
            alarmReceiver,
            IntentFilter("broadcast.action.alarm.open.night.mode"),
            Context.RECEIVER_NOT_EXPORTED
        )
        registerReceiver(
            alarmReceiver,
            IntentFilter("broadcast.action.alarm.stop.night.mode"),
            Context.RECEIVER_NOT_EXPORTED
        )
        registerReceiver(
            alarmReceiver,
            IntentFilter(ACTION_RELEASE_CAMERA),
            Context.RECEIVER_NOT_EXPORTED
        )
        // Media broadcasts carry a file URI as data, so the filter must declare the file scheme or
        // none of these actions would match.
        registerReceiver(sdCardReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_MEDIA_MOUNTED)
            addAction(Intent.ACTION_MEDIA_UNMOUNTED)
            addAction(Intent.ACTION_MEDIA_UNMOUNTABLE)
            addAction(Intent.ACTION_MEDIA_EJECT)
            addAction(Intent.ACTION_MEDIA_REMOVED)
            addDataScheme("file")
        })
        // The observers are bound to this service's lifecycle, so they are removed automatically
        // when it is destroyed.
        observeLiveData()
    }

    override fun onDestroy() {
        // Teardown order: camera and floating window first, then the idle timer, hit check and
        // foreground notification, then the helper services and receivers, and finally the
        // app-wide cleanup after super.onDestroy.
        releaseCameraResources()
        freeCameraHandler.removeCallbacksAndMessages(null)
        cameraHelper.unregister()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        stopService(Intent(this, LocationService::class.java))
        stopService(Intent(this, DataCollectService::class.java))
        unregisterReceiver(alarmReceiver)
        unregisterReceiver(sdCardReceiver)
        super.onDestroy()
        // 清理资源
        AppInitializer.destroy()
        ActivityTracker.exitApp()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val stickyId = super.onStartCommand(intent, flags, startId)
        // Every start command retries camera setup; initCameraView returns early while setup is
        // still running or once the camera is ready, so repeated starts are cheap.
        initCameraView()
        return stickyId
    }

    /**
     * 确认已经授予相机及悬浮窗权限
     */
    private fun hasRequiredPermissions(): Boolean {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        // Below API 23 the overlay permission is granted at install time, so only the camera
        // permission is checked there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)
    }

    /**
     * 释放所有硬件等资源
     */
    private fun releaseCameraResources(removeWindow: Boolean = true) {
        // Clearing the handler cancels any pending delayed start, loop restart or reinitialisation
        // that would otherwise run against a released engine.
        mainHandler.removeCallbacksAndMessages(null)
        if (removeWindow) {
            setBackstageWindow(null)
        }
        cameraEngine?.release()
        cameraEngine = null
        cameraPrepared = false
        // Resetting the failure count here means a reinitialisation triggered by repeated failures
        // starts counting again from 0.
        failedRecordCount = 0
        cameraInitializing = false
        checkingFreeSpace = false
    }

    fun setOverlayView(view: EscortOverlayView?) {
        overlayView = view
        // initCameraView also applies overlayView when it creates an engine, so it does not matter
        // whether this is called before or after the camera exists.
        cameraEngine?.setOverlay(view)
    }

    fun setBackstageWindow(window: BackstageFloatPreviewWindow?) {
        // The old window is always removed before the new one is added, so passing null just takes
        // the current window down.
        backstageWindow?.removeFromWindow()
        backstageWindow = window
        window?.addToWindow()
    }

    /** 相机就绪后，按配置和充电状态决定是否开始录制，否则启动闲时定时器 **/
    override fun onPrepared() {
        logInfo(TAG, "onCameraPrepared")
        cameraInitializing = false
        cameraPrepared = true
        cameraErrorCount = 0
        // Cancels any pending reinitialisation so it cannot tear down the camera that has just
        // become ready.
        mainHandler.removeCallbacksAndMessages(null)
        val autoStartRecord = CameraConfigLiveData.value?.isAutoStartRecord ?: false
        val isCharing = ChargingSelfStartupService.isCharging()
        val isEnableChargingSelfStartupConnectStartRecord =
            AppSettings.hasLabFlagTwoOrSix()
        logInfo(
            TAG,
            "onCameraPrepared->manualStop[$manualStop] , autoStart:[$autoStartRecord], isCharging:[$isCharing], isEnableChargingSelfStartupConnectStartRecord: [$isEnableChargingSelfStartupConnectStartRecord]"
        )
        val available = AppSettings.isStorageLocationAvailable
        // Recording resumes if auto-start is on, or a lab flag allows it while charging (both only
        // when the user has not stopped manually), or a loop was already running before the camera
        // was released; otherwise the camera is left idle and the release timer starts.
        if ((!manualStop && CameraConfigLiveData.value!!.isAutoStartRecord)
            || (!manualStop && isEnableChargingSelfStartupConnectStartRecord && isCharing)
            || recordLooping
        ) {
            // If storage is unavailable the method falls through to the idle timer instead of
            // starting a recording.
            if (available) { // 存储可用时延迟开始录制
                mainHandler.postDelayed({
                    EventDispatcher.postEvent(EventDispatcher.TrackEvent.CameraEvent(21))
                    pausePreview()
                }, 1000)
                // Returning here skips the idle timer because a recording is about to start.
                return
            }
        }
        startFreeCameraTimer()
    }

    /** 手动停止录制 **/
    override fun onPreviewStart() {
        logInfo(TAG, "stopRecord -- called")
        manualStop = true
        recordLooping = false
        stopRecord()
    }

    override fun pausePreview() {
        // Clearing manualStop lets later onPrepared calls auto-start recording again.
        manualStop = false
        startRecord()
    }

    override fun onRecordStart() {
        // Only the first segment of a loop registers the hit check and shows the toast; later
        // segments in the same loop skip this block.
        if (!recordLooping) {
            if (CameraConfigLiveData.value?.isCheckHit == true) {
                cameraHelper.register()
            }
            ToastUtil.showText("开始录制")
            recordLooping = true
        }
        CameraRecordLiveData.startRecording()
    }

    override fun onRecordStop(path: String) {
        logInfo(TAG, "record success")
        failedRecordCount = 0
        val record = CameraRecordLiveData.value
        // Lens facing 2 is stored as 1 and facing 1 as 2, and any other value falls back to 1;
        // e.g. facing 1 saves the video with the value 2.
        MediaEntityDao.saveVideo(
            when (CameraConfigLiveData.value?.cameraLensFacing) {
                2 -> 1
                1 -> 2
                else -> 1
            }, path, record.locked, record.locationAddress
        )
        // recordLooping is false after a manual stop or a background stop, so this branch ends the
        // session; the toast text depends on manualStop, and the background branch of the
        // orientation observer leaves it false.
        if (!recordLooping) {
            cameraHelper.unregister()
            if (manualStop) {
                ToastUtil.showText("停止录制")
            } else {
                ToastUtil.showText("停止录制，后台录制需配置中启用后台小窗")
            }
        }
        CameraRecordLiveData.resetStatus()
        // Must run after resetStatus so that a looped startRecord does not see the processing
        // status and return early.
        checkRecordState()
    }

    override fun snapshot() {
        // Without a configured record size the snapshot is skipped silently.
        val recordSize = CameraConfigLiveData.value?.recordSize ?: return
        // When there is no engine the call evaluates to null and the "camera not ready" toast is
        // shown instead.
        cameraEngine?.snapshot(MediaEntityDao.newImagePath(), recordSize.width, recordSize.height)
            ?: ToastUtil.showText("相机未就绪")
    }

    override fun onPreviewStop() {
        // If a recording is running, it is stopped first; the resulting onRecordStop or
        // onRecordError calls checkRecordState, which sees exitRequested and calls this method
        // again, and by then the status has been reset so the release branch runs.
        exitRequested = true
        if (CameraRecordLiveData.isRecordingOrProcessing()) {
            onPreviewStart()
        } else {
            releaseCameraResources()
            stopSelf()
            EventDispatcher.release()
        }
    }

    override fun setFocusMode(mode: CameraSettingConfig.CameraFocusMode) {
        cameraEngine?.setFocusMode(mode)
    }

    private fun startForegroundNotification() {
        // Notification channels exist only from API 26, so older versions build the notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelName = getString(R.string.str_camera_record_service_channel_name)
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setShowBadge(false)
            }
            manager.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .build()
        // Starting the foreground with a fixed ID of 1 keeps the service in the foreground for as
        // long as it runs.
        startForeground(1, notification)
    }

    override fun setZoom(ratio: Float) {
        // The ratio is forwarded to the engine's setExposure.
        cameraEngine?.setExposure(ratio)
    }

    override fun release() {
        // Only sets the flag; the floating window appears on the next background transition of the
        // orientation observer.
        skipBackstageWindow = true
    }

    override fun onSurfaceSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        cameraEngine?.addPreviewer(surface, width, height)
    }

    override fun onSurfaceAvailable(surface: SurfaceTexture) {
        cameraEngine?.removePreviewer(surface)
    }

    override fun onCaptureSuccess(path: String) {
        logInfo(TAG, "snapshot success")
        val cameraFacing = CameraConfigLiveData.value?.cameraLensFacing
        MediaEntityDao.saveImage(
            when {
                2 == cameraFacing -> 1
                1 == cameraFacing -> 2
                else -> 1
            }, path, LocationSinkLiveData.value ?: "未知"
        )
        ToastUtil.showText("照片已保存")
    }

    override fun onCaptureError(e: Exception) {
        logError(TAG, "snapshot failed", e)
        ToastUtil.showText("抓拍失败")
    }

    override fun onRecordError(e: Exception) {
        logError(TAG, "record failed", e)
        // Queues MediaCheckWorker with 30000L as its argument after each failed recording.
        MediaCheckWorker.enqueue(this, 30000L)
        e.message?.let { ToastUtil.showText(it) }
        // The failure count has to be updated before checkRecordState, which decides between a
        // retry and a reinitialisation based on it.
        failedRecordCount++
        CameraRecordLiveData.resetStatus()
        checkRecordState()
    }

    override fun onCameraError(requireRestart: Boolean, e: Exception) {
        logError(TAG, "onCameraError:requireRestart($requireRestart)", e)
        cameraPrepared = false
        cameraErrorCount++
        if (CameraRecordLiveData.isRecordingOrProcessing()) { // 如果是正在录制
            stopRecord()
        }
        // 释放摄像头资源
        releaseCameraResources()
        // 相机初始化异常处理
        if (requireRestart && cameraErrorCount <= 5) { // 需要重启
            // The delay grows with each consecutive error: 15 s after the first, 30 s after the
            // second, up to 75 s after the fifth; a sixth error, or any error that needs no
            // restart, shows a toast and stops the service.
            val delayChange = 15000L * cameraErrorCount // 持续增加
            // Posted after releaseCameraResources has cleared mainHandler, so this task survives
            // that clear.
            mainHandler.postDelayed({ reinitializeCamera() }, delayChange)
        } else {
            ToastUtil.showText("相机初始化异常，请重启手机再试")
            stopSelf()
        }
    }

    /**
     * 自己尝试重新初始化
     */
    private fun reinitializeCamera() {
        // This also removes the floating window. It is added back below unless
        // MainOrientationLiveData.instance.isReversePortrait() is true.
        releaseCameraResources() // 断开Service和摄像头的关联
        cameraEngine = null
        cameraPrepared = false
        initCameraView()
        if (!MainOrientationLiveData.instance.isReversePortrait()) {
            setBackstageWindow(BackstageFloatPreviewWindow(this))
        }
        // Tells other components that a fresh engine has been created and that initCameraView is
        // running again.
        sendBroadcast(Intent("escort.camera.service.reinitialized"))
    }

    /**开始录制**/
    private fun startRecord() {
        // check permission
        if (!checkRecordPermissions()) {
            logInfo(TAG, "_startRecord -> permission not granted , return")
            return
        }
        logInfo(TAG, "_startRecord -> start check free space")
        // A second start request during a pending free-space check only shows a "please wait"
        // toast.
        if (checkingFreeSpace) {
            logInfo(TAG, "_startRecord -> the checking free space, return")
            ToastUtil.showResource(R.string.toast_record_wait)
            return
        }
        checkingFreeSpace = true
        // check space
        MediaEntityDao.checkFreeSpace { canAllocateStorage ->
            checkingFreeSpace = false
            logInfo(
                TAG,
                "_startRecord -> space check success," + "canAllocateStorage($canAllocateStorage)"
            )
            if (!canAllocateStorage) {
                // In reverse portrait the low-storage warning goes out as a broadcast; otherwise
                // it is shown as a toast.
                if (MainOrientationLiveData.instance.isReversePortrait()) {
                    sendBroadcast(Intent("escort.service.camera.under.capacity"))
                } else {
                    ToastUtil.showResource(R.string.toast_under_capacity)
                }
                return@checkFreeSpace
            }
            if (cameraPrepared && cameraEngine != null) {
                // A start or stop already in progress wins; this request is dropped without
                // changing the status.
                if (CameraRecordLiveData.isProcessing()) {
                    logInfo(TAG, "_startRecord -> current is process record,return")
                    return@checkFreeSpace
                }
                try {
                    // The status is set to processing before the engine call, so stopRecord and
                    // other start requests ignore it until the engine reports back through
                    // onRecordStart or onRecordError.
                    CameraRecordLiveData.setRecordStatus(CameraRecordStatus.CameraStatus.STATUS_PROCESSING)
                    val path = MediaEntityDao.newVideoPath()
                    val curConfig = CameraConfigLiveData.value!!
                    // Stores the new file path and the segment length from the config; the timer
                    // observer later compares elapsed time against this total duration to end the
                    // segment.
                    CameraRecordLiveData.updateRecordFile(
                        path,
                        curConfig.recordDuration.duration
                    )
                    cameraEngine!!.startRecord(
                        path,
                        curConfig.recordSize.width,
                        curConfig.recordSize.height,
                        curConfig.isRecordAudio
                    )
                    logInfo(TAG, "_startRecord -> finish")
                } catch (e: Exception) {
                    logError(TAG, "_startRecord -> failed", e)
                    // A synchronous failure resets the status so later start requests are not
                    // blocked by the processing state.
                    CameraRecordLiveData.resetStatus()
                }
            } else {
                // With no prepared camera the request is dropped and the status is left unchanged.
                logInfo(TAG, "_startRecord -> camera is not prepared,return")
            }
        }
    }

    private fun stopRecord() {
        logInfo(TAG, "_stopRecord -- called")
        // While another start or stop is in progress the request is ignored, so a stop arriving
        // during a start is lost.
        if (CameraRecordLiveData.isProcessing()) {
            logInfo(TAG, "_stopRecord-> record status is processing , return")
        } else {
            try {
                CameraRecordLiveData.setRecordStatus(CameraRecordStatus.CameraStatus.STATUS_PROCESSING)
                // If the engine is null, the call throws and the catch resets the status back from
                // processing.
                cameraEngine!!.stopRecord()
                logInfo(TAG, "_stopRecord-> finish")
            } catch (e: Exception) {
                logError(TAG, "_stopRecord-> failed", e)
                CameraRecordLiveData.resetStatus()
            }
        }
    }

    private fun checkRecordState() {
        // The pending exit takes priority over looping, so no new segment starts once shutdown has
        // been requested.
        if (exitRequested) {
            logInfo(TAG, "checkState -> require exit sign , stop service")
            onPreviewStop()
        } else if (failedRecordCount <= 5) {
            logInfo(TAG, "checkState->FailedCount($failedRecordCount),Looping($recordLooping)")
            if (recordLooping) { // 如果是循环录制模式
                mainHandler.postDelayed(
                    { startRecord() },
                    if (failedRecordCount != 0) 1000L else 0L
                )
            }
        } else if (failedRecordCount > 5) {
            logInfo(TAG, "record failed to more times , re init")
            // reinitializeCamera goes through releaseCameraResources, which resets
            // failedRecordCount to 0.
            reinitializeCamera()
        } else {
            logInfo(TAG, "record failed , and stop record")
            ToastUtil.showText("多次录制失败，请重启APP或者设备重试")
        }
    }

    /**
     * Public so callers can check before starting a recording; the microphone permission is
     * required only when the current config records audio.
     */
    fun checkRecordPermissions(): Boolean {
        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)) {
            ToastUtil.showText("未授予相机权限，无法开始录制")
            return false
        }
        val config = CameraConfigLiveData.value
        if (config != null && config.isRecordAudio && !PermissionX.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            ToastUtil.showText("未授予录音权限，无法开始录制")
            return false
        }
        return true
    }

    private fun initCameraView() {
        logInfo(TAG, "tryInitCameraView called")
        // Without both camera and overlay permissions the service stops itself rather than keeping
        // an unusable camera.
        if (!hasRequiredPermissions()) {
            logWarning(TAG, "permission not granted,stop")
            stopSelf()
            return
        }
        logInfo(TAG, "onStartCommand-> permission granted ，start try init camera")
        if (cameraInitializing) { // 如果正在初始化中
            logInfo(TAG, "tryInitCameraView -> current is initializing , return")
            return
        }
        // Once an engine exists and reports prepared, later calls skip setup; an engine that
        // exists but is not yet prepared is caught by the cameraInitializing check above.
        if (cameraEngine != null && cameraPrepared) {
            logInfo(TAG, "tryInitCameraView -> camera record module has been initialized , return")
            return
        }
        cameraInitializing = true
        // The engine reports back to this service as its listener; cameraInitializing stays true
        // until onPrepared or a release clears it.
        cameraEngine = CameraRecordAgent(applicationContext, this).apply {
            setOverlay(overlayView)
            val config = CameraConfigLiveData.value!!
            setCameraId(config.wideCameraConfig?.cameraId)
            // The preview size is taken from the encoder size that the video quality derives from
            // the record width, the same value the config observer uses.
            val encoderSize = config.videoQuality.getEncoderSize(config.recordSize.width)
            setPreviewSize(encoderSize.width, encoderSize.height)
            // The night-mode aePercent is passed through setZoom, while the last manual zoom scale
            // ratio, if any, is passed through setExposure.
            setZoom(config.nightModeConfig.aePercent)
            setFacing(config.cameraLensFacing)
            setEnabled(config.enableVideoStability)
            setFocusMode(config.cameraFocusMode)
            val oldVal = CameraManualZoomLayout.getMLastEventScaleFactorRatio()
            oldVal?.let { setExposure(it.toFloat()) }
        }
    }

    private val alarmReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            logInfo(TAG, "alarm received : ${intent?.action}")
            when (intent?.action) {
                "broadcast.action.alarm.open.night.mode" -> {
                    // save = false applies the night-mode change for this session without storing
                    // it.
                    CameraConfigLiveData.updateNightMode(true, save = false)
                }
                "broadcast.action.alarm.stop.night.mode" -> {
                    CameraConfigLiveData.updateNightMode(false, save = false)
                }
                ACTION_RELEASE_CAMERA -> {
                    // 正在录制则先停止录制
                    if (CameraRecordLiveData.isRecordingOrProcessing()) {
                        // Going through onPreviewStart counts as a manual stop, so looping ends
                        // and the camera is not auto-restarted when it prepares again.
                        onPreviewStart()
                    }
                    // 释放摄像头
                    releaseCameraResources(removeWindow = false)
                }
            }
        }
    }

    private val sdCardReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            logInfo(TAG, "sdcard receiver action: ${intent?.action}")
            when (intent?.action) {
                Intent.ACTION_MEDIA_MOUNTED -> try { //存储卡插入
                    CameraConfigLiveData.refreshStorageInfo()
                    // A newly mounted card refreshes storage info and queues MediaCheckWorker with
                    // 0L.
                    MediaCheckWorker.enqueue(AppContextHolder.getAppContext().applicationContext, 0L)
                } catch (e: Exception) {
                    logError(TAG, "action[android.intent.action.MEDIA_MOUNTED] fail.", e)
                }
                Intent.ACTION_MEDIA_EJECT -> try { // 存储卡拔出
                    // The configured storage path is turned into a file URI so it can be compared
                    // with the ejected volume carried in the intent data.
                    val eStorageUri = Uri.fromFile(
                        File(CameraConfigLiveData.value?.videoStorageLocation?.path.toString())
                    )
                    // Ejections of any other volume are ignored.
                    if (eStorageUri != intent?.data) { // 不是当前配置的存储卡拔出了
                        return
                    }
                    if (CameraRecordLiveData.isRecordingOrProcessing()) { // 当前正在录制
                        // Stopping through onPreviewStart ends looping so no new segment targets
                        // the removed card.
                        onPreviewStart()
                    }
                    // Storage availability is recomputed before the delayed app restart, so the
                    // next onPrepared knows whether recording can start.
                    AppSettings.isStorageLocationAvailable =
                        CameraConfigLiveData.hasCurrentStorage(this@CameraRecordService)
                    // 重启APP
                    RestartAppService.startDelayed(AppContextHolder.getAppContext().applicationContext, 1500L)
                } catch (e: Exception) {
                    logError(
                        TAG,
                        "action[android.intent.action.MEDIA_EJECT] fail.",
                        e
                    )
                }
            }
        }
    }

    private fun observeLiveData() {
        MainOrientationLiveData.instance.observe(this, { onProcess ->
            logInfo(TAG, "onProcess State Changed :$onProcess")
            when (onProcess) {
                // Handles the state logged as background: a floating window is shown when
                // release() asked for it, or when the config enables it while recording; otherwise
                // a running recording is stopped with looping and manualStop both off, which leads
                // onRecordStop to the background-window toast.
                5 -> {
                    logInfo(TAG, "process is in background")
                    if (skipBackstageWindow || (CameraConfigLiveData.value!!.enableBackstageWindow
                                && CameraRecordLiveData.isRecordingOrProcessing())
                    ) {
                        setBackstageWindow(BackstageFloatPreviewWindow(this))
                    } else if (CameraRecordLiveData.isRecordingOrProcessing()) {
                        recordLooping = false
                        stopRecord()
                        manualStop = false
                    }
                }
                2 -> {
                    logInfo(TAG, "process is in foreground")
                    // Back in the foreground the floating window is removed and the one-shot skip
                    // flag is cleared.
                    setBackstageWindow(null)
                    skipBackstageWindow = false
                }
            }
        })
        TimerLiveData.observe(this, { timeInMills ->
            overlayView?.updateData(millisecond = timeInMills)
            // 是否到达最长录制时长
            val lastRecord = CameraRecordLiveData.value
            // Ends the current segment once elapsed time passes its total duration; e.g. start
            // 1000 and total 60000 stop the segment at tick 61001, and onRecordStop then starts
            // the next one if looping.
            if ((CameraRecordStatus.CameraStatus.STATUS_RECORDING == lastRecord.status || lastRecord.recordStartTime != 0L)
                && timeInMills - lastRecord.recordStartTime > lastRecord.totalDuration
            ) {
                stopRecord()
            }
        })
        LocationLiveData.observe(this, { location ->
            val address = LocationSinkLiveData.value
            overlayView?.updateLocation(location, address)
            // The address falls back to "未知" when none is known, matching the value stored with
            // snapshots.
            CameraRecordLiveData.updateLocationAddress(address ?: "未知")
        })
        CameraConfigLiveData.observe(this, { config ->
            if (!config.isCheckHit) {
                cameraHelper.unregister()
            }
            if (config.isEnableWatermark) {
                // The overlay is created only once; later config changes just update item
                // visibility using three flag bits of the watermark setting.
                if (overlayView == null) {
                    val newOverlayView = EscortOverlayView(this)
                    newOverlayView.updateData(
                        ScreenOrientationLiveData.instance.value,
                        TimerLiveData.value!!
                    )
                    newOverlayView.updateLocation(LocationLiveData.value, LocationSinkLiveData.value)
                    setOverlayView(newOverlayView)
                }
                overlayView?.setItemVisibility(
                    config.isWatermarkEnableFlag(2),
                    config.isWatermarkEnableFlag(4),
                    config.isWatermarkEnableFlag(8)
                )
            } else {
                setOverlayView(null)
            }
            // Every config change is pushed to a live engine; when there is no engine these calls
            // are skipped and initCameraView applies the config later.
            cameraEngine?.setZoom(config.nightModeConfig.aePercent)
            cameraEngine?.setFacing(config.cameraLensFacing)
            cameraEngine?.setCameraId(config.wideCameraConfig?.cameraId)
            cameraEngine?.setEnabled(config.enableVideoStability)
            cameraEngine?.setFocusMode(config.cameraFocusMode)
            val encoderSize = config.videoQuality.getEncoderSize(config.recordSize.width)
            overlayView?.updateTargetWidth(encoderSize.width)
            // The encoder width is shared with the overlay, CaptureConfig and the engine's preview
            // size, so all three agree.
            CaptureConfig.setEncoderWidth(encoderSize.width)
            cameraEngine?.setPreviewSize(encoderSize.width, encoderSize.height)
            
            // 配置更新后重新开启闲时定时器
            startFreeCameraTimer()
        })
        ScreenOrientationLiveData.instance.observe(this, { orientation ->
            overlayView?.updateData(orientation)
        })
        
        // 监听录制状态变化，用于重置闲时定时器
        CameraRecordLiveData.observe(this, { status ->
            if (lastRecordStatus != status.status) {
                logInfo(TAG, "record status changed , old :$lastRecordStatus , new : ${status.status}")
                startFreeCameraTimer()
            }
            lastRecordStatus = status.status
        })
    }
    
    /**
     * 启动闲时释放摄像头的定时器
     * 规则：空闲状态下3分钟后释放相机
     */
    private fun startFreeCameraTimer() {
        // 清除之前的定时器
        freeCameraHandler.removeCallbacksAndMessages(null)
        // The timer only runs while idle; a recording or processing status leaves it cancelled.
        if (CameraRecordLiveData.value.status != CameraRecordStatus.CameraStatus.STATUS_IDLE) {
            return
        }
        // 180 * 1000 gives 180000 ms, i.e. three minutes.
        val duration = (180 * 1000).toLong()
        logInfo(TAG, "current is idle , start camera free timer : 180s")
        // 启动新的3分钟定时器
        freeCameraHandler.postDelayed({
            // 再次确认条件
            if (CameraRecordLiveData.value.status != CameraRecordStatus.CameraStatus.STATUS_IDLE) {
                return@postDelayed
            }
            logInfo(TAG, "time up ，start free camera")
            // The floating window stays, and the broadcast lets other components react to the
            // released camera; a later start command calls initCameraView again.
            releaseCameraResources(removeWindow = false)
            sendBroadcast(Intent(ACTION_CAMERA_RELEASED_FOR_DORMANT))
        }, duration)
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "channel_id_camera_record_service"

        /**
         * Sent by the idle timer after it has released the camera.
         */
        const val ACTION_CAMERA_RELEASED_FOR_DORMANT = "escort.service.camera.released.for.dormant"

        /**
         * Received by alarmReceiver; it stops any recording as a manual stop and releases the
         * camera while keeping the floating window.
         */
        const val ACTION_RELEASE_CAMERA = "escort.service.release.camera"

        const val TAG = "CameraRecordService"
    }
}
