package com.pelreza.escort.ui.navi

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.PowerManager
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.util.resetToastQueue
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.CameraSettingConfig.ScreenOrientationMode
import com.pelreza.escort.ui.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J18: the record tab's map screen: search places, pick start and end, choose the map app and hand the route over. */
@RunWith(RobolectricTestRunner::class)
class MapNaviJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AppContextHolder.setAppContext(app)
        resetToastQueue()
    }

    private fun awaitTrue(what: String, check: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    private fun NaviContainerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A tap as a user makes it: the screens drop taps within 500 ms (wall clock) of the last one. */
    private fun NaviContainerActivity.tap(id: Int) {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** Types into the search page and returns its list once places are listed and every one holds the keyword. */
    private fun NaviContainerActivity.search(keyword: String): RecyclerView {
        findViewById<EditText>(R.id.et_input).setText(keyword)
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        awaitTrue("results for '$keyword'") {
            list.measure(1080, 1920)
            list.layout(0, 0, 1080, 1920)
            // the list shows the last keyword's results (or none) until this one's come in
            list.childCount > 0 && list.childCount == list.adapter!!.itemCount && list.names().all { keyword in it }
        }
        return list
    }

    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_keyword).text.toString() }

    @Test
    fun placesAreSearchedAndTheRouteIsHandedToTheChosenMapApp() {
        // as the record tab's navigation button starts it from the home screen
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        NaviContainerActivity.start(home, ScreenOrientationMode.PORTRAIT)
        val screen = Robolectric.buildActivity(NaviContainerActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("我的位置", screen.text(R.id.tv_start))
        // the dash-camera preview sits over the map
        assertTrue(screen.findViewById<ViewGroup>(R.id.fl_container).getChildAt(0) is TextureView)

        // the destination: a keyword matches every place that holds it
        screen.tap(R.id.tv_end)
        assertEquals("请输入终点", screen.findViewById<EditText>(R.id.et_input).hint.toString())
        assertEquals(listOf("人民广场", "天安门广场"), screen.search("广场").names())
        screen.search("广场").getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("人民广场", screen.text(R.id.tv_end))

        // the start: an empty keyword lists the places chosen before, newest first
        screen.tap(R.id.tv_start)
        assertEquals(listOf("人民广场"), screen.search("").names())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_clear_history).visibility)
        screen.search("外滩").getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("外滩", screen.text(R.id.tv_start))
        assertEquals("人民广场", screen.text(R.id.tv_end))

        // Baidu Map is not installed: it cannot be chosen, and navigation asks for a map
        screen.tap(R.id.btn_baidu)
        assertEquals("百度地图未安装", ShadowToast.getTextOfLatestToast())
        screen.tap(R.id.btn_start_navi)
        awaitTrue("asks for a map") { ShadowToast.getTextOfLatestToast() == "请选择地图" }
        assertTrue(!screen.findViewById<View>(R.id.btn_baidu).isActivated)

        // AMap installed and chosen: the choice is kept, and the route goes to it in GCJ-02
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        val component = ComponentName("com.autonavi.minimap", "com.autonavi.minimap.RouteActivity")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("amapuri")
        })
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        screen.tap(R.id.btn_amap)
        assertTrue(screen.findViewById<View>(R.id.btn_amap).isActivated)
        assertEquals(3, app.getSharedPreferences("escort.sp.amap.nav", Context.MODE_PRIVATE).getInt("key.default.navi.way", -1))
        screen.tap(R.id.btn_start_navi)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("com.autonavi.minimap", opened.`package`)
        assertEquals(
            "amapuri://route/plan?sourceApplication=${app.packageName}&slat=31.24&slon=121.4903&sname=%E5%A4%96%E6%BB%A9" +
                "&dlat=31.2304&dlon=121.4737&dname=%E4%BA%BA%E6%B0%91%E5%B9%BF%E5%9C%BA&dev=0&t=0",
            opened.data.toString()
        )

        // back leaves for the home screen's record tab
        screen.tap(R.id.iv_back)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
