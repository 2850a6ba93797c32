/*
 * Runs camera recording as a sticky foreground service that holds one Recorder and an optional
 * floating control window, and hands itself to bound clients through LocalBinder. onStartCommand
 * builds the Recorder through initRecorder, and the RecorderListener callbacks then drive
 * everything else. onPrepared marks the camera ready and may auto-start. Each stopped or failed
 * segment resets RecordStatusManager and calls recoverCamera, which either starts the next segment
 * or, after three record failures, rebuilds the recorder. Recording state is shared through
 * RecordStatusManager, where STATUS_PROCESSING keeps start and stop requests from overlapping.
 */
package com.pelreza.escort.common.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.CameraRecordStatus
import com.pelreza.escort.module.camera.widget.FloatingCameraCtrlWindow
import com.pelreza.escort.module.datacollect.service.LocationService
import base.core.app.AppHolder
import base.core.business.media.recorder.RecordFiles
import base.core.business.media.recorder.Recorder
import base.core.business.media.callback.CameraRecorder
import base.core.business.media.callback.RecorderListener
import base.core.business.media.state.CameraConfigLiveData
import base.core.business.media.state.GnssMonitor
import base.core.business.media.state.LocationStore
import base.core.business.media.state.RecordStatusManager
import base.core.business.media.logging.AppLogger
import base.core.util.Toaster
import base.core.util.helper.Logs
import base.core.util.helper.showToast
import base.core.util.status.StorageStatus

@SuppressLint("WakelockTimeout")
class CameraRecordService : LifecycleService(), CameraRecorder {
  private val logger by lazy { AppLogger(this, "CameraRecordService") }
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Fed timestamps by GnssMonitor, and compared against the start time that onRecordStarted takes
   * from System.currentTimeMillis. A recordStartTime of 0 means no segment is running. With a
   * start of 1000 and a totalDuration of 60000, a tick at 61000 gives 60000 >= 60000, so
   * stopRecord is posted to the main thread; onRecordStopped then restarts, which splits recording
   * into fixed-length segments.
   */
  private val durationListener: (Long) -> Unit = {
    RecordStatusManager.getValue()?.let { status ->
      if (status.recordStartTime != 0L && (it - status.recordStartTime) >= status.totalDuration) {
        mainHandler.post { stopRecord() }
      }
    }
  }
  private var recorder: Recorder? = null// 摄像机
  private var cameraWindow: FloatingCameraCtrlWindow? = null
  private var initRetryCount = 0 // 重试次数
  /**
   * Only onPrepared sets this to true. It is written outside the main-thread post, and
   * initRecorder skips rebuilding while it is true and a recorder exists.
   */
  @Volatile private var prepared = false// 相机已被初始化，[alive]
  private var recordRetryCount = 0 // 重试次数
  private val locationIntent by lazy { Intent(this, LocationService::class.java) }

  /**
   * 向绑定方提供服务实例
   */
  inner class LocalBinder(val service: CameraRecordService) : Binder()

  override fun onBind(intent: Intent): IBinder {
    /**
     * The super call lets LifecycleService dispatch its lifecycle events, which lifecycle-bound
     * observers such as the StorageStatus one depend on.
     */
    super.onBind(intent)
    return LocalBinder(this)
  }

  override fun onCreate() {
    super.onCreate()
    // A service launched with startForegroundService must call startForeground promptly, so the
    // notification is posted before any other setup.
    setupForegroundNotification()
    logger.begin()
    // 开始监听 GPS 信息
    GnssMonitor.start()
    // The observer is tied to this service's lifecycle, so it stops receiving updates once the
    // service is destroyed.
    StorageStatus.observe(this, cameraConfigObserver)
  }

  override fun onDestroy() {
    super.onDestroy()
    // This tears down what initRecorder and showWindow set up, including the LocationService that
    // initRecorder started.
    replaceRecorder(null)
    attachCameraWindow(null)
    GnssMonitor.stop()
    logger.end()
    AppHolder.context().stopService(locationIntent)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)
    // Each start request calls initRecorder. That call returns early once the camera is prepared,
    // so repeated starts do not rebuild the camera.
    initRecorder()
    return START_STICKY
  }

  override fun onTaskRemoved(intent: Intent?) {
    super.onTaskRemoved(intent)
    // Removing the app's task drops the notification and stops the service, which then runs the
    // onDestroy cleanup.
    ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
    stopSelf()
  }

  override fun onUnbind(intent: Intent?): Boolean {
    return super.onUnbind(intent)
  }

  private fun setupForegroundNotification() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      val name = getString(R.string.str_camera_record_service_channel_name)
      val channel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH).apply {
          setShowBadge(false)
        }
      manager.createNotificationChannel(channel)
    }
    val notification = NotificationCompat.Builder(this, CHANNEL_ID)
      .setSmallIcon(applicationInfo.icon)
      .build()
    startForeground(1, notification)
  }

  private val recordCallback = object : RecorderListener {
    override fun onPrepared() {// 相机准备完成，可以进行录制操作
      prepared = true
      mainHandler.post {
        // This assumes the camera config is loaded by the time the camera is prepared; a null
        // value throws here.
        val cameraConfig = CameraConfigLiveData.value!!
        // 自动开始录制
        if (cameraConfig.isAutoStartRecord) {
          start()
        }
      }
    }

    override fun onPrepareFailed(e: Exception) {// 相机启动异常，重新启动相机
      prepared = false
      // 3次等待，每次等待5秒种
      initRetryCount++
      if (initRetryCount <= 3) {
        // Retries run five seconds apart: with counts 1, 2 and 3 the recorder is rebuilt, and at 4
        // the service gives up and releases the camera. Only onRecordStopped resets the count.
        mainHandler.postDelayed({
          initRecorder()
          // A non-null recorder only means construction did not throw. The broadcast announces the
          // rebuild, and a window that was showing is recreated for the new recorder.
          if (recorder != null) {
            this@CameraRecordService.sendBroadcast(
              Intent("com.pelreza.escort.service.camera.reinitialized")
            )
            // 悬浮窗也需要重新创建并显示出来
            if (cameraWindow != null) {
              showWindow()
            }
          }
        }, 5000)
      } else {
        mainHandler.post {
          Toaster.show("相机初始化失败，请重启 APP 再试")
          releaseCamera()
        }
      }
    }

    override fun onRecordFailed(e: Exception) {// 录制中出现异常，重新录制
      mainHandler.post {
        // Each record failure counts toward the three-failure limit in recoverCamera, which
        // decides between a plain restart and a full rebuild.
        recordRetryCount++
        RecordStatusManager.reset()
        recoverCamera()
      }
    }

    override fun onPhotoSaved(filePath: String) {
      // Unlike the other callbacks, the photo is stored on the callback's own thread, tagged with
      // the start location's address; only the toast goes to the main thread.
      RecordFiles.saveRecord(filePath, LocationStore.instance.startLocation().address)
      mainHandler.post {
        showToast(AppHolder.context(), "照片已保存")
      }
    }

    override fun onCaptureFailed(e: Throwable) {
      mainHandler.post {
        showToast(
          AppHolder.context(),
          "image capture have some error :${e.message}"
        )
      }
    }

    override fun onRecordStarted() {// 开始录制
      mainHandler.post {
        // The toast appears only when stopAndDisable had cleared autoRestart. Setting it back to
        // true lets later segments restart without a toast.
        if (!autoRestart) Toaster.show("开始录制")
        autoRestart = true
        val location = GnssMonitor.currentLocation()
        RecordStatusManager.setLocation(location)
        RecordStatusManager.setStatus(CameraRecordStatus.CameraStatus.STATUS_RECORDING)
        // durationListener stops the segment once its duration has passed since this start time.
        RecordStatusManager.setRecordStartTime(System.currentTimeMillis())
      }
    }

    override fun onRecordStopped(filePath: String) {// 录制结束
      mainHandler.post {
        // A clean stop clears both retry counters, so only consecutive failures reach the limits.
        recordRetryCount = 0
        initRetryCount = 0
        RecordFiles.saveRecord(filePath, LocationStore.instance.endLocation().address)
        if (!autoRestart) Toaster.show("停止录制")
        RecordStatusManager.reset()
        // When autoRestart is still true, this begins the next segment right away.
        recoverCamera()
      }
    }
  }

  private val cameraConfigObserver = Observer<Int> {
    // 存储状态为 2 时移除悬浮窗
    if (it == 2) {
      attachCameraWindow(null)
    }
  }

  override fun start() {
    startRecord()
  }

  /**
   * Only stopAndDisable clears this flag, and onRecordStarted sets it again. recoverCamera starts
   * a new segment only while it is true.
   */
  private var autoRestart = true// 控制恢复
  override fun stopAndDisable() {
    autoRestart = false
    stopRecord()
  }

  override fun showWindow() {
    attachCameraWindow(FloatingCameraCtrlWindow(this))
  }

  override fun refreshPreview() {
    // 定义当前预览窗口
    recorder?.setPreviewSurface(RecordFiles.currentSurface(), 1920, 1080)
  }

  override fun onSurfaceAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    recorder?.setPreviewSurface(surface, width, height)
  }

  override fun onSurfaceDestroyed(surface: SurfaceTexture) {
    recorder?.releasePreviewSurface(surface)
  }

  // 初始化摄像机
  fun initRecorder() {
    // Both conditions must hold to skip. An existing but unprepared recorder is released and
    // replaced.
    if (prepared && recorder != null) return
    var newRecorder: Recorder? = null
    try {
      newRecorder = Recorder(this, recordCallback)
      GnssMonitor.addDurationListener(durationListener)
      ContextCompat.startForegroundService(AppHolder.context(), locationIntent)// 定位服务
    } catch (ex: Exception) {
      // On failure the old recorder is still released, leaving recorder null, which callers check
      // before broadcasting.
      newRecorder = null
    }
    replaceRecorder(newRecorder)// 为空时释放资源
  }

  fun replaceRecorder(newRecorder: Recorder?) {
    // Releasing before the swap keeps at most one recorder alive.
    recorder?.release()
    recorder = newRecorder
  }

  // attach to window
  fun attachCameraWindow(window: FloatingCameraCtrlWindow?) {
    cameraWindow?.destroy()
    cameraWindow = window
    if (window != null) {
      // The back-reference is set before attaching, so the window's controls can reach this
      // service as soon as it is shown.
      window.cameraRecordImpl = this
      cameraWindow?.attachToWindow()
    }
  }

  fun startRecord() {
    // Runtime permissions exist only from M. Audio permission is required only when the config
    // records audio.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this@CameraRecordService, permission) == PackageManager.PERMISSION_GRANTED
      }

      if (!hasPermission(Manifest.permission.CAMERA)) {
        Toaster.show("未授予相机权限，无法开始录制")
        return
      }
      val cameraConfig = CameraConfigLiveData.value
      if (cameraConfig?.isRecordAudio == true) {
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
          Toaster.show("未授予录音权限，无法开始录制")
          return
        }
      }
    }

    // The result comes back through a callback. A refusal either broadcasts under-capacity, which
    // receivers can act on, or shows a no-storage toast.
    RecordFiles.requestStorage { acceptable ->
      if (!acceptable) {
        if (StorageStatus.isUnderCapacity()) {
          sendBroadcast(Intent("com.pelreza.escort.service.camera.under.capacity"))
        } else {
          Toaster.show(R.string.app_camera_record_failed_by_no_storage_enough_please_save)
        }
      } else {
        Logs.log(this@CameraRecordService, "CameraRecordService", "_startRecord")
        if (!prepared || recorder == null) {
          showToast(AppHolder.context(), "camera is not prepared，please try again latter")
          return@requestStorage
        }
        // A start or stop is already in flight, so a second request is dropped.
        if (RecordStatusManager.isProcessing()) {
          return@requestStorage
        }
        // The status stays PROCESSING until onRecordStarted sets RECORDING or a stop or failure
        // callback resets it.
        RecordStatusManager.setStatus(CameraRecordStatus.CameraStatus.STATUS_PROCESSING)
        synchronized(this) {
          val filePath = RecordFiles.newVideoPath()
          RecordStatusManager.setFilePath(filePath)
          val cameraConfig = CameraConfigLiveData.value!!
          RecordStatusManager.setDuration(cameraConfig.recordDuration.duration)
          val cameraConfig2 = CameraConfigLiveData.value!!
          recorder?.startRecording(filePath, cameraConfig2.recordSize.width, cameraConfig2.recordSize.height, cameraConfig2.isRecordAudio)
        }
      }
    }
  }

  fun stopRecord() {
    // This uses the same guard as startRecord. The outcome arrives through the listener callbacks,
    // not from this call.
    if (RecordStatusManager.isProcessing()) {
      return
    }

    RecordStatusManager.setStatus(CameraRecordStatus.CameraStatus.STATUS_PROCESSING)
    synchronized(this) {
      recorder?.stopRecording()
    }
  }

  /**
   * 相机恢复，记录数可以认为是录制异常发生的次数
   */
  fun recoverCamera() {
    // With recordRetryCount at 1 or 2, recording simply restarts if allowed. At 3, the recorder is
    // rebuilt and the count starts over.
    if (recordRetryCount < 3) {
      if (autoRestart) {
        startRecord()
      }
    } else {
      // Clearing prepared and recorder first makes initRecorder rebuild, and starts wait for onPrepared.
      prepared = false
      replaceRecorder(null)
      initRecorder()
      if (recorder != null) {
        this@CameraRecordService.sendBroadcast(Intent("com.pelreza.escort.service.camera.reinitialized"))
        // 悬浮窗也需要重新创建并显示出来
        if (cameraWindow != null) {
          showWindow()
        }
      }
      recordRetryCount = 0
    }
  }

  /**
   * [releaseCamera] 完全销毁相机组件，包括摄像头实时画面显示悬浮窗
   */
  fun releaseCamera() {
    replaceRecorder(null)
    attachCameraWindow(null)
    // The service itself keeps running after this, and a later start request can run initRecorder
    // again.
    logger.end()
    RecordStatusManager.reset()
  }

  companion object {
    private const val CHANNEL_ID = "channel_id_camera_record_service"
  }
}
