package com.pelreza.escort.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.pelreza.escort.R
import com.pelreza.escort.ui.community.CommunityTestSupport
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J56: the app's own links escort://com.pelreza.escort/... open the page they name, resolved by the system from the
 * manifest's filters, with the id the link carries (a bare link with page= is StartJobsTest's).
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : CommunityTestSupport() {

    @Before
    fun setUp() = start()

    private fun link(path: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("escort://com.pelreza.escort$path")).addCategory(Intent.CATEGORY_BROWSABLE)

    @Suppress("UNCHECKED_CAST")
    private fun open(path: String, page: Class<out Activity>): Activity {
        val intent = link(path)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(page.name, target.name)
        intent.setClassName(target.packageName, target.name)
        return Robolectric.buildActivity(page, intent).setup().get().also { idle() }
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun Activity.awaitText(text: String) = awaitTrue(text) { text in window.decorView.texts() }

    @Test
    fun eachLinkOpensItsPageWithTheIdItCarries() {
        val author = login("13900000601")
        val post = publish("链接里的帖子")

        open("/posts/detail?id=${post.id}", com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity::class.java)
            .awaitText("链接里的帖子")
        open("/goods/detail?sku=201", com.pelreza.escort.ui.mall.detail.GoodsDetailActivity::class.java)
            .awaitText("车载手机支架")
        open("/activity/detail?id=2", com.pelreza.escort.ui.community.activity.detail.CommunityActivityDetailActivity::class.java)
            .awaitText("路况分享")
        val homepage = open("/user/homepage?id=$author&type=2", com.pelreza.escort.ui.community.homepage.UserHomepageActivity::class.java)
        awaitTrue("post count") { homepage.findViewById<TextView>(R.id.tv_posts_count).text.toString() == "1" }
        val reads = backend.manualReadCount(2) // the stand-in server lives as long as the test JVM
        open("/manual/detail?id=2", com.pelreza.escort.ui.mine.manual.detail.ManualDetailActivity::class.java)
        awaitTrue("manual read") { backend.manualReadCount(2) == reads + 1 }
        val list = open("/manual/list?id=1&title=录像", com.pelreza.escort.ui.mine.manual.list.ManualListActivity::class.java)
        assertEquals("录像", list.findViewById<Toolbar>(R.id.toolbar).title)
        awaitTrue("the category's article") { list.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 1 }
    }
}
