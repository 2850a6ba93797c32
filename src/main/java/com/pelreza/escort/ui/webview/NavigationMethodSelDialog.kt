/*
 * Bottom sheet that hands a route over to an external map app. Launcher.show stores a
 * RoadNavigationEntity in the fragment arguments. The click handlers read it back and turn its
 * start and end points into the coordinate system that each app expects. They then build a
 * deep-link URI and fire an ACTION_VIEW-style intent at it. Every click, whatever it hits, ends by
 * dismissing the sheet.
 */
package com.pelreza.escort.ui.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.context.AppContextHolder
import app.ui.binding.TripleTextBinding
import app.util.ToastUtil
import com.pelreza.escort.R
import com.pelreza.escort.entity.jsbridge.RoadNavigationEntity
import com.pelreza.escort.entity.local.YRLatLng
import com.pelreza.escort.ui.base.BaseBottomSheetDialog
import ext.isIntentResolvable
import kotlin.math.absoluteValue

class NavigationMethodSelDialog : BaseBottomSheetDialog(), View.OnClickListener {

    // 经纬度均不为0时视为有效坐标
    private fun isValidLatLng(lng: YRLatLng?): Boolean {
        // A point counts as valid only when both the absolute latitude and the absolute longitude
        // exceed 1e-6. For example, (0.0, 116.4) is rejected because its latitude is zero, and a
        // null point is always rejected.
        return lng != null && lng.latitude.toDouble().absoluteValue - 0.0 > 1E-06
                && lng.longitude.toDouble().absoluteValue - 0.0 > 1E-06
    }

    private fun openAmap() {
        // Returns silently if the arguments are missing or hold another type; onClick still
        // dismisses the sheet afterwards.
        val entity = arguments?.getSerializable(DATA_KEY_NAVIGATION_DATA) as? RoadNavigationEntity ?: return
        // Endpoints are converted to GCJ-02 coordinates, and only when the entity's own isValid
        // passes; otherwise they become null and fail isValidLatLng.
        val startPoint = entity.start?.let { if (it.isValid()) it.getGcj02LatLng() else null }
        val endPoint = entity.end?.let { if (it.isValid()) it.getGcj02LatLng() else null }
        // When both points are valid, a route-plan URI is built from start to end. Otherwise the
        // URI shows a single point, preferring start. For example, an invalid start with end
        // (31.2, 121.5) yields viewReGeo with lat=31.2 and lon=121.5.
        val url = if (isValidLatLng(startPoint) && isValidLatLng(endPoint)) {
            "amapuri://route/plan?" +
                    "slat=${startPoint!!.latitude.toDouble()}" +
                    "&slon=${startPoint.longitude.toDouble()}" +
                    "&dlat=${endPoint!!.latitude.toDouble()}" +
                    "&dlon=${endPoint.longitude.toDouble()}&dev=0&t=0"
        } else {
            val destinationPoint = if (isValidLatLng(startPoint)) {
                startPoint!!
            } else if (isValidLatLng(endPoint)) {
                endPoint!!
            } else {
                // With no valid point at all, nothing is launched and no toast is shown.
                return
            }
            "androidamap://viewReGeo?sourceApplication=${resources.getString(R.string.app_name)}&lat=${destinationPoint.latitude.toDouble()}&lon=${destinationPoint.longitude.toDouble()}&dev=0"
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                // Pinning the package means the intent resolves only when that specific map app is
                // installed, so the resolvability check doubles as an install check.
                setPackage("com.autonavi.minimap")
            }
            if (intent.isIntentResolvable()) {
                startActivity(intent)
            } else {
                ToastUtil.showText("未安装高德地图")
            }
        } catch (e: Exception) {
            ToastUtil.showText("操作失败")
        }
    }

    private fun openBaiduMap() {
        val entity = arguments?.getSerializable(DATA_KEY_NAVIGATION_DATA) as? RoadNavigationEntity ?: return
        // Same flow as openAmap, but the points are converted to BD-09, which matches
        // coord_type=bd09ll in the URI.
        val startPoint = entity.start?.let { if (it.isValid()) it.getBD09LatLng() else null }
        val endPoint = entity.end?.let { if (it.isValid()) it.getBD09LatLng() else null }
        val url = if (isValidLatLng(startPoint) && isValidLatLng(endPoint)) {
            "baidumap://map/direction?" +
                    "origin=${startPoint!!.latitude.toDouble()},${startPoint.longitude.toDouble()}&" +
                    "destination=${endPoint!!.latitude.toDouble()},${endPoint.longitude.toDouble()}&" +
                    "coord_type=bd09ll"
        } else {
            val destinationPoint = if (isValidLatLng(startPoint)) {
                startPoint!!
            } else if (isValidLatLng(endPoint)) {
                endPoint!!
            } else {
                return
            }
            "baidumap://map/geocoder?location=" +
                    "${destinationPoint.latitude.toDouble()},${destinationPoint.longitude.toDouble()}" +
                    "&src=${AppContextHolder.getAppContext().packageName}&coord_type=bd09ll"
        }
        try {
            // No package is set here, so any app handling the baidumap scheme can resolve the
            // intent; an unresolvable intent falls through to the toast.
            Intent().apply {
                data = Uri.parse(url)
            }.takeIf {
                it.isIntentResolvable()
            }?.apply { startActivity(this) } ?: run {
                ToastUtil.showText("未安装百度地图")
            }
        } catch (e: Exception) {
            ToastUtil.showText("操作失败")
        }
    }

    companion object Launcher {
        fun show(
            activity: AppCompatActivity? = null,
            fragment: Fragment? = null,
            manager: FragmentManager? = null,
            data: RoadNavigationEntity
        ) {
            // Picks the fragment manager in priority order: activity first, then fragment (its
            // child manager), then manager. Passing none of them throws.
            val fm = when {
                activity != null -> {
                    activity.supportFragmentManager
                }
                fragment != null -> {
                    fragment.childFragmentManager
                }
                manager != null -> {
                    manager
                }
                else -> throw NullPointerException("act or frag or fm must one of them not null")
            }
            fm.beginTransaction().apply {
                // Any sheet already shown under the same tag is removed in this same transaction,
                // so at most one instance stays attached.
                val dialog = fm.findFragmentByTag(FRAGMENT_TAG) as? NavigationMethodSelDialog
                if (dialog != null) {
                    remove(dialog)
                }
                NavigationMethodSelDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable(DATA_KEY_NAVIGATION_DATA, data)
                    }
                }.show(this, FRAGMENT_TAG)
            }

        }

        private const val FRAGMENT_TAG = "NavigationMethodDialog"
        private const val DATA_KEY_NAVIGATION_DATA = "DATA_KEY_NAVIGATION_DATA"
    }

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: TripleTextBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TripleTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstText.setOnClickListener(this)
        binding.secondText.setOnClickListener(this)
        binding.thirdText.setOnClickListener(this)
    }

    /**
     * Texts map to actions by position: first opens openAmap, second opens openBaiduMap, and third
     * runs no action.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.firstText -> {
                openAmap()
            }
            binding.secondText -> {
                openBaiduMap()
            }
            binding.thirdText -> {

            }
            else -> {

            }
        }
        // Runs after every branch, so the sheet closes even when no app was opened, or when the
        // third text was pressed.
        dismiss()
    }
}
