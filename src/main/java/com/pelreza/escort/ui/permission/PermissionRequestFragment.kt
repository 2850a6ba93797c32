/*
 * Hosts a single runtime-permission prompt inside a parent PermissionHomeFragment: the integer
 * type stored by newInstance picks one request routine in onViewCreated, which fills the header
 * texts, asks through PermissionRequester, a settings screen or a dialog, and hands the outcome
 * back through homeFragment.onPermissionResult. Camera, location and overlay share one persisted
 * bit mask in AppSettings, so a type denied once here is reported as false on later visits without
 * asking again. Notification access is offered once, tracked by its own AppSettings flag. Most
 * routines also post a PermitEvent carrying one code for granted and another for denied.
 */
package com.pelreza.escort.ui.permission

import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent.PermitEvent
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import com.luck.picture.lib.utils.SdkVersionUtils
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseFragment
import app.core.AppSettings
import app.ui.binding.TitleFrameBinding
import com.afollestad.materialdialogs.MaterialDialog
import ext.logVerbose
import permission.PermissionRequester
import app.util.ScreenUtil

class PermissionRequestFragment : BaseFragment() {
    companion object {
        private const val KEY_PERMISSION = "KEY_PERMISSION"
        /**
         * The type survives fragment recreation because it is kept in the arguments Bundle rather
         * than in a field.
         */
        fun newInstance(permissionType: Int): PermissionRequestFragment {
            val requestFragment = PermissionRequestFragment()
            val arguments = Bundle()
            arguments.putInt(KEY_PERMISSION, permissionType)
            requestFragment.arguments = arguments
            return requestFragment
        }
    }

    private lateinit var binding: TitleFrameBinding
    /**
     * Read lazily so requireArguments is only touched after the fragment exists; a fragment built
     * without newInstance has no arguments and requireArguments throws.
     */
    private val permissionTypeLazy = lazy { requireArguments().getInt(KEY_PERMISSION) }
    /**
     * Resolves to null when this fragment is not nested in a PermissionHomeFragment, and every
     * onPermissionResult call below then does nothing.
     */
    private val homeFragmentLazy: Lazy<PermissionHomeFragment?> =
        lazy { parentFragment as? PermissionHomeFragment }

    private val homeFragment: PermissionHomeFragment? by homeFragmentLazy
    private val permissionType: Int by permissionTypeLazy
    /**
     * Registered while the fragment is being constructed, since the Activity Result API rejects
     * registrations made after the fragment is started. The settings screen's result code is
     * ignored; the callback re-reads whether notifications are enabled, so leaving settings
     * without changing anything still reports the real state.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            homeFragment?.onPermissionResult(
                permissionType,
                isNotificationEnabled(context)
            )
        }

    // The flag holds one bit per permission the user has already denied here
    private fun hasPermissionBit(permissionBit: Int): Boolean {
        // Bit 1 is camera, 2 is location and 4 is overlay; for example a stored flag of 5 makes
        // camera and overlay skip their requests while location is still asked.
        return AppSettings.cameraRecordDeniedFlag and permissionBit == permissionBit
    }

    /**
     * Bits are only ever set here, never cleared, so once set the prompt stays suppressed for that
     * type.
     */
    private fun markPermissionAsked(permissionBit: Int) {
        AppSettings.cameraRecordDeniedFlag = AppSettings.cameraRecordDeniedFlag or permissionBit
    }

    /**
     * Unlike camera, location and overlay, no denial bit is kept, so this asks every time it runs.
     */
    private fun requestRecordAudio() {
        binding.subtitleText.setText("\u5f55\u97f3\u6743\u9650\u8bf4\u660e")
        binding.titleText.setText("\u4f7f\u7528\u884c\u8f66\u8bb0\u5f55\u4eea\u529f\u80fd\u8bb0\u5f55\u58f0\u97f3\uff0c\u5411\u60a8\u7533\u8bf7\u5f55\u97f3\u6743\u9650")
        PermissionRequester(this)
            .createRequestFor(Manifest.permission.RECORD_AUDIO)
            .request { all, grant, deny ->
                logVerbose(
                    "PermissionRequestFragment",
                    "allGranted: $all, grantedList: $grant, deniedList: $deny"
                )
                // The all-granted flag picks between two event codes; partial grants count as
                // denied.
                EventDispatcher.postEvent(
                    PermitEvent(
                        if (all) {
                            19
                        } else 20
                    )
                )
                homeFragment?.onPermissionResult(permissionType, all)
            }
    }

    private fun requestBackgroundLocation() {
        // Background location exists as a separate permission only from Android Q (API 29); older
        // devices are reported as not granted without a prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.subtitleText.setText("\u540e\u53f0\u4f4d\u7f6e\u6743\u9650")
            binding.titleText.setText("\u4e3a\u4fdd\u8bc1\u60a8\u5207\u81f3\u540e\u53f0\u53ef\u4ee5\u6b63\u5e38\u4f7f\u7528\u5bfc\u822a\u548c\u8bb0\u5f55\u529f\u80fd\uff0c\u5411\u60a8\u7533\u8bf7\u540e\u53f0\u4f4d\u7f6e\u6743\u9650")
            PermissionRequester(this)
                .createRequestFor(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                .request { allGranted, grantedList, deniedList ->
                    EventDispatcher.postEvent(
                        PermitEvent(
                            if (allGranted) {
                                7
                            } else 8
                        )
                    )
                    homeFragment?.onPermissionResult(permissionType, allGranted)
                }
        } else {
            homeFragment?.onPermissionResult(permissionType, false)
        }
    }

    private fun requestCamera() {
        binding.subtitleText.setText("\u76f8\u673a\u6743\u9650\u8bf4\u660e")
        binding.titleText.setText("\u4f7f\u7528\u884c\u8f66\u8bb0\u5f55\u4eea\u529f\u80fd\u5f55\u5236\u89c6\u9891\u6216\u62cd\u6444\u7167\u7247\uff0c\u5411\u60a8\u7533\u8bf7\u76f8\u673a\u6743\u9650")
        // A previous denial skips the system dialog and returns false straight away.
        if (hasPermissionBit(1).not()) {
            PermissionRequester(this)
                .createRequestFor(Manifest.permission.CAMERA)
                .request { allGranted, grantedList, deniedList ->
                    EventDispatcher.postEvent(
                        PermitEvent(
                            if (allGranted) {
                                1
                            } else 2
                        )
                    )
                    // The parent is told first; the denial bit is written afterwards, so it only
                    // affects later visits.
                    homeFragment?.onPermissionResult(permissionType, allGranted)
                    if (!allGranted) {
                        markPermissionAsked(1)
                    }
                }
        } else {
            homeFragment?.onPermissionResult(permissionType, false)
        }
    }

    private fun requestLocation() {
        binding.subtitleText.setText("\u4f4d\u7f6e\u6743\u9650")
        binding.titleText.setText("\u83b7\u53d6\u4f4d\u7f6e\u7528\u4e8e\u5bfc\u822a\u670d\u52a1\u548c\u62cd\u6444\u89c6\u9891\u65f6\u8bb0\u5f55\u4f4d\u7f6e\u6c34\u5370")
        // Fine and coarse are requested together, and both must be granted for allGranted to be
        // true.
        if (hasPermissionBit(2).not()) {
            PermissionRequester(this)
                .createRequestFor(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .request { allGranted, grantedList, deniedList ->
                    EventDispatcher.postEvent(
                        PermitEvent(
                            if (allGranted) {
                                3
                            } else 4
                        )
                    )
                    homeFragment?.onPermissionResult(permissionType, allGranted)
                    if (!allGranted) {
                        markPermissionAsked(2)
                    }
                }
        } else {
            homeFragment?.onPermissionResult(permissionType, false)
        }
    }

    private fun requestNotification() {
        // Captured once here so the settings click handler can use it without calling
        // requireContext later.
        val context = requireContext()
        binding.subtitleText.setText("\u901a\u77e5\u6743\u9650")
        binding.titleText.setText("\u63a8\u9001\u6d3b\u52a8\u4fe1\u606f\u53ca\u8f66\u4e3b\u798f\u5229\uff0c\u5411\u60a8\u7533\u8bf7\u901a\u77e5\u6743\u9650")
        // After the first offer, later visits only report whether notifications are currently
        // enabled.
        if (AppSettings.notificationPermissionRequested) {
            homeFragment?.onPermissionResult(permissionType, isNotificationEnabled(context))
        } else {
            MaterialDialog(requireActivity())
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .positiveButton(R.string.new_alert_dialog_cancel, click = {
                    homeFragment?.onPermissionResult(permissionType, false)
                    it.dismiss()
                })
                .negativeButton(R.string.new_alert_dialog_go,
                    click = {
                        val launcher = resultLauncher
                        val intent = try {
                            // From Android O the app notification settings page is opened; older
                            // versions fall back to the app details screen found by the package
                            // URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Intent().apply {
                                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                    putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                                    putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
                                }
                            } else {
                                Intent().apply {
                                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    data = Uri.fromParts(
                                        "package", context.packageName, null
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception while building the specific intent falls back to the
                            // general settings screen.
                            Intent(Settings.ACTION_SETTINGS)
                        }
                        launcher.launch(intent)
                        it.dismiss()
                    })
                .title(text = "\u901a\u77e5\u6388\u6743")
                .message(text = "\u662f\u5426\u5141\u8bb8\u793a\u4f8b\u5e94\u7528\u53d1\u9001\u901a\u77e5\uff1f")
                .show()
            // Set as soon as the dialog is shown, not when a button is clicked, so the dialog is
            // never offered a second time even if it is left unanswered.
            AppSettings.notificationPermissionRequested = true
        }
    }

    /**
     * The activity-result callback can run when the fragment has no context; null then counts as
     * disabled instead of throwing.
     */
    private fun isNotificationEnabled(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    private fun requestOverlay() {
        binding.subtitleText.setText("\u60ac\u6d6e\u7a97\u6743\u9650")
        binding.titleText.setText("\u5bfc\u822a\u6216\u4f7f\u7528\u5176\u4ed6\u5e94\u7528\u65f6\u53ef\u901a\u8fc7\u60ac\u6d6e\u7a97\u5b9e\u65f6\u89c2\u6d4b\u5230\u5f55\u5236\u60c5\u51b5\uff0c\u5411\u60a8\u7533\u8bf7\u60ac\u6d6e\u7a97\u6743\u9650")
        if (hasPermissionBit(4).not()) {
            // When the requester asks for an explanation, the custom overlay dialog is shown with
            // the permissions that were denied.
            PermissionRequester(this)
                .createRequestFor(Manifest.permission.SYSTEM_ALERT_WINDOW)
                .onExplainRequestReason { permissions, deniedList ->
                    permissions.showRequestReasonDialog(RequestOverlayPermissionDialog(deniedList))
                }
                .request { allGranted, grantedList, deniedList ->
                    EventDispatcher.postEvent(
                        PermitEvent(
                            if (allGranted) {
                                5
                            } else 6
                        )
                    )
                    homeFragment?.onPermissionResult(permissionType, allGranted)
                    if (!allGranted) {
                        markPermissionAsked(4)
                    }
                }
        } else {
            homeFragment?.onPermissionResult(permissionType, false)
        }
    }

    private fun requestPhoneState() {
        binding.subtitleText.setText("\u8bbe\u5907\u72b6\u6001\u4fe1\u606f\u6743\u9650\u8bf4\u660e")
        binding.titleText.setText("\u4e3a\u4e86\u6536\u96c6\u5f02\u5e38\u4fe1\u606f\u63d0\u5347\u4f7f\u7528\u4f53\u9a8c\u53ca\u4fdd\u8bc1\u60a8\u7684\u8d26\u53f7\u5b89\u5168\uff0c\u5411\u60a8\u7533\u8bf7\u8bbe\u5907\u72b6\u6001\u4fe1\u606f\u6743\u9650")
        // No event is posted and no denial bit is kept for this type.
        PermissionRequester(this)
            .createRequestFor(Manifest.permission.READ_PHONE_STATE)
            .request { allGranted, grantedList, deniedList ->
                homeFragment?.onPermissionResult(permissionType, allGranted)
            }
    }

    private fun requestStorage(){
        binding.subtitleText.setText("\u5b58\u50a8\u6743\u9650")
        binding.titleText.setText("\u7528\u4e8e\u5728\u6dfb\u52a0\u3001\u4e0a\u4f20\u3001\u4e0b\u8f7d\u56fe\u7247\u548c\u89c6\u9891\u7b49\u573a\u666f\u8fd9\u79cd\u8bfb\u53d6\u548c\u5199\u5165\u76f8\u518c\u548c\u6587\u4ef6\u5185\u5bb9")
        // From Android 13 the media read permissions take the place of the external storage pair.
        val perms = if (SdkVersionUtils.isTIRAMISU()) {
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
            )
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        PermissionRequester(this)
            .createRequest(perms)
            .request { allGranted, _, _ ->
                homeFragment?.onPermissionResult(permissionType, allGranted)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The request routines use binding, so they may only run after this assignment, which is
        // why onViewCreated starts them.
        binding = TitleFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the content below the status bar by adding its height to whatever top margin the
        // layout already gives.
        val params = binding.contentLayout.layoutParams as FrameLayout.LayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin + ScreenUtil.getStatusBarHeight(requireContext()),
            params.rightMargin,
            params.bottomMargin
        )

        // Type codes map to routines here, for example 3 is camera and 1 is notification; they do
        // not match the PermitEvent codes posted by those routines.
        when (permissionType) {
            7 -> {
                requestRecordAudio()
            }
            5 -> {
                requestBackgroundLocation()
            }
            3 -> {
                requestCamera()
            }
            4 -> {
                requestLocation()
            }
            1 -> {
                requestNotification()
            }
            6 -> {
                requestOverlay()
            }
            2 ->{
                requestPhoneState()
            }
            8 ->{
                requestStorage()
            }
            else -> {
                // Any type without a routine crashes the screen instead of leaving it open with
                // nothing to do.
                throw RuntimeException("UnSupport permission type $permissionType")
            }
        }
    }

}
