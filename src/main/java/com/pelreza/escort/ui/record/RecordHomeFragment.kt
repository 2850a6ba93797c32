/*
 * Gates camera recording on runtime permissions, then starts CameraRecordService as a foreground
 * service and shows CameraRecordFragment in the container. Between onStart and onStop it binds to
 * that service and passes the service instance to the activity-scoped CameraViewModel. During that
 * time it also listens for three service broadcasts, which rebind the service, warn about free
 * space, or release the preview. onResume applies the configured orientation and starts a
 * permission request, and the isPermissionInvestigation flag links requestPermissions,
 * onPermissionsResult and the dialogs so that only one request runs at a time. Background
 * recording and leaving to the home screen go through a settings activity launched for a result,
 * which may enable the backstage window.
 */
package com.pelreza.escort.ui.record

import analytics.EventDispatcher
import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.ArraySet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FrameTextBinding2
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.BuildFlavor
import com.pelreza.escort.entity.local.CameraRecordStatus
import com.pelreza.escort.service.CameraRecordService
import com.pelreza.escort.ui.mine.setting.permission.PermissionSettingActivity
import com.pelreza.escort.ui.permission.PermissionHomeFragment
import com.pelreza.escort.ui.promotion.suspension.BasePromotionFragment
import com.pelreza.escort.ui.record.dialog.BackstagePermissionRequestDialog
import com.pelreza.escort.ui.record.dialog.FreeSpaceNotEnoughDialog
import com.pelreza.escort.ui.record.dialog.RecordPermissionDeniedDialog
import com.pelreza.escort.ui.record.dialog.RecordPermissionDescDialog
import app.core.AppSettings
import app.core.PermissionUtils
import ext.logInfo
import ext.logVerbose
import ext.setVisible
import com.permissionx.guolindev.PermissionX
import app.state.CameraConfigLiveData
import app.state.CameraRecordLiveData
import app.util.ToastUtil
import app.home.CameraViewModel

class RecordHomeFragment : BasePromotionFragment(1), PermissionHomeFragment.PermissionCallback {

    companion object {
        private const val TAG = "RecordHomeFragment"
    }

    /**
     * Assigned in onCreateView, so getFloatContainer, the click handlers and the receiver need the
     * view to exist before they run.
     */
    private lateinit var mBinding: FrameTextBinding2

    /**
     * Scoped to the activity, so the camera set by the service connection is also seen by anything
     * else that gets CameraViewModel from the same activity.
     */
    private val viewModel: CameraViewModel by lazy {
        ViewModelProvider(requireActivity())[CameraViewModel::class.java]
    }

    /**
     * One instance is registered in onStart and unregistered in onStop.
     */
    private val recordReceiver: RecordReceiver = RecordReceiver()

    /**
     * 尝试绑定服务之后返回的句柄
     */
    private var isServiceBound: Boolean = false

    /**
     * Set to true when requestPermissions starts and cleared when recording starts or a dialog is
     * dismissed; while true, onResume and the placeholder tap do not start another request.
     */
    private var isPermissionInvestigation: Boolean = false

    /**
     * 是否为开启录音而单独请求音频权限
     */
    private var isFirstGrantedAudioPermission: Boolean = false

    /**
     * The same string is used as the page name for the enter and exit events and for the
     * denial-dialog tracking event.
     */
    override fun getToolbarTitle(): String {
        return "cameraActivity"
    }

    override fun getFloatContainer(): FrameLayout {
        return mBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FrameTextBinding2.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The recording fragment is closed whenever the page pauses; onResume requests permissions
     * again, and a granted result shows the fragment again through onPermissionsResult.
     */
    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
        CameraRecordFragment.close(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        val settings = CameraConfigLiveData.value
        // Falls back to portrait when there is no camera config yet.
        val newOrientation = settings?.screenOrientationMode?.screenOrientationValue ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        logVerbose(TAG, "onResume - orientation: old-${requireActivity().requestedOrientation}, new-$newOrientation")
        requireActivity().requestedOrientation = newOrientation
        if (!isPermissionInvestigation) {
            requestPermissions(withTitle = false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Listens for three actions that CameraRecordService can broadcast; RecordReceiver handles
        // them.
        requireActivity().registerReceiver(recordReceiver, IntentFilter().apply {
            addAction("escort.camera.service.reinitialized")
            addAction("escort.service.camera.under.capacity")
            addAction("escort.service.camera.released.for.dormant")
        })
        // Binding here pairs with the unbind in onStop, so the service connection lives only while
        // the page is visible.
        bindCameraService()
    }

    override fun onStop() {
        super.onStop()
        activity?.unregisterReceiver(recordReceiver)
        unbindCameraService()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placeholder is visible after the camera is released for dormancy. A tap passes
        // withTitle = true, which skips the flavor toast and carries on to the dialogs instead of
        // returning early.
        mBinding.phCameraFreed.setOnClickListener {
            if (!isPermissionInvestigation) {
                requestPermissions(true)
            }
        }
        // The float animation runs for every status except idle.
        CameraRecordLiveData.observe(viewLifecycleOwner) {
            if (it.status == CameraRecordStatus.CameraStatus.STATUS_IDLE) {
                scheduleFloatAnimation(false)
            } else {
                scheduleFloatAnimation(true)
            }
        }
    }

    /**
     * deniedList holds the codes that requestPermissions builds: 3 camera, 4 location, 5
     * background location, 6 overlay, 7 audio. The permission fragment is detached first, whatever
     * the result.
     */
    override fun onPermissionsResult(deniedList: List<Int>) {
        PermissionHomeFragment.detach(childFragmentManager)
        val attachedActivity = activity ?: return
        // Only an audio-only request records a tracking event and turns the audio setting on when
        // RECORD_AUDIO is granted.
        if (isFirstGrantedAudioPermission) {
            val isAudioGranted = PermissionX.isGranted(attachedActivity, Manifest.permission.RECORD_AUDIO)
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.PermitEvent(if (isAudioGranted) 11 else 12))
            if (isAudioGranted) {
                CameraConfigLiveData.setRecordAudio(true)
            } else {
                ToastUtil.showText("权限获取失败，请手动授予音频权限")
            }
        }
        // Example: an audio-only request where the user denies only audio gives deniedList [7],
        // and recording still starts with the audio setting unchanged. In a normal request, any
        // denied code leads to the denial dialog instead.
        if (deniedList.isEmpty() ||
            (isFirstGrantedAudioPermission && deniedList.size == 1 && deniedList.contains(7))
        ) {
            // 允许录制
            ContextCompat.startForegroundService(attachedActivity, Intent(attachedActivity, CameraRecordService::class.java))
            // The service is started before the fragment is shown, so the fragment can bind to a
            // running camera.
            CameraRecordFragment.show(childFragmentManager, mBinding.flContainer.id)
            isPermissionInvestigation = false
            AppSettings.firstPermissionRequestDenied = false
        } else {
            // 拒绝授权提示
            if (!isFirstGrantedAudioPermission && deniedList.contains(7)) {
                ToastUtil.showText("未授予录音权限，无法开始录制")
            }
            // Dismissing the dialog clears the in-flight flag; confirming also opens the settings
            // screen for the required permissions.
            RecordPermissionDeniedDialog.show(childFragmentManager) { isConfirm ->
                isPermissionInvestigation = false
                if (isConfirm) {
                    EventDispatcher.postEvent(EventDispatcher.TrackEvent.PermitEvent(51), page = getToolbarTitle())
                    PermissionSettingActivity.start(attachedActivity, "TYPE_REQUIRED_PERMISSION")
                }
            }
            AppSettings.firstPermissionRequestDenied = true
        }
    }

    /**
     * The in-flight flag and the audio-only mode are set before anything else, so
     * onPermissionsResult reads the mode of this request even when it is called synchronously
     * below.
     */
    fun requestPermissions(withTitle: Boolean = false, requestAudio: Boolean = false) {
        isPermissionInvestigation = true
        isFirstGrantedAudioPermission = requestAudio
        mBinding.phCameraFreed.setVisible(false)
        mBinding.flContainer.setVisible(true)
        // Below API 23, nothing is requested, so the request goes straight to a successful result.
        val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mutableListOf(
                // 打开相机权限
                Manifest.permission.CAMERA,
                // 使用位置权限
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                // 使用悬浮窗权限
                Manifest.permission.SYSTEM_ALERT_WINDOW,
            ).apply {
                // RECORD_AUDIO is included when the config wants sound. In audio-only mode it is
                // always included.
                if (!isFirstGrantedAudioPermission) {
                    if (CameraConfigLiveData.value?.isRecordAudio == true) {
                        add(Manifest.permission.RECORD_AUDIO)
                    }
                } else {
                    // 录制有声视频权限
                    add(Manifest.permission.RECORD_AUDIO)
                }
            }
        } else {
            emptyList()
        }
        // Each missing permission is mapped to a code, and the set removes duplicates. Fine and
        // coarse location both map to 4, so if both are missing the code 4 appears only once.
        ArraySet<Int>().apply {
            requiredPermissions.forEach {
                if (!hasPermission(it)) {
                    when (it) {
                        Manifest.permission.CAMERA -> {
                            add(3)
                        }
                        Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                            add(6)
                        }
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION -> {
                            add(4)
                        }
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                            add(5)
                        }
                        Manifest.permission.RECORD_AUDIO -> {
                            add(7)
                        }
                    }
                }
            }
        }.toList().also {
            // Nothing missing, so this goes straight to the start-recording branch of
            // onPermissionsResult.
            if (it.isEmpty()) {
                onPermissionsResult(it)
            } else {
                // For the restricted build flavor, the onResume path (withTitle false) shows a
                // toast and stops here without any dialog.
                val isHuawei = checkHuaweiRestriction(withTitle)
                if (!withTitle && isHuawei) {
                    return
                }
                // 显示需要授权申请弹框
                if (isFirstGrantedAudioPermission) {
                    // Audio-only requests skip the description dialog and go straight to the
                    // permission fragment.
                    PermissionHomeFragment.attach(childFragmentManager, mBinding.root.id, it)
                } else {
                    RecordPermissionDescDialog.show(childFragmentManager) { isServicePermitted ->
                        if (isServicePermitted) {
                            PermissionHomeFragment.attach(childFragmentManager, mBinding.root.id, it)
                        } else {
                            // Declining the description clears the in-flight flag and records the
                            // denial, without starting recording.
                            isPermissionInvestigation = false
                            AppSettings.firstPermissionRequestDenied = true
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否由后台录制开关发起的权限设置跳转
     */
    private var isServicePermitted: Boolean = false

    /**
     * Registered as a field initializer, because the Activity Result API needs registration before
     * the fragment is created. On RESULT_OK, the backstage window is enabled only if background
     * location is now usable and either the request came from the background switch or the
     * first-grant setting is still set. That setting is cleared once it has been used.
     */
    private val permissionSettingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            if (PermissionUtils.canUseBackgroundLocation() && (isServicePermitted || AppSettings.isFirstGrantedBackgroundPermission)) {
                CameraConfigLiveData.setBackstageWindowEnabled(true)
                if (AppSettings.isFirstGrantedBackgroundPermission) {
                    AppSettings.isFirstGrantedBackgroundPermission = false
                }
            }
            isServicePermitted = false
        }
    }

    /**
     * Turning background recording off, or on when background location is already usable, changes
     * the config directly. Turning it on without that permission first sends the user to the
     * background-permission settings screen.
     */
    fun requestRecordInBackground(isAllowBackgroundRecord: Boolean) {
        if (isAllowBackgroundRecord && !PermissionUtils.canUseBackgroundLocation()) {
            BackstagePermissionRequestDialog.show(parentFragmentManager) {
                if (it) {
                    val attachedActivity = activity ?: return@show
                    EventDispatcher.postEvent(EventDispatcher.TrackEvent.PermitEvent(52))
                    isServicePermitted = true
                    permissionSettingLauncher.launch(PermissionSettingActivity.createIntent(attachedActivity, "TYPE_BACKGROUND_PERMISSION"))
                }
            }
        } else {
            CameraConfigLiveData.setBackstageWindowEnabled(isAllowBackgroundRecord)
        }
    }

    /**
     * The screen orientation setting changed: the activity takes the new orientation and the
     * float promotion moves to the margins of that orientation.
     */
    fun onScreenOrientationModeChanged() {
        // Returns without changing the orientation when there is no config.
        val orientation = CameraConfigLiveData.value?.screenOrientationMode?.screenOrientationValue ?: return
        activity?.requestedOrientation = orientation
        refreshFloatMargins()
    }

    /**
     * With background location usable, this goes home at once. Otherwise it shows the dialog and
     * launches settings. Because isServicePermitted is false when the result comes back, the
     * backstage window is then enabled only through the first-grant setting, and going home does
     * not follow on its own.
     */
    fun leaveToHomeScreen() {
        if (PermissionUtils.canUseBackgroundLocation()) {
            goToHomeScreen()
        } else {
            BackstagePermissionRequestDialog.show(parentFragmentManager) {
                if (it) {
                    EventDispatcher.postEvent(EventDispatcher.TrackEvent.PermitEvent(52))
                    val attachedActivity = activity ?: return@show
                    val launchIntent: Intent = PermissionSettingActivity.createIntent(attachedActivity, "TYPE_BACKGROUND_PERMISSION")
                    permissionSettingLauncher.launch(launchIntent)
                    isServicePermitted = false
                }
            }
        }
    }

    private fun goToHomeScreen() {
        // Releases the camera held by the view model, if there is one, before leaving to the
        // launcher.
        viewModel.cameraLiveData.value?.release()
        try {
            val home = Intent(Intent.ACTION_MAIN)
            // NEW_TASK is set so the home launcher starts in its own task. The catch shows a toast
            // when no home activity can be started.
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        } catch (e: Exception) {
            ToastUtil.showResource(R.string.exception_no_home, true)
        }
    }

    fun showRecordFragment() {
        // The float view is cleared before the recording fragment replaces what is in the
        // container.
        updateFloatView(null)
        CameraRecordFragment.replace2(childFragmentManager, mBinding.flContainer.id)
    }

    /**
     * @param isOnlyRequest 为true时不弹出toast资源文件提示，为false则弹出提示信息
     */
    private fun checkHuaweiRestriction(isOnlyRequest: Boolean): Boolean {
        // Returns true for the restricted build flavor no matter what isOnlyRequest is; the flag
        // only controls whether the toast is shown.
        if (BuildFlavor.isHuaWei()) {
            if (!isOnlyRequest) {
                ToastUtil.showResource(R.string.huawei_model_restrict)
            }
            return true
        }
        return false
    }

    /**
     * Below API 23 every permission counts as granted. The overlay permission is not a runtime
     * grant, so it is checked through Settings.canDrawOverlays.
     */
    private fun hasPermission(permission: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
            return Settings.canDrawOverlays(context)
        }
        return PermissionX.isGranted(requireContext(), permission)
    }

    private fun bindCameraService() {
        // Any earlier binding is released first, so a rebind after the reinitialized broadcast
        // does not leave two bindings.
        unbindCameraService()
        activity?.apply {
            val intent = Intent(requireActivity(), CameraRecordService::class.java)
            // BIND_IMPORTANT raises the service's priority while this page is bound to it.
            isServiceBound = bindService(intent, serviceConnection, Context.BIND_IMPORTANT)
        }
    }

    private fun unbindCameraService() {
        try {
            // If unbindService throws, the error is logged and isServiceBound keeps its old value,
            // because the reset comes after the call.
            if (activity != null && isServiceBound) {
                activity?.unbindService(serviceConnection)
            }
            isServiceBound = false
        } catch (e: Exception) {
            logInfo(TAG, e.message, e)
        }
    }

    private val serviceConnection = CameraServiceConnection()

    inner class CameraServiceConnection : ServiceConnection {

        // A binder that is not a LocalBinder gives the view model a null camera.
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // 拿到录制服务的实例引用，然后提供给ViewModel
            viewModel.setCamera((service as? CameraRecordService.LocalBinder)?.getService())
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            // Clears the camera in the view model, so it holds no instance from a service that has
            // gone away.
            viewModel.setCamera(null)
        }
    }

    /**
     * Runs only between onStart and onStop, while the receiver is registered.
     */
    inner class RecordReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "escort.camera.service.reinitialized" -> {
                    bindCameraService()
                }
                "escort.service.camera.under.capacity" -> {
                    FreeSpaceNotEnoughDialog.show(childFragmentManager)
                }
                "escort.service.camera.released.for.dormant" -> {
                    // After a dormancy release, the placeholder replaces the recording container
                    // and the fragment is closed; tapping the placeholder requests permissions
                    // again to restart.
                    mBinding.phCameraFreed.setVisible(true)
                    mBinding.flContainer.setVisible(false)
                    CameraRecordFragment.close(childFragmentManager)
                }
            }
        }
    }
}
