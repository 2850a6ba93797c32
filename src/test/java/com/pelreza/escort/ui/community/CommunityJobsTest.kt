package com.pelreza.escort.ui.community

import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.api.ApiProvider
import app.media2.FileUtil
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.pelreza.escort.ui.community.posts.new_.ImageSelectorFragment
import com.pelreza.escort.ui.community.posts.new_.NewPostsHomeActivity
import com.pelreza.escort.ui.community.posts.new_.VideoSelectorFragment
import com.pelreza.escort.ui.community.posts.new_.VideoTrimmerActivity
import android.media.MediaMetadataRetriever
import android.net.Uri
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowEnvironment
import stubserver.StubServer
import java.io.File
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelreza.escort.common.widget.PostsCommentView
import com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity
import com.pelreza.escort.ui.community.posts.detail.comment.PostsCommentFragment
import com.pelreza.escort.ui.community.posts.detail.comment.detail.CommentsDetailActivity
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.req.community.NewCommentsReq
import com.pelreza.escort.ui.community.activity.detail.CommunityActivityDetailActivity
import com.pelreza.escort.ui.community.forum.ForumListFragment
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import com.pelreza.escort.ui.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.ui.binding.RefreshListBinding3
import com.pelreza.escort.ui.community.recommend.RecommendListFragment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The community screens as a user works them, against the stand-in server: the community tab's square (J39), a post's page (J40), a comment thread
 * (J41), the publish form (J42), a user's homepage (J43), an activity's page (J44). Each page is opened from an
 * activity, as the app opens it from the feed or a post.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest : CommunityTestSupport() {

    @Before
    fun setUp() = start()

    /** An activity of the app, themed as the app's are, to open pages from. */
    private fun from(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Escort)
        return controller.setup().get()
    }

    private fun <T : android.app.Activity> AppCompatActivity.opened(cls: Class<T>): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun RecyclerView.texts(): List<String> = (0 until childCount).flatMap { i ->
        val row = getChildAt(i)
        if (row is ViewGroup) row.all() else listOf(row)
    }.mapNotNull { (it as? TextView)?.text?.toString() }

    private fun ViewGroup.all(): List<View> = children.flatMap { if (it is ViewGroup) it.all() + it else listOf(it) }.toList()

    @Test
    fun squareTabListsThePostsAndALikeFromTheListIsStored() {
        login("13900000414")
        val post = publish("广场帖一")
        publish("广场帖二")
        login("13900000415")

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        tap(home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).findViewById(R.id.navigation_community))
        val community = home.supportFragmentManager.findFragmentByTag("f1")!!
        // the lists load through the refresh header's animation: let the clock run
        val clock = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        // the Hot tab comes first: the posts on plate 1 (seed.json)
        val hot = RefreshListBinding3.bind(community.childFragmentManager.fragments.filterIsInstance<RecommendListFragment>().single()
            .requireView()).recyclerView
        awaitTrue("hot posts listed") {
            clock()
            // room for every row
            hot.measure(0, 0)
            hot.layout(0, 0, 1080, 10_000)
            hot.texts().containsAll(listOf("雨天行车注意事项", "行车记录仪安装指南"))
        }
        community.requireView().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        val list = community.childFragmentManager.fragments.filterIsInstance<ForumListFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitTrue("posts listed") { clock(); list.texts().containsAll(listOf("广场帖一", "广场帖二")) }

        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title).text == "广场帖一" }
        val like = row.findViewById<View>(R.id.oc_like)
        tap(like)
        val count = like.findViewById<TextView>(R.id.tv_count)
        awaitTrue("like shown") { clock(); count.isActivated && count.text.toString() == "1" }
        val stored = api.getPostDetail(post.id).await()
        assertTrue(stored.isLike)
        assertEquals(1L, stored.likeCount)
    }

    @Test
    fun postPageLikesCollectsFollowsAndShowsTheNewComment() {
        login("13900000410")
        val post = publish("详情帖")
        login("13900000411")

        val feed = from()
        PostsDetailActivity.start(feed, post, 2)
        val page = feed.opened(PostsDetailActivity::class.java)
        awaitTrue("detail") { page.findViewById<TextView>(R.id.tv_like_count).text.toString() == "0" }
        tap(page.findViewById(R.id.iv_like))
        awaitTrue("liked") { page.findViewById<TextView>(R.id.tv_like_count).text.toString() == "1" }
        tap(page.findViewById(R.id.btn_collect))
        awaitTrue("collected") { page.findViewById<View>(R.id.btn_collect).isActivated }
        tap(page.findViewById(R.id.btn_follow))
        awaitTrue("following") { page.findViewById<TextView>(R.id.btn_follow).text == page.getString(R.string.text_posts_followed) }

        tap(page.findViewById(R.id.tv_create_comment))
        page.findViewById<EditText>(R.id.ed_input).setText("前方施工慢行")
        tap(page.findViewById(R.id.btn_send_comment))
        val comments = page.supportFragmentManager.fragments.filterIsInstance<PostsCommentFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitTrue("comment shown") { "前方施工慢行" in comments.texts() }
        val stored = api.getPostDetail(post.id).await()
        assertTrue(stored.isLike && stored.isCollected && stored.user.isFollow)
        assertEquals(1L, stored.replyCount)
    }

    @Test
    fun aCommentOpensItsThreadAndAReplyIsListed() {
        login("13900000412")
        val post = publish("评论帖")
        api.submitComment(NewCommentsReq("第一条评论", "", post.id, "")).await()
        login("13900000413")

        val feed = from()
        PostsDetailActivity.start(feed, post, 2)
        val page = feed.opened(PostsDetailActivity::class.java)
        lateinit var root: PostsCommentView
        awaitTrue("comment listed") {
            root = page.findViewById(R.id.comment_view) ?: return@awaitTrue false
            true
        }
        tap(root.findViewById(R.id.tv_content))
        val thread = page.opened(CommentsDetailActivity::class.java)
        awaitTrue("root shown") { "第一条评论" in thread.findViewById<ViewGroup>(R.id.pcv_root_comment).all().mapNotNull { (it as? TextView)?.text?.toString() } }

        tap(thread.findViewById<ViewGroup>(R.id.pcv_root_comment).findViewById(R.id.tv_content))
        thread.findViewById<EditText>(R.id.ed_input).setText("同意")
        tap(thread.findViewById(R.id.btn_send_comment))
        awaitTrue("reply listed") { thread.findViewById<RecyclerView>(R.id.recycler_view).texts().any { it.endsWith(":同意") } }
        assertEquals(listOf("同意"), api.getChildComments(post.id, "", 10).await().single().children!!.map { it.data.content })
    }

    @Test
    fun publishButtonOpensTheEditorAndThePostWithAnAppPhotoReachesTheFeed() {
        login("13900000407")
        // a photo the recorder took, in its image folder on the mounted storage (the in-app source lists that folder)
        app.getExternalFilesDirs(null).forEach { ShadowEnvironment.setExternalStorageState(it, Environment.MEDIA_MOUNTED) }
        val photo = File(FileUtil.getWorkImageDirs().first(), "IMG_0407.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        tap(home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).findViewById(R.id.navigation_community))
        tap(home.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById(R.id.btn_new_post))
        val editor = home.opened(NewPostsHomeActivity::class.java)
        val tags = editor.findViewById<View>(R.id.fcv_tag_selector).findViewById<ViewGroup>(R.id.fl_container)
        awaitTrue("tags shown") { tags.children.any { (it as? TextView)?.text == "路况分享" } }
        editor.findViewById<EditText>(R.id.et_title).setText("周末自驾")
        editor.findViewById<EditText>(R.id.et_content).setText("一路风景很好")
        tap(tags.children.first { (it as TextView).text == "路况分享" })

        // the add tile -> the storage permission -> the source dialog -> the recorder's own photos
        val images = editor.findViewById<RecyclerView>(R.id.rv_img)
        awaitTrue("add tile") { images.childCount == 1 }
        tap(images.getChildAt(0))
        val selector = editor.supportFragmentManager.fragments.filterIsInstance<ImageSelectorFragment>().single()
        lateinit var source: View
        awaitTrue("source dialog") {
            source = (selector.childFragmentManager.findFragmentByTag("NewPostsImageSourceSelectorDialog") as? DialogFragment)
                ?.dialog?.findViewById(R.id.btn_img_in_app) ?: return@awaitTrue false
            true
        }
        tap(source)
        val picker = shadowOf(editor).nextStartedActivity
        val gallery = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, picker).setup().get()
        lateinit var grid: RecyclerView
        awaitTrue("photo listed") {
            grid = gallery.findViewById(com.luck.picture.lib.R.id.recycler) ?: return@awaitTrue false
            grid.childCount == 1
        }
        tap(grid.getChildAt(0).findViewById(com.luck.picture.lib.R.id.btnCheck))
        tap(gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select))
        awaitTrue("photo shown") { images.childCount == 2 && (images.getChildAt(0).tag as? LocalMedia)?.realPath == photo.absolutePath }

        // the toolbar's publish item
        editor.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.submit, 0)
        awaitTrue("published") { editor.isFinishing }
        val post = api.getLatestPosts("", 10).await().first()
        assertEquals(listOf("周末自驾", "路况分享", "一路风景很好"), listOf(post.title, post.tagName, post.contentDigest))
        val key = post.images!!.single().imgUrl.substringAfter("/community/")
        val stored = OkHttpClient().newCall(Request.Builder().url("${StubServer.shared().address}/${ApiProvider.dataSource.getProjectName()}/community/$key").build()).execute()
        assertEquals(200, stored.code)
    }

    @Test
    fun aRecordedClipIsTrimmedAndThePostCarriesTheVideo() {
        login("13900000408")
        // a 5 s clip as the recorder makes them (H.264 without B-frames), in its video folder on the mounted storage (the picker lists that folder)
        app.getExternalFilesDirs(null).forEach { ShadowEnvironment.setExternalStorageState(it, Environment.MEDIA_MOUNTED) }
        val clip = File(FileUtil.getVideoDirs().first(), "VID_0408.mp4")
        assertEquals(0, ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25",
            "-t", "5", "-pix_fmt", "yuv420p", "-bf", "0", clip.absolutePath).start().waitFor())
        // Robolectric's retriever decodes nothing: it is told the length (the picker and the trimmer read it) and, below, the cut's
        val fiveSeconds = { source: DataSource -> ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000") }
        fiveSeconds(DataSource.toDataSource(clip.absolutePath))
        fiveSeconds(DataSource.toDataSource(app, Uri.fromFile(clip)))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        tap(home.findViewById<BottomNavigationView>(R.id.bottom_nav_view).findViewById(R.id.navigation_community))
        tap(home.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById(R.id.btn_new_post))
        val editor = home.opened(NewPostsHomeActivity::class.java)
        editor.findViewById<EditText>(R.id.et_title).setText("试驾视频")
        // the video tab -> its add tile -> the storage permission -> the recorder's clips
        tap(editor.findViewById(R.id.rb_video))
        lateinit var selector: VideoSelectorFragment
        awaitTrue("video tab") {
            selector = editor.supportFragmentManager.fragments.filterIsInstance<VideoSelectorFragment>().singleOrNull() ?: return@awaitTrue false
            selector.view != null
        }
        tap(selector.requireView().findViewById(R.id.iv_add_new))
        lateinit var picker: Intent
        awaitTrue("picker") { picker = shadowOf(editor).nextStartedActivity ?: return@awaitTrue false; true }
        val gallery = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, picker).setup().get()
        lateinit var grid: RecyclerView
        awaitTrue("clip listed") {
            grid = gallery.findViewById(com.luck.picture.lib.R.id.recycler) ?: return@awaitTrue false
            grid.childCount == 1
        }
        tap(grid.getChildAt(0)) // one pick returns at once

        // the trimmer cuts the first 5 s with the FFmpeg stand-in and hands the cut back
        lateinit var forTrim: org.robolectric.shadows.ShadowActivity.IntentForResult
        awaitTrue("trimmer") { forTrim = shadowOf(editor).nextStartedActivityForResult ?: return@awaitTrue false; true }
        assertEquals(VideoTrimmerActivity::class.java.name, forTrim.intent.component!!.className)
        val trimmer = Robolectric.buildActivity(VideoTrimmerActivity::class.java, forTrim.intent).setup().get()
        trimmer.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.trim, 0)
        awaitTrue("trimmed") { trimmer.isFinishing }
        val cut = File(shadowOf(trimmer).resultIntent.getStringExtra("RESULT_KEY_OUTPUT_FILE_PATH")!!)
        val cutBytes = cut.readBytes()
        assertTrue(cutBytes.size > 10_000)
        fiveSeconds(DataSource.toDataSource(cut.absolutePath))
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(cut.absolutePath), 0, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888))
        shadowOf(editor).receiveResult(forTrim.intent, shadowOf(trimmer).resultCode, shadowOf(trimmer).resultIntent)
        awaitTrue("clip shown") { selector.requireView().findViewById<View>(R.id.btn_delete).visibility == View.VISIBLE }

        editor.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.submit, 0)
        awaitTrue("published") { editor.isFinishing }
        val post = api.getLatestPosts("", 10).await().first()
        assertEquals("试驾视频", post.title)
        val key = post.video!!.videoUrl.substringAfter("/community/")
        val stored = OkHttpClient().newCall(Request.Builder().url("${StubServer.shared().address}/${ApiProvider.dataSource.getProjectName()}/community/$key").build()).execute()
        assertEquals(200, stored.code)
        assertTrue(cutBytes.contentEquals(stored.body!!.bytes()))
    }

    @Test
    fun homepageShowsCountsAndFollows() {
        val author = login("13900000405")
        publish("主页帖")
        login("13900000406")

        val feed = from()
        UserHomepageActivity.startWithId(feed, author, 2)
        val page = feed.opened(UserHomepageActivity::class.java)
        awaitTrue("post count") { page.findViewById<TextView>(R.id.tv_posts_count).text.toString() == "1" }
        tap(page.findViewById(R.id.tv_follow))
        awaitTrue("following") { api.getUserHomepage(author, 2).await().fansCount == 1 }
        awaitTrue("button shows it") { page.findViewById<TextView>(R.id.tv_follow).text.toString() == "已关注" }
    }

    @Test
    fun activityDetailShowsTheEvent() {
        val feed = from()
        CommunityActivityDetailActivity.start(feed, "1")
        val page = feed.opened(CommunityActivityDetailActivity::class.java)
        awaitTrue("title") { page.findViewById<TextView>(R.id.tv_title).text.toString() == "我的行车记录" }
        assertTrue(page.findViewById<TextView>(R.id.tv_detail).text.toString().contains("行车视频"))
    }
}
