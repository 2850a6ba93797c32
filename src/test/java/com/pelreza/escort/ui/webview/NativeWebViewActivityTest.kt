package com.pelreza.escort.ui.webview

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.util.resetToastQueue
import app.escort.api.LocalApiEndpoints
import app.ui.binding.ActivityNativeWebViewBinding
import app.ui.binding.ToolbarListBinding
import com.pelreza.escort.R
import com.pelreza.escort.ui.mine.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration
import com.google.android.material.appbar.MaterialToolbar
import android.webkit.WebView

/** J53: the agreement and privacy pages open in the system WebView viewer, from the settings rows that link them. */
@RunWith(RobolectricTestRunner::class)
class NativeWebViewActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun injectContext() {
        // as the Application does on start
        AppContextHolder.setAppContext(app)
        resetToastQueue()
    }

    @Test
    fun settingsRowsOpenTheStaticPagesFromTheStandIn() {
        // the endpoints the app builds for escort.backend, at the stand-in's address
        val endpoints = LocalApiEndpoints(StubServer.shared().address)
        // as the mine tab opens it
        SettingActivity.start(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        val settings = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = ToolbarListBinding.bind(settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        listOf(rows.itemContainer2 to ("用户协议" to endpoints.getAgreementUrl()),
            rows.itemContainer6 to ("隐私政策" to endpoints.getPrivacyUrl()),
            rows.itemContainer7 to ("用户协议与隐私政策" to endpoints.getSummaryUrl()),
            rows.itemContainer9 to (app.getString(R.string.title_user_info_list) to endpoints.getListUrl())
        ).forEach { (row, page) ->
            row.performClick()
            val activity = Robolectric.buildActivity(NativeWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            assertEquals(page.first, activity.findViewById<MaterialToolbar>(R.id.toolbar).title)
            val webView = activity.findViewById<WebView>(R.id.web_view)
            assertEquals(page.second, shadowOf(webView).lastLoadedUrl)
            assertFalse(webView.settings.javaScriptEnabled)
        }
    }

    @Test
    fun blankLinkLoadsNothingAndToasts() {
        NativeWebViewActivity.start(app, "", " ")
        val activity = Robolectric.buildActivity(NativeWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val binding = ActivityNativeWebViewBinding.bind(activity.findViewById<View>(R.id.toolbar).parent as View)
        assertEquals(View.GONE, binding.toolbar.visibility)
        assertNull(shadowOf(binding.webView).lastLoadedUrl)
        assertEquals("数据异常，请退出后重试", ShadowToast.getTextOfLatestToast())
        // let ToastUtil's queue time out, so the next toast in this JVM is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
    }
}
