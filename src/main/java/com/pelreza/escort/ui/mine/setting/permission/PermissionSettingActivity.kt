/*
 * Shows a screen of permission rows where each status text view shows whether a permission or
 * system exemption is held, and tapping it requests that permission through PermissionX or opens a
 * system settings screen. refreshPermissionStates is the one place that reads the current grants
 * and restyles every row. It runs in onCreate, after a granted request, and whenever either
 * settings launcher returns. Each request result posts a PermitListEvent with one code for granted
 * and another for denied, and a denial offers a Snackbar that leads to openAppDetailSettings. An
 * optional intent extra makes the screen scroll to the background-running section on open.
 */
package com.pelreza.escort.ui.mine.setting.permission

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import analytics.EventDispatcher
import app.ui.binding.ToolbarScrollBinding
import app.util.Manufacturer
import app.util.StyledClickSpan
import app.util.ToastUtil
import com.google.android.material.snackbar.Snackbar
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseActivity
import ext.logInfo
import ext.setVisible

/**
 * 权限设置界面
 */
class PermissionSettingActivity: BaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so layoutInflater is
     * not touched while the activity is still being constructed.
     */
    private val mBinding: ToolbarScrollBinding by lazy { ToolbarScrollBinding.inflate(layoutInflater) }

    /**
     * The result code is ignored because the user may change anything in settings; the states are
     * simply re-read from the system. Like batteryLauncher, it is registered as a field so
     * registration happens before the activity is started, as the Activity Result API requires.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        refreshPermissionStates()
    }

    /**
     * The result code is ignored here too. The actual exemption is re-queried from PowerManager
     * and logged as event 9 when exempt and 10 otherwise. Below M the app counts as exempt.
     */
    private val batteryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> //优化设置电池额外处理
        val ignore = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isIgnoringBatteryOptimizations(packageName)
        } else {
            true
        }
        EventDispatcher.postEvent(
            EventDispatcher.TrackEvent.PermitListEvent(if (ignore) 9 else 10),
            page = getToolbarTitle()
        )
        refreshPermissionStates()
    }

    /**
     * 是否传递了应用在后台运行且保活权限控制
     */
    private val targetPermissionType: String? by lazy {
        // Null when the activity was started without the extra; onCreate acts only on the value
        // "TYPE_BACKGROUND_PERMISSION", and any other value is ignored.
        intent.getStringExtra(KEY_TARGET_PERMISSION_TYPE)
    }

    companion object {

        /**
         * 保活权限权限分区控制标识
         */
        private const val KEY_TARGET_PERMISSION_TYPE = "KEY_TARGET_PERMISSION_TYPE"

        /**
         * A null target is stored as a null extra, so targetPermissionType later reads back null.
         */
        fun createIntent(ctx: Context, target: String?): Intent {
            return Intent(ctx, PermissionSettingActivity::class.java)
                .apply {
                    putExtra(KEY_TARGET_PERMISSION_TYPE, target)
                }
        }

        /**
         * Callers that only need the settings screen can omit target, which then defaults to null.
         */
        fun start(ctx: Context, target: String? = null) {
            val intent = createIntent(ctx, target)
            // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK; only
            // that context type gets the flag here, and any other context is used as passed.
            if (ctx is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            ctx.startActivity(intent)
        }
    }

    /**
     * This string also serves as the page name for the analytics enter and exit calls and for
     * every PermitListEvent posted from this screen.
     */
    override fun getToolbarTitle(): String = "permissionsListActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setupViews()
        // Sets the initial status of every row; later passes come from the launchers and from
        // granted requests.
        refreshPermissionStates()

        if (targetPermissionType == "TYPE_BACKGROUND_PERMISSION") { //后台显示跳转过来的，定位到后台运行
            // Posting defers the scroll until after layout, because row2.top is still 0 before the
            // first layout pass has run.
            mBinding.row2.post {
                mBinding.scrollView.scrollTo(0, mBinding.row2.top)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with notifyPageEnter in onResume, so each visible stretch of the screen is
        // reported as one enter and one exit.
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    private fun setupViews() {
        mBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // All seven status views share this activity as their listener, and onClick tells them
        // apart by view id.
        mBinding.subtitleText.setOnClickListener(this)
        mBinding.captionText.setOnClickListener(this)
        mBinding.titleText.setOnClickListener(this)
        mBinding.detailText.setOnClickListener(this)
        mBinding.summaryText.setOnClickListener(this)
        mBinding.footerText.setOnClickListener(this)
        mBinding.hintText.setOnClickListener(this)
        val colorBluePrimary = ContextCompat.getColor(this, R.color.theme_blue_primary)
        val colorBlueEndColor = ContextCompat.getColor(this, R.color.theme_blue_end_color)
        // Static hint built from three spans. The middle phrase is drawn in the end color to stand
        // out from the surrounding primary-colored text, and none of it is clickable.
        mBinding.valueText2.text = SpannableStringBuilder().apply {
            append(
                "此权限与位置权限属于同一权限，授权时位置权限选择“",
                ForegroundColorSpan(colorBluePrimary),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(
                "始终允许",
                ForegroundColorSpan(colorBlueEndColor),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(
                "”，即可完成授权",
                ForegroundColorSpan(colorBluePrimary),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Each brand label opens PowerLimitGuideDialog with its own integer argument, and the
        // closing settings link passes -1.
        val clickSpanOppo = StyledClickSpan(colorBlueEndColor, clickListener = {
            PowerLimitGuideDialog.showGuide(this, 2)
        })
        val clickSpanVivo = StyledClickSpan(colorBlueEndColor, clickListener = {
            PowerLimitGuideDialog.showGuide(this, 1)
        })
        val clickSpanMi = StyledClickSpan(colorBlueEndColor, clickListener = {
            PowerLimitGuideDialog.showGuide(this, 3)
        })
        val clickSpanHuawei = StyledClickSpan(colorBlueEndColor, clickListener = {
            PowerLimitGuideDialog.showGuide(this, 4)
        })
        val clickSpanSetting = StyledClickSpan(colorBlueEndColor, clickListener = {
            PowerLimitGuideDialog.showGuide(this, -1)
        })
        // Set before the text so that taps on the StyledClickSpan segments are dispatched to their
        // click listeners instead of being ignored.
        mBinding.valueText5.movementMethod = LinkMovementMethod.getInstance()
        mBinding.valueText5.text = SpannableStringBuilder().apply {
            append("点击对应手机品牌", ForegroundColorSpan(colorBluePrimary), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\"OPPO&realme\"", clickSpanOppo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("、 ", ForegroundColorSpan(colorBluePrimary), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\"VIVO&IQOO\"", clickSpanVivo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("、 ", ForegroundColorSpan(colorBluePrimary), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\"小米&红米\"", clickSpanMi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("、 ", ForegroundColorSpan(colorBluePrimary), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\"华为&荣耀\"", clickSpanHuawei, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(
                "查看或关闭方法，其余品牌点这里",
                ForegroundColorSpan(colorBluePrimary),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append("\"进入设置\"", clickSpanSetting, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(
                "，找到电池设置，关闭省电限制。",
                ForegroundColorSpan(colorBluePrimary),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Shown only from Android 12 (S), the release that lets the user choose approximate
        // location. Below that, the view keeps the visibility given in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //精确定位提示
            mBinding.tvAccurateLocateTips.setVisible(true)
            mBinding.tvAccurateLocateTips.movementMethod = LinkMovementMethod.getInstance()
            // The tap is logged as event 15 before the app permission settings are opened.
            val clickSpan = StyledClickSpan(
                colorBlueEndColor,
                clickListener = {
                    EventDispatcher.postEvent(
                        EventDispatcher.TrackEvent.PermitListEvent(15),
                        page = getToolbarTitle()
                    )
                    openAppDetailSettings()
                }
            )
            mBinding.tvAccurateLocateTips.text = SpannableStringBuilder().apply {
                // The first part is appended without a span, so it uses the view's own text color.
                append("为确保精准导航、水印位置显示及统计发放护驾奖励，位置权"
                        + " 限中“定位精度”需选择精确定位，点击")
                append("打开“精确定位”", clickSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun onBackPressed() {
        // RESULT_OK is always returned on back, whatever was granted, so a caller has to check the
        // permissions again itself.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            mBinding.subtitleText.id -> {
                requestCameraPermission()
            }
            mBinding.captionText.id -> {
                requestLocationPermission()
            }
            mBinding.titleText.id -> {
                requestBackgroundLocationPermission()
            }
            mBinding.detailText.id -> {
                requestOverlayPermission()
            }
            mBinding.summaryText.id -> {
                requestStoragePermission()
            }
            mBinding.footerText.id -> {
                requestAudioPermission()
            }
            mBinding.hintText.id -> {
                // Built first because it is both the target on non-matching devices and the
                // fallback when the vendor screen cannot be launched.
                val batteryIntent = Intent().apply {
                    //直接跳转到电池优化设置页
                    action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    data = Uri.parse("package:$packageName")
                }
                // On devices where Manufacturer.isXiaomiFamily() is true, an explicit component in
                // another package is targeted, with the package name and app label passed as
                // extras.
                val intent = if (Manufacturer.isXiaomiFamily()) {
                    Intent().apply {
                        component = ComponentName(
                            "com.miui.powerkeeper",
                            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
                        )
                        putExtra("package_name", packageName)
                        putExtra("package_label", resources.getString(R.string.app_name))
                    }
                } else {
                    batteryIntent
                }
                // launch throws when no activity can handle the intent. The first failure retries
                // with the standard battery intent, and a second failure shows a toast asking the
                // user to change the setting by hand. Any launch that succeeds returns through
                // batteryLauncher, which logs event 9 or 10 and refreshes the rows.
                try {
                    batteryLauncher.launch(intent)
                } catch (e: Exception) {
                    logInfo("BatteryOptimizeDescDialog", e.message, e)
                    try {
                        batteryLauncher.launch(batteryIntent)
                    } catch (e: Exception) {
                        logInfo("BatteryOptimizeDescDialog", e.message, e)
                        ToastUtil.showText("请手动前往设置关闭省电优化")
                    }
                }
            }
        }
    }

    private fun requestCameraPermission() {
        // explainReasonBeforeRequest asks PermissionX to show its explanation dialog before the
        // system prompt appears; granted in the callback is true only when every listed permission
        // ends up granted.
        val requester = PermissionX.init(this).permissions(Manifest.permission.CAMERA)
        requester.explainReasonBeforeRequest()
            .request(
            RequestCallback { granted, _, _ ->
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.PermitListEvent(if (granted) 1 else 2),
                    page = getToolbarTitle()
                )
                handlePermissionResult(granted)
            }
        )
    }

    private fun requestLocationPermission() {
        // Fine and coarse are requested together. If the user allows only approximate location,
        // granted is false and event 4 is posted.
        val requester = PermissionX.init(this).permissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        requester.explainReasonBeforeRequest()
            .request(
            RequestCallback { granted, _, _ ->
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.PermitListEvent(if (granted) 3 else 4),
                    page = getToolbarTitle()
                )
                handlePermissionResult(granted)
            }
        )
    }

    private fun requestBackgroundLocationPermission() {
        // Background location is requested together with both foreground location permissions. The
        // callback reports granted only if all three are held, which posts event 7, and otherwise
        // posts event 8.
        val requester = PermissionX.init(this).permissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        requester.explainReasonBeforeRequest()
            .request(
            RequestCallback { granted, _, _ ->
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.PermitListEvent(if (granted) 7 else 8),
                    page = getToolbarTitle()
                )
                handlePermissionResult(granted)
            }
        )
    }

    private fun requestOverlayPermission() {
        // Overlay access goes through the same PermissionX request path; event 5 means granted and
        // 6 means denied.
        val requester = PermissionX.init(this).permissions(
            Manifest.permission.SYSTEM_ALERT_WINDOW
        )
        requester.explainReasonBeforeRequest()
            .request(
            RequestCallback { granted, _, _ ->
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.PermitListEvent(if (granted) 5 else 6),
                    page = getToolbarTitle()
                )
                handlePermissionResult(granted)
            }
        )
    }

    private fun requestStoragePermission() {
        // One callback is shared by both API branches, so events 13 and 14 and the follow-up
        // handling stay the same on every Android version.
        val grantedCallback = RequestCallback { granted, _, _ ->
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.PermitListEvent(if (granted) 13 else 14),
                page = getToolbarTitle()
            )
            handlePermissionResult(granted)
        }
        // From API 33, file access is requested as MANAGE_EXTERNAL_STORAGE with a custom reason
        // dialog. That dialog lists the still-denied permissions and offers confirm and cancel
        // buttons.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionX.init(this).permissions(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            ).onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "请授予文件管理权限", "确定", "取消")
            }.request(grantedCallback)
        } else {
            // Below API 33, read and write are requested as a pair, and granted requires both.
            PermissionX.init(this).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).explainReasonBeforeRequest().request(grantedCallback)
        }
    }

    private fun requestAudioPermission() {
        // Microphone access follows the same pattern, posting event 11 when granted and 12 when
        // denied.
        PermissionX.init(this).permissions(
            Manifest.permission.RECORD_AUDIO
        ).explainReasonBeforeRequest().request(RequestCallback { granted, _, _ ->
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.PermitListEvent(if (granted) 11 else 12),
                page = getToolbarTitle()
            )
            handlePermissionResult(granted)
        })
    }

    /**
     * A grant restyles the rows at once. A denial leaves the rows unchanged and offers a shortcut
     * to the app's system settings, whose return triggers a refresh through settingsLauncher.
     */
    private fun handlePermissionResult(granted: Boolean) {
        if (granted) {
            refreshPermissionStates()
        } else {
            Snackbar.make(mBinding.root, "获取权限失败，请到设置页面授予权限", Snackbar.LENGTH_LONG)
                .setAction(R.string.common_settings) {
                    openAppDetailSettings()
                }
                .show()
        }
    }

    /**
     * Every row follows one rule: it stays tappable only while its permission is missing, and it
     * takes its color and status text from getStatusColorRes and getStatusTextRes.
     */
    private fun refreshPermissionStates() {
        // 1. 相机权限
        val isCameraGranted = PermissionX.isGranted(this, Manifest.permission.CAMERA)
        // Disabling the view once camera access is granted stops onClick from requesting the
        // permission again.
        mBinding.subtitleText.apply {
            isEnabled = !isCameraGranted
            setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, getStatusColorRes(isCameraGranted)))
            setText(getStatusTextRes(isCameraGranted))
        }

        //只要没有完全赋予精确和大概位置权限，就提示用户授权，针对临时模糊权限
        val isLocationGranted = PermissionX.isGranted(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) && PermissionX.isGranted(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Example: coarse granted and fine denied gives false, so this row stays red, keeps the
        // disabled status text and remains tappable.
        mBinding.captionText.apply {
            isEnabled = !isLocationGranted
            setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, getStatusColorRes(isLocationGranted)))
            setText(getStatusTextRes(isLocationGranted))
        }

        // 3. 悬浮窗权限
        val overlayPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // canDrawOverlays exists only from M; below it, overlay drawing is treated as granted,
            // so the row is shown as enabled and not tappable.
            Settings.canDrawOverlays(this)
        } else {
            true
        }
        mBinding.detailText.apply {
            isEnabled = !overlayPermission
            setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, getStatusColorRes(overlayPermission)))
            setText(getStatusTextRes(overlayPermission))
        }

        // 4. 后台定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The background-location section is shown only from Q, where
            // ACCESS_BACKGROUND_LOCATION exists. Below Q the whole container is hidden and
            // titleText is never updated.
            mBinding.llBackgroundLocationContainer.setVisible(true)
            val isBackgroundLocationGranted =
                PermissionX.isGranted(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            mBinding.titleText.apply {
                isEnabled = !isBackgroundLocationGranted
                setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, getStatusColorRes(isBackgroundLocationGranted)))
                setText(getStatusTextRes(isBackgroundLocationGranted))
            }
        } else {
            mBinding.llBackgroundLocationContainer.setVisible(false)
        }
        // 5. 电池优化 以及 挂后台场景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Uses the same PowerManager exemption query as batteryLauncher, so the row and the
            // logged event agree. Below M the section is hidden instead.
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName)
            mBinding.hintText.apply {
                isEnabled = !isIgnoringBatteryOptimizations
                setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, getStatusColorRes(isIgnoringBatteryOptimizations)))
                setText(getStatusTextRes(isIgnoringBatteryOptimizations))
            }

            mBinding.llIgnoreBatteryOptimizeContainer.setVisible(true)
        } else {
            mBinding.llIgnoreBatteryOptimizeContainer.setVisible(false)
        }

        // 6. 麦克风
        val isMicGranted = PermissionX.isGranted(
            this, Manifest.permission.RECORD_AUDIO
        )
        mBinding.footerText.apply {
            isEnabled = !isMicGranted
            setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, getStatusColorRes(isMicGranted)))
            setText(getStatusTextRes(isMicGranted))
        }

        // 7. 存储权限
        val isStorageGranted = when {
            // On API 33 and above, status comes from Environment.isExternalStorageManager,
            // matching the MANAGE_EXTERNAL_STORAGE request made in requestStoragePermission.
            Build.VERSION.SDK_INT >= 33 -> Environment.isExternalStorageManager()
            else -> PermissionX.isGranted(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && PermissionX.isGranted(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        mBinding.summaryText.apply {
            isEnabled = !isStorageGranted
            setTextColor(ContextCompat.getColor(this@PermissionSettingActivity, getStatusColorRes(isStorageGranted)))
            setText(getStatusTextRes(isStorageGranted))
        }
    }

    /**
     * Chooses a settings screen by Manufacturer.detect(): the MI and REDMI values get a
     * permission-editor intent with an explicit class, MEIZU gets an action-based intent, and
     * every other value gets the generic app-details screen. Whichever screen opens reports back
     * through settingsLauncher, which refreshes the rows.
     */
    private fun openAppDetailSettings() {
        val packageURI = "package:$packageName"
        // 1. 通用设置页
        val defIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse(packageURI)
        }
        // defIntent is kept as a separate value so it can serve as the retry target if the chosen
        // intent cannot be launched.
        var usingIntent = defIntent
        // 2. 根据厂商尝试
        when (Manufacturer.detect()) {
            Manufacturer.MI,
            Manufacturer.REDMI -> {
                usingIntent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    putExtra("extra_pkgname", packageName)
                }
            }
            Manufacturer.MEIZU -> {
                usingIntent = Intent("com.meizu.safe.security.SHOW_APPSEC").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    putExtra("packageName", packageName)
                }
            }
            else -> {
                usingIntent = defIntent
            }
        }

        // If the vendor intent has no handler, the generic app-details screen is tried next. If
        // that also fails, a toast asks the user to grant permissions manually.
        try {
            settingsLauncher.launch(usingIntent)
        } catch (e: Exception) {
            try {
                settingsLauncher.launch(defIntent)
            } catch (e: Exception) {
                ToastUtil.showText("请手动进入设置页面给app进行授权")
            }
        }
    }

    /**
     * Granted (true) maps to the blue end color and not granted maps to the red error color, and
     * every row uses this mapping.
     */
    private fun getStatusColorRes(isEnable: Boolean): Int {
        return if (isEnable) {
            R.color.theme_blue_end_color
        } else {
            R.color.theme_red_error
        }
    }

    /**
     * Returns a string resource id for setText: granted maps to the enabled label and not granted
     * maps to the disabled label.
     */
    private fun getStatusTextRes(isEnable: Boolean): Int {
        return if (isEnable) {
            R.string.permission_status_enabled
        } else {
            R.string.permission_status_disabled
        }
    }
}
