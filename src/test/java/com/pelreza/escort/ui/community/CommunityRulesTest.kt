package com.pelreza.escort.ui.community

import app.comments.CommentDetailViewModel
import app.community.PostDetailViewModel
import app.escort.viewmodel.UserHomepageViewModel
import app.media3.PublishPostViewModel
import app.posts.PostsViewModel
import app.ui.LoadState
import com.pelreza.escort.ui.base.ViewStateError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the community screens rest on, through their view models against the stand-in server: feed paging
 * and like counts (J39), like/collect/follow and comments on a post (J40), the comment thread (J41), draft
 * validation (J42), the user homepage (J43).
 */
@RunWith(RobolectricTestRunner::class)
class CommunityRulesTest : CommunityTestSupport() {

    @Before
    fun setUp() = start()

    @Test
    fun feedPagesAfterTheLastPostAndALikeTogglesTheCount() {
        login("13900000301")
        val titles = (1..12).map { "帖子 $it" }.onEach { publish(it) }
        val feed = PostsViewModel()

        feed.loadPosts(false)
        awaitTrue("first page") { feed.posts.value?.isNotEmpty() == true && feed.state.value == LoadState.Idle }
        val firstPage = feed.posts.value!!
        assertEquals(PostsViewModel.PAGE_SIZE, firstPage.size)
        assertEquals("帖子 12", firstPage.first().title)
        assertTrue(feed.hasMore.value!!)

        feed.loadPosts(true)
        awaitTrue("second page") { feed.posts.value!!.size > PostsViewModel.PAGE_SIZE && feed.state.value == LoadState.Idle }
        // the second page continues after the last post of the first
        assertEquals(titles.reversed(), feed.posts.value!!.map { it.title }.take(12))

        val post = feed.posts.value!!.first()
        feed.toggleLike(post)
        awaitTrue("liked") { feed.posts.value!!.first().isLike }
        assertEquals(1L, feed.posts.value!!.first().likeCount)
        assertTrue(api.getPostDetail(post.id).await().isLike)

        feed.toggleLike(feed.posts.value!!.first())
        awaitTrue("unliked") { !feed.posts.value!!.first().isLike }
        assertEquals(0L, feed.posts.value!!.first().likeCount)
    }

    @Test
    fun postDetailLikesCollectsFollowsAndRefusesAnEmptyComment() {
        val author = login("13900000302")
        val post = publish("路况分享")
        login("13900000303")
        val detail = PostDetailViewModel(post.id)
        awaitTrue("detail") { detail.postDetail.value != null && detail.state.value == LoadState.Idle }

        detail.likePost()
        awaitTrue("liked") { detail.postDetail.value!!.isLike }
        assertEquals(1L, detail.postDetail.value!!.likeCount)
        detail.favoritePost()
        awaitTrue("collected") { detail.postDetail.value!!.isCollected }
        detail.followAuthor()
        awaitTrue("following") { detail.postDetail.value!!.user.isFollow }
        assertEquals(1, api.getUserHomepage(author, 2).await().fansCount)

        val states = mutableListOf<LoadState>()
        detail.state.observeForever { states += it }
        detail.setCommentInput("  ")
        detail.submitComment()
        awaitTrue("refused") { states.any { it is LoadState.Failure && it.code == 7 } }
        val refusal = states.filterIsInstance<LoadState.Failure>().first { it.code == 7 }
        assertEquals("请输入评论内容", (refusal.error as ViewStateError).msg)

        detail.setCommentInput("前方拥堵")
        detail.submitComment()
        awaitTrue("comment listed") { detail.comments.value!!.size == 1 }
        assertEquals("前方拥堵", detail.comments.value!!.first().data.content)
        assertEquals(1L, api.getPostDetail(post.id).await().replyCount)
    }

    @Test
    fun aReplyJoinsTheCommentThreadUnderItsRoot() {
        login("13900000304")
        val post = publish("晒出你的行车视频")
        val detail = PostDetailViewModel(post.id)
        awaitTrue("detail") { detail.postDetail.value != null && detail.state.value == LoadState.Idle }
        detail.setCommentInput("第一条")
        detail.submitComment()
        awaitTrue("root comment") { detail.comments.value!!.size == 1 }
        val root = detail.comments.value!!.first().data

        val thread = CommentDetailViewModel(root)
        thread.setInputText("回复第一条")
        thread.submitComment()
        awaitTrue("reply shown") { thread.commentsLive.value!!.isNotEmpty() }
        assertEquals("回复第一条", thread.commentsLive.value!!.first().content)

        thread.loadRootComments()
        awaitTrue("thread reloaded") { thread.state.value == LoadState.Idle && thread.commentsLive.value!!.size == 1 }
        assertEquals(root.replyId, thread.commentsLive.value!!.first().rootReplyId)
        // the post's comment list keeps one root, now with one child
        assertEquals(1, api.getChildComments(post.id, "", 10).await().single().children!!.size)
    }

    @Test
    fun aDraftNeedsATitleAndSomethingToShow() {
        login("13900000305")
        val publish = PublishPostViewModel()

        publish.submitPost()
        awaitTrue("no title") { publish.state.value is LoadState.Failure }
        assertEquals("请输入标题", ((publish.state.value as LoadState.Failure).error as ViewStateError).msg)

        publish.setTitle("只有标题")
        publish.submitPost()
        awaitTrue("nothing to show") {
            ((publish.state.value as? LoadState.Failure)?.error as? ViewStateError)?.msg == "内容、图片、视频不可都为空"
        }

        publish.setContent("今天路上很顺")
        publish.submitPost()
        awaitTrue("published") { publish.state.value == LoadState.Done(PublishPostViewModel.PROGRESS_SUBMIT) }
        assertEquals("只有标题", api.getLatestPosts("", 10).await().first().title)
    }

    @Test
    fun homepageFollowsTheAuthorAndItsOwnerDeletesAPost() {
        val author = login("13900000306")
        publish("第一帖")
        val second = publish("第二帖")

        login("13900000307")
        val visitor = UserHomepageViewModel(author, 2)
        awaitTrue("homepage") { visitor.homepageInfoLiveData.value != null && visitor.state.value == LoadState.Idle }
        assertEquals(2, visitor.homepageInfoLiveData.value!!.postCount)
        assertEquals(listOf("第二帖", "第一帖"), visitor.postsLiveData.value!!.map { it.title })
        visitor.loadFollowState()
        awaitTrue("following") { visitor.homepageInfoLiveData.value!!.isFollow }
        visitor.loadFollowState()
        awaitTrue("not following") { !visitor.homepageInfoLiveData.value!!.isFollow }

        login("13900000306")
        val owner = UserHomepageViewModel(author, 2)
        awaitTrue("own homepage") { owner.postsLiveData.value!!.size == 2 && owner.state.value == LoadState.Idle }
        owner.deletePost(second)
        awaitTrue("deleted") { owner.postsLiveData.value!!.size == 1 }
        assertEquals(listOf("第一帖"), api.getUserPosts(author, "", 10).await().map { it.title })
    }
}
