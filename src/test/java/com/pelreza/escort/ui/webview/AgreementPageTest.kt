package com.pelreza.escort.ui.webview

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.escort.api.LocalApiEndpoints
import com.google.android.material.appbar.MaterialToolbar
import com.pelreza.escort.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * J01: the first-run agreement dialog opens its privacy link in NativeWebViewActivity, started the
 * way the dialog starts it; the page comes from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AgreementPageTest {

    @Test
    fun privacyLinkOpensInTheNativePageWithItsTitle() {
        StubServer.shared()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val url = LocalApiEndpoints.fromSetting()!!.getPrivacyUrl()
        NativeWebViewActivity.Launcher.start(app, app.getString(R.string.title_privacy_agreement), url)

        val started: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(NativeWebViewActivity::class.java, started).setup().get()

        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertEquals(app.getString(R.string.title_privacy_agreement), toolbar.title)
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals(false, webView.settings.javaScriptEnabled)
    }
}
