/*
 * Lets the user pick one of three external map apps and hands the planned route to it. Tapping a
 * map view checks whether that app is installed, posts a tracking event, and stores the choice in
 * the activity-scoped MapNavViewModel. Its naviWayLiveData then drives which map view is shown as
 * activated. The navigate button reads the route plan from the same view model, resolves the
 * start, end and pass-by points to LatLngWrapper values, and asks MapNavigator to launch the
 * chosen app only when background location is already usable. If it is not, a dialog can send the
 * user to a settings screen, and the result of that screen is reported and may turn on a camera
 * setting.
 */
package com.pelreza.escort.ui.navi.amap.map

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.entity.local.AmapRoadInfo
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.mine.setting.permission.PermissionSettingActivity
import com.pelreza.escort.ui.record.dialog.BackstagePermissionRequestDialog
import analytics.EventDispatcher
import app.util.ToastUtil
import app.core.AppSettings
import app.core.LatLngWrapper
import app.core.MapNavigator
import app.core.PermissionUtils
import app.nav.MapNavViewModel
import app.state.CameraConfigLiveData
import app.state.LocationLiveData
import app.ui.binding.AmapNaviWaySelectorBinding
import userstate.UserViewModel

/**
 * 地图选择栏目：起点-目的地-地图选择
 *
 */
class AmapNaviWaySelectorFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and read by every other method, so no listener or observer may run
     * before the view is created.
     */
    private lateinit var mBinding: AmapNaviWaySelectorBinding

    /**
     * Both view models are scoped to the activity, so the map choice and route plan are shared
     * with other fragments of that activity. They are lazy because requireActivity only works once
     * the fragment is attached.
     */
    private val routeViewModel: MapNavViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MapNavViewModel::class.java)
    }
    private val naviViewModel: UserViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserViewModel::class.java)
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, which
     * the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onPermissionResult(result)
    }

    private val routeHelper by lazy {
        MapNavigator(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = AmapNaviWaySelectorBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        observeMapType()
    }

    private fun observeMapType() {
        // Observing with viewLifecycleOwner ties updates to the current view, so a recreated view
        // receives the latest value again.
        routeViewModel.naviWayLiveData.observe(viewLifecycleOwner) { mapType ->
            updateMapSelection(mapType)
        }
    }
    // 1：百度，2：腾讯，3：高德
    private fun updateMapSelection(mapType: Int?) {
        // Exactly one view is activated for a value of 1, 2 or 3; null or any other value leaves
        // all three inactive.
        mBinding.mapBaidu.isActivated = mapType == 1
        mBinding.mapAmap.isActivated = mapType == 3
        mBinding.mapTencent.isActivated = mapType == 2
    }

    // 设置点击监听
    private fun setClickListeners() {
        mBinding.mapBaidu.setOnClickListener(this)
        mBinding.mapTencent.setOnClickListener(this)
        mBinding.mapAmap.setOnClickListener(this)
        mBinding.naviBtn.setOnClickListener(this)
    }

    /**
     * getPackageInfo throws when the package is absent, so any exception counts as not installed,
     * and so does a detached fragment with no activity.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        return activity?.packageManager?.let { pm ->
            try {
                pm.getPackageInfo(packageName, 0)
                true
            } catch (e: Exception) {
                false
            }
        } ?: false
    }

    override fun onClick(view: View?) {
        // Views are matched by identity against the binding, so clicks from any other view fall
        // through and do nothing.
        when (view) {
            mBinding.mapBaidu -> {
                val isInstalled = isAppInstalled("com.baidu.BaiduMap")
                // The event is posted before the install result is acted on, so both installed and
                // uninstalled taps are tracked.
                postEvent(
                    101,
                    "百度(${if (isInstalled) "installed" else "unInstalled"})"
                )
                if (isInstalled) {
                    routeViewModel.setNaviWay(1)
                } else {
                    ToastUtil.showText("百度地图未安装")
                }
            }

            mBinding.mapTencent -> {
                val isInstalled = isAppInstalled("com.tencent.map")
                postEvent(
                    101,
                    "腾讯(${if (isInstalled) "installed" else "unInstalled"})"
                )
                if (isInstalled) {
                    routeViewModel.setNaviWay(2)
                } else {
                    ToastUtil.showText("腾讯地图未安装")
                }
            }

            mBinding.mapAmap -> {
                val isInstalled = isAppInstalled("com.autonavi.minimap")
                postEvent(
                    101,
                    "高德(${if (isInstalled) "installed" else "unInstalled"})"
                )
                if (isInstalled) {
                    routeViewModel.setNaviWay(3)
                } else {
                    ToastUtil.showText("高德地图未安装")
                }
            }

            mBinding.naviBtn -> {
                planRoute()
            }
        }
    }

    private fun planRoute() {
        // With no route plan in the view model, the tap does nothing and shows no message.
        val data = routeViewModel.routePlanLiveData.value ?: return

        val start = data.startPoint.toLatLng()
        // toLatLng returns null both for a missing point and for a "my location" point with no
        // fix, so both cases end here with a toast.
        if (start == null || !start.isValid) {
            ToastUtil.showText("起点不可为空")
            return
        }
        val end = data.destination.toLatLng()
        if (end == null || !end.isValid) {
            ToastUtil.showText("终点不可为空")
            return
        }

        when (routeViewModel.naviWayLiveData.value) {
            1 -> {
                // When permission is missing, this tap does not navigate; the user has to tap
                // again after granting it.
                if (!ensureBackgroundPermission()) return

                // Pass-by points are sent only to Baidu. Null or invalid entries are dropped and
                // the order is kept, so a valid passby1, a null passby2 and a valid passby3 give a
                // two-element list.
                val passby = listOf(
                    data.passby1?.toLatLng(),
                    data.passby2?.toLatLng(),
                    data.passby3?.toLatLng()
                ).filter { it?.isValid == true }.filterNotNull()
                val success = routeHelper.navigateWithBaidu(start, end, passby)
                postEvent(102, "百度(${success.status()})")
                // release is called only when the launch reports success.
                if (success) {
                    naviViewModel.user.value?.release()
                }
            }

            3 -> {
                if (!ensureBackgroundPermission()) return

                val success = routeHelper.navigateWithAmap(start, end)
                postEvent(102, "高德(${success.status()})")
                if (success) {
                    naviViewModel.user.value?.release()
                }
            }

            2 -> {
                if (!ensureBackgroundPermission()) return

                val success = routeHelper.navigateWithTencent(start, end)
                postEvent(102, "腾讯(${success.status()})")
                if (success) {
                    naviViewModel.user.value?.release()
                }
            }
            else -> {
                ToastUtil.showText("请选择地图")
            }
        }
    }

    private fun AmapRoadInfo?.toLatLng(): LatLngWrapper? {
        if (this == null) {
            return null
        }
        // A "my location" point takes the view model's location first and falls back to
        // LocationLiveData; in both cases the point's keyword is kept as the label.
        if (isMyLocation()) {
            // 当前位置
            val location = routeViewModel.locationLiveData.value
            if (location != null) {
                return LatLngWrapper(
                    2,
                    keyword, location.latitude,
                    location.longitude
                )
            }
            // 兜底使用自己的定位服务
            val myLocation = LocationLiveData.getValue()
            if (myLocation != null) {
                return LatLngWrapper(
                    2,
                    keyword, myLocation.latitude,
                    myLocation.longitude
                )
            }
            return null
        }
        // Any other point uses its stored latlng as it is.
        return LatLngWrapper(
            2,
            keyword, latlng.latitude, latlng.longitude
        )
    }

    /**
     * Returns true only when background location is already usable. Otherwise it shows the dialog
     * and returns false at once, without waiting for the user's answer.
     */
    private fun ensureBackgroundPermission(): Boolean {
        if (!PermissionUtils.canUseBackgroundLocation()) {
            BackstagePermissionRequestDialog.show(
                parentFragmentManager
            ) { confirmed ->
                if (confirmed) {
                    // The activity may be gone by the time the dialog answers; in that case
                    // nothing is launched and no event is posted.
                    val context = activity ?: return@show
                    permissionLauncher.launch(
                        PermissionSettingActivity.createIntent(
                            context, "TYPE_BACKGROUND_PERMISSION"
                        )
                    )
                    postEvent(111)
                } else {
                    postEvent(112)
                }
            }

            return false
        }
        return true
    }

    private fun onPermissionResult(result: ActivityResult) {
        // A result other than OK still reports the permission status but changes no settings.
        if (result.resultCode != Activity.RESULT_OK) {
            reportPermissionStatus()
            return
        }
        val hasPermission = PermissionUtils.canUseBackgroundLocation()
        reportPermissionStatus()
        if (hasPermission) {
            // The backstage window is enabled only on the first grant recorded in AppSettings;
            // clearing the flag afterwards keeps later grants from enabling it again.
            if (AppSettings.isFirstGrantedBackgroundPermission) {
                CameraConfigLiveData.setBackstageWindowEnabled(true)
                if (AppSettings.isFirstGrantedBackgroundPermission) {
                    AppSettings.isFirstGrantedBackgroundPermission = false
                }
            }
        }
    }

    private fun reportPermissionStatus() {
        val context = context ?: return
        // Both states go into one event value, for example "background location(granted),battery
        // ignored(denied)".
        val hasPermission = PermissionUtils.hasBackgroundLocationPermission(context)
        val batteryIgnored = PermissionUtils.isIgnoringBatteryOptimizations(context)
        postEvent(
            113,
            "background location(${if (hasPermission) "granted" else "denied"}),battery ignored(${if (batteryIgnored) "granted" else "denied"})"
        )
    }

    /**
     * Turns a navigation result into the text used inside the 102 event values, for example
     * "高德(success)".
     */
    private fun Boolean.status(): String {
        return if (this) "success" else "error"
    }

    private fun postEvent(code: Int, value: String? = null) {
        // Every event from this screen is wrapped in a MapNavEvent with its code and optional
        // value.
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.MapNavEvent(code, value))
    }

    companion object
}
