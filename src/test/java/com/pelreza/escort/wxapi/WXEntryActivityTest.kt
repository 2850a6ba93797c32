package com.pelreza.escort.wxapi

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J27: the WeChat callback screen. WeChat is not installed here, so the served SDK accepts no callback
 * intent; the screen hands the intent to the SDK and closes on its refusal.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun callbackTheSdkRefusesClosesTheScreen() {
        AppContextHolder.setAppContext(app)
        val intent = Intent().setComponent(ComponentName(app.packageName, "com.pelreza.escort.wxapi.WXEntryActivity"))
            .putExtra("_mmessage_content", "weixin://sendresp?appid=unknown")
        assertTrue(app.packageManager.getActivityInfo(intent.component!!, 0).exported)
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
    }
}
