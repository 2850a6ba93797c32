/*
 * Guides the user to turn off a phone maker's power-saving limits for this app. The companion's
 * showGuide either shows this bottom sheet for a known brand code or goes straight to the system
 * pages. The sheet reads the brand code back from its arguments and shows a matching picture and
 * title. Its confirm action calls the same openSettings that the companion uses, then dismisses.
 * openSettings picks its target from Build.MANUFACTURER, not from the brand code, so the page that
 * opens depends on the device rather than on the guide shown.
 */
package com.pelreza.escort.ui.mine.setting.permission

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ui.binding.ItemRowBinding2
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseBottomSheetDialog
import ext.loadImage
import java.util.Locale
import app.util.ToastUtil

class PowerLimitGuideDialog : BaseBottomSheetDialog() {
    companion object Navigator {
        // Brand types: 1 vivo, 2 OPPO, 3 Xiaomi, 4 Huawei; -1 has no guide and opens the settings directly
        fun showGuide(act: AppCompatActivity, brandType: Int) {
            // Any code other than 1-4 or -1 falls to the empty branch, so nothing happens.
            when (brandType) {
                1, 2, 4, 3 -> {
                    showDialog(act.supportFragmentManager, brandType)
                }
                -1 -> {
                    openSettings(act)
                }
                else -> {

                }
            }
        }
        private fun openSettings(context: Context) {
            // This generic settings intent is started only in the last branch; the vendor branches
            // declare their own intent of the same name, which shadows it.
            val intent = Intent(Settings.ACTION_SETTINGS)
            // The manufacturer string is lowercased so that values such as "HUAWEI" match the
            // lowercase labels; any other maker ends up on the general settings screen.
            when (Build.MANUFACTURER.lowercase(Locale.getDefault())) {
                "huawei", "honor" -> {
                    try {
                        // 直接跳到 启动管理
                        val intent = Intent()
                        intent.setComponent(
                            ComponentName(
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                            )
                        )
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (exception: Exception) {
                        // If the first component is missing on this device, startActivity throws
                        // and this second component is tried; the toast is shown only when both
                        // fail.
                        try {
                            // 失败直接跳到 开机自启
                            val intent = Intent()
                            intent.setComponent(ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity"))
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        } catch (exception: Exception) {
                            ToastUtil.showText("跳转失败，请手动打开手机管家进行设置")
                        }
                    }
                }
                "xiaomi" -> {
                    val intent = Intent()
                    intent.setComponent(
                        ComponentName(
                            "com.miui.powerkeeper",
                            "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"
                        )
                    )
                    // These extras pass this app's package name and display label to the target
                    // page.
                    intent.putExtra("package_name", context.packageName)
                    intent.putExtra("package_label", context.resources.getString(R.string.app_name))
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                    } catch (exception: Exception) {
                        ToastUtil.showText("跳转失败，请手动打开手机管家进行设置")
                    }
                }
                else -> {
                    try {
                        context.startActivity(intent)
                    } catch (exception: Exception) {
                        ToastUtil.showText("跳转失败，请手动打开手机管家进行设置")
                    }
                }
            }
        }

        private fun showDialog(manager: FragmentManager, brandType: Int) {
            val transaction = manager.beginTransaction()
            // Any dialog already shown under this tag is removed in the same transaction, so
            // repeated calls leave one sheet on screen.
            val fragment = manager.findFragmentByTag("PowerLimitGuideDialog")
            if (fragment is PowerLimitGuideDialog) {
                val oldFragment = fragment
                transaction.remove(oldFragment)
            }
            val dialog = PowerLimitGuideDialog()
            dialog.arguments = Bundle().apply {
                putInt("KEY_BRAND_TYPE", brandType)
            }
            // show adds the fragment under the tag and commits the transaction, including the
            // removal above.
            dialog.show(transaction, "PowerLimitGuideDialog")
        }
    }
    private lateinit var binding: ItemRowBinding2
    /**
     * Read once, on first use; requireArguments throws if the sheet was created without a bundle,
     * and a missing key gives -1.
     */
    private val brandType by lazy {
        requireArguments().getInt("KEY_BRAND_TYPE", -1)
    }
    private fun onCancelClick(view: View) {
        dismiss()
    }
    private fun onOpenSettingsClick(view: View) {
        // context is null once the sheet is detached; then nothing opens, but the sheet still
        // dismisses.
        context?.let {
            openSettings(it)
        }
        dismiss()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set here, so onViewCreated, which runs afterwards, can use it.
        binding = ItemRowBinding2.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val icon: Int?
        val title: String
        when (brandType) {
            1 -> {
                icon = R.drawable.icon_power_limit_vivo
                title = "VIVO 关闭省电限制"
            }
            2 -> {
                icon = R.drawable.icon_power_limit_oppo
                title = "OPPO 关闭省电限制"
            }
            3 -> {
                icon = R.drawable.icon_power_limit_xiaomi
                title = "小米关闭省电限制"
            }
            4 -> {
                icon = R.drawable.icon_power_limit_huawei
                title = "华为关闭省电限制"
            }
            else -> {
                // An unknown code has no guide: no image is loaded, the title is blank and the
                // sheet closes itself.
                icon = null
                title = ""
                dismiss()
            }
        }
        icon?.let {
            binding.ivGuide.loadImage(it)
        }
        binding.valueText.setText(title)
        // titleText acts as the cancel control and subtitleText as the open-settings control.
        binding.titleText.setOnClickListener(::onCancelClick)
        binding.subtitleText.setOnClickListener(::onOpenSettingsClick)
    }
}
