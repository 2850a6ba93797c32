package mall.api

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
import com.pelreza.escort.entity.internet.resp.community.UserHomepageInfoResp
import com.pelreza.escort.entity.internet.resp.message.MessageResp
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 社区接口，相对 escortCommunity 路径
 */
interface CommunityApi {

    /**
     * 活动列表；只带 activityId 时为单个活动
     */
    @GET("info/activity/list")
    fun getActivities(@QueryMap params: Map<String, String>): Single<List<CommunityActivityResp>>

    /**
     * 帖子标签
     */
    @GET("info/post/tags")
    fun getPostTags(): Single<List<PostsTagEntity>>

    /**
     * 发布帖子
     */
    @POST("info/post")
    fun submitPost(@Body req: NewPostsReq): Single<Any>

    /**
     * 帖子列表，lastPostId 游标
     */
    @GET("info/post/list")
    fun getPosts(@QueryMap params: Map<String, String>): Single<List<PostsListItemEntity>>

    /**
     * 作者列表
     */
    @GET("info/author/page")
    fun getAuthors(
        @Query("current") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<PageList<AuthorEntity>>

    /**
     * 推荐作者列表
     */
    @GET("info/author/recommend")
    fun getRecommendAuthors(
        @Query("current") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<PageList<AuthorEntity>>

    /**
     * 帖子分页
     */
    @GET("info/post/page")
    fun getPostsPage(
        @Query("current") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<PageList<PostsListItemEntity>>

    /**
     * 帖子详情
     */
    @GET("info/post/detail")
    fun getPostDetail(@Query("postId") postId: String): Single<PostsDetailResp>

    /**
     * 社区消息分页
     */
    @GET("info/msg/page")
    fun getCommunityMessages(@QueryMap params: Map<String, String>): Single<PageList<MessageResp.CommunityMsgResp>>

    /**
     * 用户主页
     */
    @GET("info/user/homepage")
    fun getUserHomepage(
        @Query("userId") userId: String,
        @Query("count") count: Int
    ): Single<UserHomepageInfoResp>

    /**
     * 关闭推广位，不再下发（唯一的调用方是推广位的关闭按钮）
     */
    @POST("info/promotion/close")
    fun cancelLike(@Query("id") id: String): Single<Any>

    /**
     * 推广位
     */
    @GET("info/promotion/list")
    fun getPromotions(@Query("type") type: String): Single<List<PromotionResp>>

    /**
     * 社区消息未读状态
     */
    @GET("info/msg/state")
    fun getMessageState(): Single<MessageStateResp.CommunityMsgStateResp>

    /**
     * 清除社区消息未读状态
     */
    @POST("info/msg/state")
    fun clearUnread(): Single<Any>

    /**
     * 关注或取消关注（切换），返回新的关注状态：1 已关注
     */
    @POST("info/follow")
    fun getFollowCount(
        @Query("targetUserId") targetUserId: String,
        @Query("count") count: Int
    ): Single<Int>

    /**
     * 点赞或取消点赞帖子（切换），返回新的点赞状态：1 已点赞
     */
    @POST("info/post/like")
    fun getPostCommentCount(@Query("postId") postId: String): Single<Int>

    /**
     * 收藏或取消收藏帖子（切换），返回新的收藏状态：1 已收藏
     */
    @POST("info/post/favorite")
    fun getPostLikeCount(@Query("postId") postId: String): Single<Int>

    /**
     * 点赞或取消点赞评论（切换），返回新的点赞状态：1 已点赞
     */
    @POST("info/reply/like")
    fun getReplyCount(@Query("replyId") replyId: String): Single<Int>

    /**
     * 评论详情
     */
    @GET("info/reply/detail")
    fun getCommentDetail(@Query("replyId") replyId: String): Single<CommentEntity>

    /**
     * 隐藏帖子；自己的帖子即删除
     */
    @POST("info/post/hide")
    fun hidePost(@Query("postId") postId: String): Single<Any>

    /**
     * 社区消息标为已读（唯一的调用方是消息列表的 markAsRead）
     */
    @POST("info/msg/read")
    fun removeComment(@Query("msgId") msgId: String): Single<Any>

    /**
     * 帖子已分享（分享完成或取消后上报）
     */
    @POST("info/post/shared")
    fun deletePost(@Query("postId") postId: String): Single<Any>

    /**
     * 帖子分享信息
     */
    @GET("info/post/share")
    fun getPostShare(@Query("postId") postId: String): Single<PostsShareResp>

    /**
     * 根评论下的二级评论，lastId 游标
     */
    @GET("info/reply/children")
    fun getChildComments(
        @Query("postId") postId: String,
        @Query("lastId") lastId: String,
        @Query("maxReplyInfoId") maxReplyInfoId: Int
    ): Single<PostsCommentInfoResp>

    /**
     * 提交评论
     */
    @POST("info/reply")
    fun submitComment(@Body req: NewCommentsReq): Single<CommentEntity>

    /**
     * 根评论详情
     */
    @GET("info/reply/root")
    fun getRootComment(
        @Query("postId") postId: String,
        @Query("rootId") rootId: String
    ): Single<PostsCommentInfoResp>
}
