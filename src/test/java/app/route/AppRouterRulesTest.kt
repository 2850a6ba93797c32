package app.route

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.api.ApiProvider
import app.util.resetToastQueue
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.pelreza.escort.ui.community.activity.detail.CommunityActivityDetailActivity
import com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mall.detail.GoodsDetailActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import com.pelreza.escort.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** The jump types AppRouter handles for promotions, messages and push (the push-only ones are PushRouteTest's). */
@RunWith(RobolectricTestRunner::class)
class AppRouterRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StubServer.shared()
        resetToastQueue()
    }

    private fun route(type: String, vararg params: Pair<String, String>, enterApp: Boolean = false): Intent? {
        AppRouter.route(GlobalRouteEntity(type, hashMapOf(*params), enterApp))
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachJumpTypeOpensItsPageWithItsParams() {
        assertEquals(OrderHomeActivity::class.java.name, route("1")!!.component!!.className)
        // credit history and inviting friends are pages of the H5 container
        assertEquals(ApiProvider.dataSource.getPointsDetailsPath(), route("2")!!.getStringExtra("key.url"))
        route("4")!!.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals(ApiProvider.dataSource.getSharePath(), it.getStringExtra("key.url"))
        }
        // posts, a like and a comment on one open the post, with the comment when there is one
        route("3002", "id" to "7", "posts.detail.comments.id" to "70")!!.let {
            assertEquals(PostsDetailActivity::class.java.name, it.component!!.className)
            assertEquals("7", it.getStringExtra("BUNDLE_KEY_POSTS_ID"))
            assertEquals("70", it.getStringExtra("BUNDLE_KEY_REPLY_ID"))
        }
        assertEquals("", route("2001", "id" to "7")!!.getStringExtra("BUNDLE_KEY_REPLY_ID"))
        assertEquals(201, route("2002", "id" to "201")!!.getIntExtra(GoodsDetailActivity.KEY_ID, -1))
        assertEquals(CommunityActivityDetailActivity::class.java.name, route("2003", "id" to "2")!!.component!!.className)
        route("-1", "h5.link" to "https://example.org/event", "h5.title" to "活动")!!.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals("https://example.org/event", it.getStringExtra("key.url"))
            assertEquals("活动", it.getStringExtra("key.title"))
        }
        // an announcement has no page of its own
        assertNull(route("2004"))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unknownOrBrokenJumpsTellTheUserOrFallBackHome() {
        assertNull(route("99"))
        assertEquals("该页面不存在", ShadowToast.getTextOfLatestToast())
        waitToast()
        assertNull(route("-1", "h5.link" to "escort://wx.unknown.page?id=1"))
        assertEquals("该页面不存在", ShadowToast.getTextOfLatestToast())
        waitToast()
        assertNull(route("2002", "id" to "abc"))
        assertEquals("数据异常，请稍后重试", ShadowToast.getTextOfLatestToast())
        // a push that can't be routed still enters the app
        assertEquals(HomeActivity::class.java.name, route("2003", enterApp = true)!!.component!!.className)
    }

    /** ToastUtil shows one toast at a time: the next one after this one's time is up. */
    private fun waitToast() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
}
