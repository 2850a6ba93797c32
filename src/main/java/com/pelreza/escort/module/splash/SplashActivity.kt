/*
 * A startup screen that gates entry to the app. On create, and whenever a launched settings screen
 * returns, it rechecks consent and then either shows a notice dialog or schedules navigation.
 * requestPermissions asks for runtime and overlay permissions, then either navigates or shows a
 * dialog that opens a vendor-specific permission page or exits the app. Navigation runs on a
 * main-thread handler after 1.5 s, goes to the camera home or the guide depending on a setup flag,
 * and finishes this activity; onDestroy clears any pending posts.
 */
package com.pelreza.escort.module.splash

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.permissionx.guolindev.PermissionX
import com.shared.app.data.local.prefs.AppPrefs
import com.shared.app.data.startup.StartupTasks
import com.shared.app.databinding.LayoutActSplashBinding
import com.shared.app.ui.consent.ConsentDialog
import com.shared.app.ui.notice.dialog.NoticeDialog
import com.shared.util.RomType
import com.shared.util.ext.showToast
import com.pelreza.escort.common.base.BaseActivity
import com.pelreza.escort.module.camera.CameraNavMainActivity
import com.pelreza.escort.module.splash.guide.GuideActivity

class SplashActivity : BaseActivity() {

    private val handlerLazy = lazy(MainHandlerProvider)
    private val handler by handlerLazy

    companion object {
        /**
         * Location, camera and phone state are always requested. On Android 10 (Q) and later, the
         * companion init appends background location once, when the class loads.
         */
        val permissions: ArrayList<String> = arrayListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
        )

        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
    }

    fun scheduleNavigation() {
        // Startup tasks begin before the delay, so they run while the splash screen is still
        // showing.
        StartupTasks.start(this)

        handler.postDelayed({
                                navigateToMain()
                            },
                            1500L)
    }

    private fun navigateToMain() {
        // 进入相机主页或引导页
        if (AppPrefs.isSetupDone()) {
            CameraNavMainActivity.start(this)
        } else {
            GuideActivity.start(this)
        }

        finish()
    }

    private fun openPermissionSettings() {
        // Picks a vendor permission screen by ROM type and uses the standard app-details page for
        // any other ROM.
        val intent = RomType.current().run rom@{
            when (this@rom) {
                RomType.MI, RomType.REDMI -> Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName("com.miui.securitycenter",
                                 "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    putExtra("extra_pkgname", packageName)
                }
                RomType.HUAWEI, RomType.HONOR -> Intent().apply {
                    setClassName("com.android.permissioncontroller",
                                 "com.android.packageinstaller.permission.ui.ManagePermissionsActivity")
                }
                RomType.MEIZU -> Intent("com.meizu.safe.security.SHOW_APPSEC").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    putExtra("packageName", packageName)
                }
                else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:$packageName")
                }
            }
        }
        // If the vendor screen cannot be started, the app-details page is tried instead. Both use
        // request 1002, and its result runs checkPermissions again.
        try {
            startActivityForResult(intent, 1002)
        } catch (e: Exception) {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:$packageName")
            }.let {
                startActivityForResult(it, 1002)
            }
        }
    }

    private fun checkPermissions() {
        // Without consent, only the consent dialog is shown and nothing else proceeds from here.
        if (!AppPrefs.isConsentGiven()) {
            ConsentDialog.show(supportFragmentManager)
            return
        }

        checkOverlayAndProceed()
    }

    fun requestPermissions() {
        PermissionX.init(this)
            .permissions(permissions)
            .request { granted, granteds, denieds ->
                if (!checkOverlayPermission()) return@request

                if (granted) {
                    scheduleNavigation()
                } else {
                    AlertDialog.Builder(this)
                        .setMessage("请授予必要权限以确保 app 能正常运行")
                        .setPositiveButton("去授权") { di, _ ->
                            openPermissionSettings()
                            di?.dismiss()
                        }
                        .setNegativeButton("取消", CancelClickListener)
                        .show()
                }
            }
    }

    private fun checkOverlayAndProceed() {
        if (NoticeDialog.shouldShow(this)) {
            NoticeDialog.show(supportFragmentManager)
        } else {
            scheduleNavigation()
        }
    }

    /**
     * 检测 app 是否有在其他 app 上层显示界面的权限
     * @return true 表示有权限，false 表示没有权限，具体见方法内部实现
     */
    private fun checkOverlayPermission(): Boolean {
        // Below Android 6.0 (M), no overlay grant is checked, so it returns true. If the settings
        // screen is missing, a toast asks for manual setup and the method still returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (!Settings.canDrawOverlays(this)) {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:$packageName")
                    startActivityForResult(intent, 1001)
                    return false
                }
            } catch (e: ActivityNotFoundException) {
                showToast(this, "未找到设置「显示在其他应用上层」请手动去设置授予权限")
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every returning request, 1001 for overlay or 1002 for permission settings, restarts the
        // whole check from consent; the result code is never inspected.
        checkPermissions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutActSplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkPermissions()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed navigation, so it cannot start the next screen or call finish
        // after this activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
