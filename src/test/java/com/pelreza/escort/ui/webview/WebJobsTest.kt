package com.pelreza.escort.ui.webview

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.state.AccountLiveData
import app.util.resetToastQueue
import com.pelreza.escort.ui.mall.MallTestSupport
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import com.pelreza.escort.ui.order.result.OrderResultActivity
import com.pelreza.escort.ui.reward.RewardHomeFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** J49, J51, J52: the reward tab's page, the H5 container and its JS bridge, pay links. */
@RunWith(RobolectricTestRunner::class)
class WebJobsTest : MallTestSupport() {

    @Before
    fun setUp() {
        start()
        resetToastQueue()
    }

    private fun View.systemWebView(): android.webkit.WebView? {
        if (this is android.webkit.WebView) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).systemWebView()?.let { return it }
        return null
    }

    private fun page(url: String): Pair<WebViewActivity, android.webkit.WebView> {
        WebViewActivity.start(app, "页面", url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        return activity to activity.window.decorView.systemWebView()!!
    }

    /** Calls a bridge method the way the page's script does, through the escort_android interface. */
    private fun android.webkit.WebView.call(method: String, vararg args: Any): JSONObject {
        val bridge = shadowOf(this).getJavascriptInterface("escort_android")
        val m = bridge.javaClass.methods.first { it.name == method && it.parameterCount == args.size }
        return JSONObject(m.invoke(bridge, *args) as String).also { idle() }
    }

    @Test
    fun rewardTabLoadsTheTaskPageFromTheServer() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RewardHomeFragment()).commitNow()
        idle()
        awaitTrue("web page") { host.window.decorView.systemWebView() != null }
        assertEquals(StubServer.shared().address + "/task", shadowOf(host.window.decorView.systemWebView()!!).lastLoadedUrl)
    }

    @Test
    fun bridgeAnswersTheTokenAndRoutesToMyOrders() {
        login("13900000301")
        val (_, web) = page(StubServer.shared().address + "/static/list.html")
        assertEquals(StubServer.shared().address + "/static/list.html", shadowOf(web).lastLoadedUrl)

        val token = web.call("getAccessToken")
        assertEquals(AccountLiveData.value!!.accessToken, token.get("data"))
        assertTrue(web.call("getUserInfo").has("data"))

        web.call("startRoute", "main.order.home", "{}")
        assertEquals(OrderHomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun bridgeRefusesAnUnknownRouteAndAnswersLoggedOutUsers() {
        val (_, web) = page(StubServer.shared().address + "/static/list.html")
        val refused = web.call("startRoute", "no.such.page", "{}")
        assertEquals("invalid route path", refused.optString("message"))
        assertEquals(101, web.call("getUserInfo").optInt("code"))
    }

    @Test
    fun bridgeGivesAPageOfAnotherHostNoTokenBroadcastOrRoute() {
        login("13900000301")
        val (_, web) = page("https://other.example/page.html")
        assertEquals(false, web.call("getAccessToken").has("data"))
        assertEquals(false, web.call("getUserInfo").has("data"))
        web.call("sendBroadcast", "com.pelreza.escort.action.TEST")
        web.call("startRoute", "OrderHomeActivity", "{}")
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == "com.pelreza.escort.action.TEST" })
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPayLinkWithoutThePayAppTellsTheUser() {
        val (activity, web) = page(StubServer.shared().address + "/static/list.html")
        val client = shadowOf(web).webViewClient
        val handled = client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067")
        idle()
        assertEquals(false, handled)
        assertEquals("当前手机未安装支付宝，请安装后重试", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aPayLinkOpensThePayAppAndTheOrderResult() {
        val pay = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("weixin://wap/pay?prepayid=1"))
        shadowOf(app.packageManager).addResolveInfoForIntent(pay, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.tencent.mm"; name = "PayActivity" }
        })
        val (activity, web) = page(StubServer.shared().address + "/static/list.html")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"))
        idle()
        val started = generateSequence { shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == OrderResultActivity::class.java.name })
        assertTrue(started.any { it.data?.scheme == "weixin" })
        assertTrue(activity.isFinishing)
    }
}
