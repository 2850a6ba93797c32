/*
 * Wraps the community endpoints of ApiProvider.communityApi in one helper class, plus one
 * object-storage upload. Most methods follow the same path: build arguments (sometimes a string
 * map), call the endpoint, optionally reshape the result, then run on Schedulers.io() and deliver
 * on the Android main thread. Reshaping is one of three kinds: ignoreElement() for fire-and-forget
 * calls, map to a single element, or map to a nested list. The class holds no state, so methods
 * can be called in any order and from any thread.
 */
package app.api

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.pelreza.escort.entity.internet.req.community.NewCommentsReq
import com.pelreza.escort.entity.internet.req.community.NewPostsReq
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.CommentEntity
import com.pelreza.escort.entity.internet.resp.community.CommunityActivityResp
import com.pelreza.escort.entity.internet.resp.community.PostsCommentInfoResp
import com.pelreza.escort.entity.internet.resp.community.PostsDetailResp
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import com.pelreza.escort.entity.internet.resp.community.PostsShareResp
import com.pelreza.escort.entity.internet.resp.community.PostsTagEntity
import com.pelreza.escort.entity.internet.resp.community.RootCommentResp
import com.pelreza.escort.entity.internet.resp.community.UserHomepageInfoResp
import com.pelreza.escort.entity.internet.resp.message.MessageResp
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import java.io.IOException
import app.oss.OssUploader2
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Every network call here wraps an ApiProvider.communityApi request with Schedulers.io() and
 * AndroidSchedulers.mainThread(). uploadCommunityFile is the one method that does not.
 */
class CommunityApi {
    /**
     * Both values travel as strings in one map, so a size of 20 is sent as "20". The cursor
     * argument is sent under the key lastPostActivityId.
     */
    fun getActivities(lastPostsId: String, size: Int): Single<List<CommunityActivityResp>> {
        val params = hashMapOf(
            "lastPostActivityId" to lastPostsId,
            "size" to size.toString()
        )
        // The same endpoint also serves getActivity, which sends a different map.
        return ApiProvider.communityApi.getActivities(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 获取帖子标签
     */
    fun getPostTags(): Single<List<PostsTagEntity>> {
        return ApiProvider.communityApi.getPostTags()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 发布帖子
     */
    fun submitPost(req: NewPostsReq): Completable {
        // ignoreElement() drops the response body, so callers only learn success or failure. An
        // error from the request still reaches onError.
        return ApiProvider.communityApi.submitPost(req)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 最新帖子
     */
    fun getLatestPosts(lastPostsId: String, size: Int): Single<List<PostsListItemEntity>> {
        // getLatestPosts, getUserPosts and getPlateOnePosts share the getPosts endpoint. They
        // differ only in this map: here plateId is "2", getPlateOnePosts sends "1", and
        // getUserPosts sends userId with no plateId.
        val params = hashMapOf(
            "lastPostId" to lastPostsId,
            "size" to size.toString(),
            "plateId" to "2"
        )
        return ApiProvider.communityApi.getPosts(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取作者列表
     */
    fun getAuthors(page: Int, pageSize: Int): Single<PageList<AuthorEntity>> {
        // Unlike the map-based list calls, page and pageSize pass straight through as Ints. The
        // result is a PageList rather than a bare List.
        return ApiProvider.communityApi.getAuthors(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 推荐作者列表
     */
    fun getRecommendAuthors(page: Int, pageSize: Int): Single<PageList<AuthorEntity>> {
        return ApiProvider.communityApi.getRecommendAuthors(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取帖子列表
     */
    fun getPostsPage(page: Int, pageSize: Int): Single<PageList<PostsListItemEntity>> {
        // Page-number paging, as opposed to the lastPostId cursor used by getLatestPosts and
        // getUserPosts.
        return ApiProvider.communityApi.getPostsPage(page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取文章详情
     */
    fun getPostDetail(postID: String): Single<PostsDetailResp> {
        return ApiProvider.communityApi.getPostDetail(postID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 某人的文章列表
     */
    fun getUserPosts(userId: String, lastPostsId: String, size: Int): Single<List<PostsListItemEntity>> {
        // No plateId key is added, so this query narrows only by userId, cursor and size.
        val params = hashMapOf(
            "userId" to userId,
            "lastPostId" to lastPostsId,
            "size" to size.toString(),
        )
        return ApiProvider.communityApi.getPosts(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 首页精选文章
     */
    fun getPlateOnePosts(lastPostsId: String, size: Int): Single<List<PostsListItemEntity>> {
        val params = hashMapOf(
            "lastPostId" to lastPostsId,
            "size" to size.toString(),
            "plateId" to "1"
        )
        return ApiProvider.communityApi.getPosts(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取活动详情
     */
    fun getActivity(activityId: String): Single<CommunityActivityResp> {
        // Only activityId is sent, with no cursor or size, to the endpoint that getActivities uses
        // for lists.
        val params = hashMapOf(
            "activityId" to activityId
        )
        return ApiProvider.communityApi.getActivities(params)
            .map {
                // first() throws NoSuchElementException when the list is empty. Inside map, RxJava
                // turns that into an onError signal instead of a crash.
                it.first()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取社区消息
     */
    fun getCommunityMessages(
        current: Int,
        pageSize: Int
    ): Single<PageList<MessageResp.CommunityMsgResp>> {
        // This endpoint takes its paging under the keys current and pageSize, both converted to
        // strings.
        val params = hashMapOf(
            "current" to current.toString(),
            "pageSize" to pageSize.toString()
        )
        return ApiProvider.communityApi.getCommunityMessages(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 上传图片到社区文件夹获取图片地址
     */
    @Throws(ClientException::class, ServiceException::class)
    fun uploadCommunityFile(filePath: String): String {
        // The key is the built object key prefixed with "community/". For example, if
        // buildObjectKey returned "a.jpg", the upload key would be "community/a.jpg". No scheduler
        // is applied, so the upload runs on the calling thread, and the declared exceptions
        // surface directly rather than through an Rx error.
        val objectKey = "community/" + OssUploader2.buildObjectKey(filePath)
        return OssUploader2.uploadFile(filePath, objectKey)
    }

    /**
     * 获取用户信息
     */
    fun getUserHomepage(userId: String, count: Int): Single<UserHomepageInfoResp> {
        // userId and count are forwarded unchanged. The response is delivered as-is.
        return ApiProvider.communityApi.getUserHomepage(userId, count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 取消点赞
     */
    fun cancelLike(id: String): Completable {
        return ApiProvider.communityApi.cancelLike(id)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the promotion list for the given type string. The type is forwarded untouched, so
     * valid values depend on the endpoint.
     */
    fun getPromotions(type: String): Single<List<PromotionResp>> {
        return ApiProvider.communityApi.getPromotions(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取消息状态
     */
    fun getMessageState(): Single<MessageStateResp.CommunityMsgStateResp> {
        // No arguments are sent; the state object from the endpoint is passed through unchanged.
        return ApiProvider.communityApi.getMessageState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 清除社区消息未读状态
     */
    fun clearUnread(): Completable {
        // Completes with no value; only success or failure reaches the subscriber.
        return ApiProvider.communityApi.clearUnread()
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 关注或取消关注（切换），返回新的关注状态：1 已关注
     */
    fun getFollowCount(targetUserId: String, count: Int): Single<Int> {
        // The Int from the server is passed through unmapped, so the meaning of each value is
        // decided by the endpoint.
        return ApiProvider.communityApi.getFollowCount(targetUserId, count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 点赞或取消点赞文章（切换），返回新的点赞状态：1 已点赞
     */
    fun getPostCommentCount(postId: String): Single<Int> {
        // Returns the endpoint's Int unchanged, with no mapping on the client side.
        return ApiProvider.communityApi.getPostCommentCount(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 收藏或取消收藏文章（切换），返回新的收藏状态：1 已收藏
     */
    fun getPostLikeCount(postId: String): Single<Int> {
        // Same pass-through shape as getPostCommentCount, keyed by post id.
        return ApiProvider.communityApi.getPostLikeCount(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 点赞或取消点赞评论（切换），返回新的点赞状态：1 已点赞
     */
    fun getReplyCount(replyId: String): Single<Int> {
        // Keyed by a reply id rather than a post id; the Int is not interpreted here.
        return ApiProvider.communityApi.getReplyCount(replyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取评论详情
     */
    fun getCommentDetail(replyId: String): Single<CommentEntity> {
        return ApiProvider.communityApi.getCommentDetail(replyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 隐藏帖子；自己的帖子即删除
     */
    fun hidePost(postsId: String): Completable {
        // The body is discarded, so a caller that needs to refresh a list must do so itself after
        // completion.
        return ApiProvider.communityApi.hidePost(postsId)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calling this with no argument sends the id "-1" to the endpoint.
     */
    fun removeComment(id: String = "-1"): Completable {
        return ApiProvider.communityApi.removeComment(id)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 上报帖子已分享
     */
    fun deletePost(postId: String): Completable {
        // Sends postId to the deletePost endpoint and reports only completion or error.
        return ApiProvider.communityApi.deletePost(postId)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the share payload for the post without any transformation.
     */
    fun getPostShare(postId: String): Single<PostsShareResp> {
        return ApiProvider.communityApi.getPostShare(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 获取根评论的二级评论
    fun getChildComments(
        postId: String,
        lastId: String,
        maxReplyInfoId: Int,
    ): Single<List<RootCommentResp>> {
        // Only the children list of the response is kept; any other fields are dropped. lastId is
        // a String, while maxReplyInfoId is an Int, and both are forwarded as given.
        return ApiProvider.communityApi.getChildComments(postId, lastId, maxReplyInfoId)
            .map { it.children }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 提交评论
    fun submitComment(req: NewCommentsReq): Single<CommentEntity> {
        // Unlike submitPost, the created CommentEntity is kept and returned, so the caller can
        // insert it without refetching.
        return ApiProvider.communityApi.submitComment(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 获取根评论详情
    fun getRootCommentDetail(postId: String, rootId: String): Single<RootCommentResp> {
        // Only the first child is used and any further children are ignored. An empty list becomes
        // an IOException, which subscribers receive through onError.
        return ApiProvider.communityApi.getRootComment(postId, rootId)
            .map { it.children.firstOrNull() ?: throw IOException("数据加载失败") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
