/*
 * Dialog for a missing permission that offers to open the app's permission settings or to exit.
 * openPermissionSettings picks a vendor permission editor for the manufacturers matched in its
 * when, or otherwise the standard app-details screen. It launches that screen through a result
 * launcher. On return, the launcher callback reruns SplashActivity.checkAgreement when it is the
 * host, then dismisses. If no screen can be launched, a toast asks the user to grant it by hand.
 */
package com.pelreza.escort.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.TripleTextBinding2
import app.util.ActivityTracker
import app.util.Manufacturer
import app.util.ToastUtil
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseDialog

class SplashPermissionDeniedDialog : BaseDialog() {
    private lateinit var binding: TripleTextBinding2
    /**
     * Created as a property initializer so it is registered before the fragment starts, as the
     * Activity Result API requires. The result code is ignored, so any return reruns the check.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        requireActivity().run {
            if (this is SplashActivity) {
                this.checkAgreement()
            }
        }
        dismiss()
    }

    override fun getDialogSize() = Size(resources.getDimensionPixelSize(R.dimen.dimen270), -2)

    private fun openPermissionSettings() {
        // Returns without doing anything when the dialog is no longer attached.
        val ctx = context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:${ctx.packageName}")
        intent.data = uri
        // Starts as the standard intent, so for unmatched manufacturers both launch attempts use
        // the same intent.
        var vendorIntent = intent
        when (Manufacturer.detect()) {
            Manufacturer.MI, Manufacturer.REDMI -> {
                vendorIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
                vendorIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                vendorIntent.putExtra("extra_pkgname", ctx.packageName)
            }
            Manufacturer.MEIZU -> {
                vendorIntent = Intent("com.meizu.safe.security.SHOW_APPSEC")
                vendorIntent.addCategory(Intent.CATEGORY_DEFAULT)
                vendorIntent.putExtra("packageName", ctx.packageName)
            }
            else -> {
            }
        }
        try {
            // launch throws when no activity handles the intent, for example a missing vendor
            // screen; the catch then falls back to the standard details screen.
            permissionLauncher.launch(vendorIntent)
        } catch (e: Exception) {
            try {
                permissionLauncher.launch(intent)
            } catch (e1: Exception) {
                // The toast asks the user to open the settings page manually and grant the app's
                // permissions.
                ToastUtil.showText("请手动进入设置页面给app进行授权")
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TripleTextBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.thirdText.text = resources.getString(R.string.permission_tips)
        binding.secondText.setOnClickListener {
            openPermissionSettings()
        }
        binding.firstText.setOnClickListener {
            // The dialog is dismissed before the whole app exits.
            dismiss()
            // 退出APP
            ActivityTracker.exitApp()
        }
    }
}
