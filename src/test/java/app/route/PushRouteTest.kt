package app.route

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.core.AppSettings
import app.util.awaitTrue
import app.util.resetToastQueue
import com.pelreza.escort.ui.main.HomeActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import com.pelreza.escort.ui.splash.SplashActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * A push notification's custom action, from the push SDK's handlers to SplashActivity.start: the splash goes home, then
 * PushMessageHandler routes the action through AppRouter (the app's own links, WeChat's mini program and customer
 * service; WeChat is not installed here, so the SDK refuses those requests itself).
 */
@RunWith(RobolectricTestRunner::class)
class PushRouteTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StubServer.shared()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")
        AppSettings.preferences.edit().clear().commit()
        AppSettings.privacyAgreed = true
        AppSettings.hasShownGuide = true
        AppSettings.has240GuideShown = true
        resetToastQueue()
    }

    @Test
    fun tappedNotificationWithTheAppsOwnLinkOpensTheSplashThenThatPage() {
        openFromPush(-1, "escort://com.pelreza.escort?page=reward", throughSdk = true)

        val started = drainStarted()
        assertTrue(started.any { it.component?.className == HomeActivity::class.java.name && it.data == null })
        val routed = started.single { it.action == Intent.ACTION_VIEW }
        assertEquals("reward", routed.data!!.getQueryParameter("page"))
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(routed, 0)!!.activityInfo.name)
    }

    @Test
    fun pushWithATypeOpensHomeOnItsTab() {
        openFromPush(3, "")

        val tags = drainStarted().filter { it.component?.className == HomeActivity::class.java.name }
            .map { it.getIntExtra("bundle.key.tag", 0) }
        // the splash opens home, then the push's action opens the reward tab
        assertEquals(setOf(0, 3), tags.toSet())
    }

    @Test
    fun miniProgramLinkWithoutProgramIdIsRefusedAndWeChatLinksStayInTheApp() {
        openFromPush(-1, "escort://wx.mini.program?type=0")
        assertEquals("参数异常，无法跳转", ShadowToast.getTextOfLatestToast())

        // with WeChat missing, the SDK answers the request itself and nothing else starts
        drainStarted()
        AppRouter.route(com.pelreza.escort.entity.local.GlobalRouteEntity("-1",
            hashMapOf("h5.link" to "escort://wx.mini.program?programId=gh_0001&type=2&path=cGFnZXMvaW5kZXg="), true))
        AppRouter.route(com.pelreza.escort.entity.local.GlobalRouteEntity("-1",
            hashMapOf("h5.link" to "escort://wx.consumer.service/chat"), true))
        idle()
        assertEquals(emptyList<Intent>(), drainStarted().filter { it.component?.className != HomeActivity::class.java.name })
    }

    /** A notification whose action is custom, as the push SDK delivers it. */
    private fun message(type: Int, data: String): UMessage {
        val custom = JSONObject().put("type", type).put("data", data).toString()
        return UMessage(JSONObject()
            .put("msg_id", "uu0001")
            .put("display_type", "notification")
            .put("body", JSONObject().put("title", "行车卫士").put("text", "点击查看").put("ticker", "行车卫士")
                .put("after_open", "go_custom").put("custom", custom))
            .put("extra", JSONObject()))
    }

    /**
     * The running app (its SDKs set up after consent) gets the notification at the push SDK's message handler, which
     * posts it; the user taps it, and through the SDK's receiver the click handler hands it on to the splash. [throughSdk] false: the click activity of a
     * vendor channel hands it on.
     */
    private fun openFromPush(type: Int, data: String, throughSdk: Boolean = false) {
        val message = message(type, data)
        if (throughSdk) {
            Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            // the host's part: the system's task list, the app's task in front (the SDK reads it before it posts)
            shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo()
                .apply { topActivity = ComponentName(app, SplashActivity::class.java) }))
            val push = PushAgent.getInstance(app)
            assertFalse(AppSettings.hasReceivedPushMsg)
            push.messageHandler.handleMessage(app, message)
            assertTrue(AppSettings.hasReceivedPushMsg)
            // the user taps the notification the SDK posted
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java))
            awaitTrue("notification posted") { posted.allNotifications.isNotEmpty() }
            posted.allNotifications.single().contentIntent.send()
            idle()
        } else {
            SplashActivity.start(Robolectric.buildActivity(Activity::class.java).setup().get(), message.raw.toString())
        }
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        Robolectric.buildActivity(SplashActivity::class.java, splash).setup()
        idleFor(2500)
    }

    private fun drainStarted(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleFor(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        idle()
    }
}
