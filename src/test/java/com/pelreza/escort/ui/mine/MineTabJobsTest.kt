package com.pelreza.escort.ui.mine

import android.app.Activity
import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding2
import app.ui.binding.BannerLayoutBinding
import app.ui.binding.CollapsingToolbarBinding
import app.ui.binding.ItemRowBinding
import app.ui.binding.NotificationToolbarBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelreza.escort.R
import com.pelreza.escort.ui.community.CommunityTestSupport
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity
import com.pelreza.escort.entity.internet.req.community.NewCommentsReq
import com.pelreza.escort.ui.mine.collections.CollectionListActivity
import com.pelreza.escort.ui.mine.home.MineHomePromotionFragment
import com.pelreza.escort.ui.mine.home.MineHomeTextBannerFragment
import com.pelreza.escort.ui.mine.fans.FansListActivity
import com.pelreza.escort.ui.mine.followers.FollowerListActivity
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.msg.detail.SystemMsgDetailActivity
import com.pelreza.escort.ui.msg.home.MsgCenterActivity
import com.pelreza.escort.ui.msg.list.MsgListActivity
import com.pelreza.escort.ui.webview.WebViewActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration

/** J29, J31, J37: the mine tab of a signed-in user and the screens its entries open, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineTabJobsTest : CommunityTestSupport() {

    @Before
    fun setUp() = start()

    private fun mineTab(): Pair<HomeActivity, CollapsingToolbarBinding> {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        tap(home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).findViewById(R.id.navigation_mine))
        return home to CollapsingToolbarBinding.bind(home.supportFragmentManager.findFragmentByTag("f4")!!.requireView())
    }

    private inline fun <reified T : Activity> Activity.opened(): ActivityController<T> {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    private fun RecyclerView.row(position: Int) = also { measure(0, 0); layout(0, 0, 1080, 1920) }
        .findViewHolderForAdapterPosition(position)!!.itemView

    /** Waits on the animation clock, which runs the lists' pull-to-refresh and load-more. */
    private fun awaitOnClock(what: String, check: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000L
        while (!check()) {
            if (System.nanoTime() > end) throw AssertionError(what)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The screen's list once its rows show [texts]. */
    private fun Activity.listed(vararg texts: String): RecyclerView {
        val list = findViewById<ViewGroup>(android.R.id.content).allViews().filterIsInstance<RecyclerView>().first()
        awaitOnClock("${texts.toList()} listed") {
            (0 until (list.adapter?.itemCount ?: 0)).flatMap { list.row(it).allViews() }
                .filterIsInstance<TextView>().map { it.text.toString() }.containsAll(texts.toList())
        }
        return list
    }

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews() } } ?: emptyList())

    @Test
    fun followsFansAndCollectionsListWhatTheUserKeeps() {
        val author = login("13900000511")
        val post = publish("收藏的帖子")
        val me = login("13900000512")
        api.getFollowCount(author, 2).await()
        api.getPostLikeCount(post.id).await()
        val fan = login("13900000513")
        api.getFollowCount(me, 2).await()
        login("13900000512")

        val (home, tab) = mineTab()
        awaitTrue("counts shown") { tab.statusText.text.toString() == "1" }
        tap(tab.statusText)
        val follows = home.opened<FollowerListActivity>().get()
        val authors = follows.listed(api.getUserHomepage(author, 2).await().nickname)
        tap(authors.row(0))
        val homepage = shadowOf(follows).nextStartedActivity
        assertEquals(UserHomepageActivity::class.java.name, homepage.component?.className)
        assertEquals(author, homepage.getStringExtra("KEY_USER_ID"))

        tap(tab.remarkText)
        home.opened<FansListActivity>().get().listed(api.getUserHomepage(fan, 2).await().nickname)
        tap(tab.titleText)
        home.opened<CollectionListActivity>().get().listed("收藏的帖子")
    }

    @Test
    fun followedAuthorsComeTenAPageAndTheLastPageEndsLoadMore() {
        val authors = (0 until 11).map { login("139000005%02d".format(20 + it)) }
        login("13900000519")
        authors.forEach { api.getFollowCount(it, 2).await() }
        val follows = Robolectric.buildActivity(FollowerListActivity::class.java).setup().get()
        val list = follows.listed()
        val refresh = follows.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        awaitOnClock("first page") { list.adapter?.itemCount == 10 && refresh.state == RefreshState.None }
        // the user scrolls to the end: the footer loads the next page
        assertTrue(refresh.autoLoadMore())
        follows.listed(*authors.map { api.getUserHomepage(it, 2).await().nickname }.toTypedArray())
        assertEquals(11, list.adapter?.itemCount)
        assertFalse(refresh.autoLoadMore())
    }

    @Test
    fun mineTabShowsTheUsersCountsAndItsCreditsOpenThePointsPage() {
        val author = login("13900000501")
        login("13900000503")
        val me = login("13900000502")
        api.getFollowCount(author, 2).await()
        login("13900000503")
        api.getFollowCount(me, 2).await()
        login("13900000502")

        val (home, tab) = mineTab()
        val nickname = api.getUserHomepage(me, 2).await().nickname
        awaitTrue("name shown") { tab.captionText.text.toString() == nickname }
        awaitTrue("counts shown") { tab.statusText.text.toString() == "1" && tab.remarkText.text.toString() == "1" }
        assertEquals(backend.availablePoints(me).toString(), tab.noteText.text.toString())

        // the mine slots' promotions: a banner over a row of images, and a line of text banners
        val slots = home.supportFragmentManager.findFragmentByTag("f4")!!.childFragmentManager.fragments
        val promotions = BannerLayoutBinding.bind(slots.filterIsInstance<MineHomePromotionFragment>().single().requireView())
        val texts = BannerBinding2.bind(slots.filterIsInstance<MineHomeTextBannerFragment>().single().requireView())
        awaitTrue("banners shown") { promotions.banner.realCount == 2 && texts.secondaryBanner.realCount == 2 }
        assertEquals(View.VISIBLE, promotions.banner.visibility)
        assertEquals(View.VISIBLE, promotions.srcPromotion.visibility)
        assertEquals(View.VISIBLE, texts.root.visibility)

        tap(tab.noteText)
        val credits = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, credits.component?.className)
        assertEquals("${StubServer.shared().address}/PointsDetails", credits.getStringExtra("key.url"))
    }

    @Test
    fun bellOpensTheMessageCentreAReadSystemMessageLeavesTheUnreadCountAndACommentOpensItsPost() {
        login("13900000504")
        val post = publish("被评论的帖子")
        login("13900000505")
        val comment = api.submitComment(NewCommentsReq("说得好", "", post.id, "")).await()
        login("13900000504")
        val (home, tab) = mineTab()
        tab.toolbar.menu.performIdentifierAction(R.id.menu_message, 0)
        val opened = home.opened<MsgCenterActivity>()
        val center = opened.get()
        val rows = NotificationToolbarBinding.bind(center.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val system = ItemRowBinding.bind(rows.titleView4.getChildAt(0))
        awaitTrue("unread system message") { system.tvUnreadCount.text.toString() == "1" }
        assertEquals("欢迎使用", system.mainText.text.toString())

        tap(rows.titleView4)
        val list = center.opened<MsgListActivity>().get()
        val messages = list.findViewById<RecyclerView>(R.id.rv_list)
        awaitTrue("system message listed") { messages.adapter?.itemCount == 1 }
        tap(messages.row(0))
        val detail = list.opened<SystemMsgDetailActivity>().get()
        assertEquals("欢迎使用", detail.findViewById<TextView>(R.id.tv_title).text.toString())

        // back in the centre, the row reloads without the count
        opened.pause().resume()
        awaitTrue("read on the server") { system.tvUnreadCount.visibility == View.GONE }

        // a comment on the user's post: its row opens the post at the comment
        tap(rows.titleView1)
        val community = center.opened<MsgListActivity>().get()
        val comments = community.findViewById<RecyclerView>(R.id.rv_list)
        awaitTrue("comment listed") { comments.adapter?.itemCount == 1 }
        assertTrue(comments.row(0).allViews().filterIsInstance<TextView>().any { it.text.toString() == "评论了你的帖子" })
        tap(comments.row(0))
        val route = shadowOf(app).nextStartedActivity
        assertEquals(PostsDetailActivity::class.java.name, route.component?.className)
        assertEquals(post.id, route.getStringExtra("BUNDLE_KEY_POSTS_ID"))
        assertEquals(comment.replyId, route.getStringExtra("BUNDLE_KEY_REPLY_ID"))
    }
}
