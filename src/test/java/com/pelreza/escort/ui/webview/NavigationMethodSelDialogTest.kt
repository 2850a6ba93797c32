package com.pelreza.escort.ui.webview

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.util.resetToastQueue
import com.pelreza.escort.R
import com.pelreza.escort.entity.jsbridge.JsLatLng
import com.pelreza.escort.entity.jsbridge.RoadNavigationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J19: the H5 page's route hand-off sheet opens Amap with GCJ-02 points and Baidu Map with BD-09 ones.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationMethodSelDialogTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AppContextHolder.setAppContext(app)
        resetToastQueue()
    }

    private fun installMapApp(packageName: String, scheme: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { this.packageName = packageName })
        val component = ComponentName(packageName, "$packageName.RouteActivity")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    private fun showSheet(route: RoadNavigationEntity): Pair<AppCompatActivity, NavigationMethodSelDialog> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Escort)
        val activity = controller.setup().get()
        NavigationMethodSelDialog.show(activity = activity, data = route)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.single() as NavigationMethodSelDialog
    }

    @Test
    fun amapGetsTheRouteInGcj02AndTheSheetCloses() {
        installMapApp("com.autonavi.minimap", "amapuri")
        val start = JsLatLng(JsLatLng.TYPE_WGS84, 39.9087, 116.3975)
        val end = JsLatLng(JsLatLng.TYPE_GCJ02, 39.9990, 116.3264)
        val (activity, sheet) = showSheet(RoadNavigationEntity(start, end))

        sheet.requireView().findViewById<View>(R.id.btn_amap).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        val gcj02Start = start.getGcj02LatLng()
        assertEquals(
            "amapuri://route/plan?slat=${gcj02Start.latitude}&slon=${gcj02Start.longitude}&dlat=39.999&dlon=116.3264&dev=0&t=0",
            opened.data.toString()
        )
        assertEquals("com.autonavi.minimap", opened.`package`)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun baiduWithOnlyAValidEndShowsThatPlaceAndAMissingAppIsTold() {
        val (activity, sheet) = showSheet(
            RoadNavigationEntity(JsLatLng(JsLatLng.TYPE_GCJ02, 0.0, 0.0), JsLatLng(JsLatLng.TYPE_BD09, 31.2397, 121.4998))
        )
        sheet.requireView().findViewById<View>(R.id.btn_baidu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("未安装百度地图", ShadowToast.getTextOfLatestToast())

        installMapApp("com.baidu.BaiduMap", "baidumap")
        val (activity2, sheet2) = showSheet(
            RoadNavigationEntity(JsLatLng(JsLatLng.TYPE_GCJ02, 0.0, 0.0), JsLatLng(JsLatLng.TYPE_BD09, 31.2397, 121.4998))
        )
        sheet2.requireView().findViewById<View>(R.id.btn_baidu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            "baidumap://map/geocoder?location=31.2397,121.4998&src=${app.packageName}&coord_type=bd09ll",
            shadowOf(activity2).nextStartedActivity.data.toString()
        )
    }
}
