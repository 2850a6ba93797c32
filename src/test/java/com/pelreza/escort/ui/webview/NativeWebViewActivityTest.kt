package com.pelreza.escort.ui.webview

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.util.resetToastQueue
import app.escort.api.LocalApiEndpoints
import app.ui.binding.ActivityNativeWebViewBinding
import com.pelreza.escort.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/** J53: agreement and privacy pages open in the system WebView viewer, started through its Launcher. */
@RunWith(RobolectricTestRunner::class)
class NativeWebViewActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun injectContext() {
        // as the Application does on start
        AppContextHolder.setAppContext(app)
        resetToastQueue()
    }

    private fun launch(title: String, url: String): NativeWebViewActivity {
        NativeWebViewActivity.start(app, title, url)
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        return Robolectric.buildActivity(NativeWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun agreementAndPrivacyPagesLoadFromTheStandIn() {
        // the endpoints the app builds for escort.backend, at the stand-in's address
        val endpoints = LocalApiEndpoints(StubServer.shared().address)
        listOf("用户协议" to endpoints.getAgreementUrl(), "隐私政策" to endpoints.getPrivacyUrl()).forEach { (title, url) ->
            val activity = launch(title, url)
            val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
            assertEquals(View.VISIBLE, toolbar.visibility)
            assertEquals(title, toolbar.title)
            val webView = activity.findViewById<WebView>(R.id.web_view)
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            assertFalse(webView.settings.javaScriptEnabled)
        }
    }

    @Test
    fun blankLinkLoadsNothingAndToasts() {
        val activity = launch("", " ")
        val binding = ActivityNativeWebViewBinding.bind(activity.findViewById<View>(R.id.toolbar).parent as View)
        assertEquals(View.GONE, binding.toolbar.visibility)
        assertNull(shadowOf(binding.webView).lastLoadedUrl)
        assertEquals("数据异常，请退出后重试", ShadowToast.getTextOfLatestToast())
        // let ToastUtil's queue time out, so the next toast in this JVM is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
    }
}
