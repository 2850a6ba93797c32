package app.community

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import community3.PostChangeBus
import app.ui.LoadState
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.req.community.NewCommentsReq
import com.pelreza.escort.entity.internet.resp.community.CommentEntity
import com.pelreza.escort.entity.internet.resp.community.PostsDetailResp
import com.pelreza.escort.entity.internet.resp.community.RootCommentResp
import com.pelreza.escort.entity.local.ShareData
import com.pelreza.escort.ui.base.ViewStateError
import xa.u_2

/**
 * Loads the post and its first comment page on construction. Numeric ids 1 to 9 tag each request
 * for the setProgress, setDone and setError calls.
 */
class PostDetailViewModel(
    private val postId: String
) : StatusViewModel() {
    private val communityLogic = CommunityApi()

    var shareLink: ShareData.LinkData? = null
        private set

    val postDetail = MutableLiveData<PostsDetailResp?>(null)
    val commentInput = MutableLiveData("")
    val comments = MutableLiveData<List<RootCommentResp>>(listOf())
    val hasMoreComments = MutableLiveData(false)
    val pendingComment = MutableLiveData<CommentEntity?>()
    val replyHint = MutableLiveData("")

    private var replyTarget: CommentEntity? = null

    init {
        loadPostDetail()
    }

    // 帖子详情+评论列表
    fun loadPostDetail() {
        requestPostDetail()
            .m { requestComments(false) }
            .j {
                pendingComment.value = null
            }
            .g {
                state.value = LoadState.Idle
            }
            .a(ApiSubscriber.create())
    }

    // 只拉取评论
    fun requestComments(more: Boolean): u_2<List<RootCommentResp>> {
        val lastComment = comments.value?.lastOrNull()
        // The paging cursor is the last loaded replyId. An empty cursor asks for the first page,
        // and that is also what happens when the list is empty or replyId is null.
        val page = if (more && lastComment != null) {
            lastComment.replyId ?: ""
        } else {
            ""
        }
        val children = communityLogic.getChildComments(postId, page, 10)
            .s(za.a_2.a())
            .i { setProgress(3) }
            .j {
                val list = if (more) {
                    // Copies into a new list before appending, so observers receive a new
                    // instance.
                    val mergeData = ArrayList(comments.value ?: listOf())
                    mergeData.addAll(it)
                    mergeData
                } else {
                    it
                }
                comments.value = list
                // Exactly 10 results count as a full page. A final page of exactly 10 leads to one
                // more request that returns empty.
                hasMoreComments.value = it.size >= 10
            }
            .j { setDone(3) }.h { setError(3, it) }
        return children
    }

    // 获取主楼信息
    fun requestPostDetail(): u_2<PostsDetailResp> {
        return communityLogic.getPostDetail(postId)
            .s(za.a_2.a())
            .i { setProgress(1) }
            .j {
                postDetail.value = it
            }
            .j { setDone(1) }.h { setError(1, it) }
    }

    fun loadMoreComments() {
        requestComments(true)
            .a(ApiSubscriber.create())
    }

    fun favoritePost() {
        communityLogic.getPostLikeCount(postId)
            .s(za.a_2.a())
            .i { setProgress(6) }
            .j {
                // Requires postDetail to be loaded already; a null value throws here.
                val data = postDetail.value!!
                data.favorite = it
                postDetail.value = data
            }
            .j { setDone(6) }.h { setError(6, it) }
            .g { setIdle() }
            .a(ApiSubscriber.create())
    }

    fun followAuthor() {
        val user = postDetail.value!!.user
        communityLogic.getFollowCount(user.userId, user.userType)
            .s(za.a_2.a())
            .i { setProgress(4) }
            .j {
                val data = postDetail.value!!
                data.user.follow = it
                postDetail.value = data
            }
            .j { setDone(4) }.h { setError(4, it) }
            .g { setIdle() }
            .a(ApiSubscriber.create())
    }

    fun likePost() {
        communityLogic.getPostCommentCount(postId)
            .s(za.a_2.a())
            .i { setProgress(5) }
            .j {
                val data = postDetail.value!!
                data.like = it
                val isLike = data.isLike
                val likeCount = data.likeCount
                // Adjusts the count locally by one: 5 becomes 6 when isLike is true, otherwise 4.
                data.likeCount = if (isLike) likeCount + 1L else likeCount - 1L
                postDetail.value = data
            }
            .j {
                val changed = postDetail.value ?: return@j
                PostChangeBus.dispatch(PostChangeBus.PostChangedData(changed))
            }
            .j { setDone(5) }.h { setError(5, it) }
            .g { state.value = LoadState.Idle }
            .a(ApiSubscriber.create())
    }

    fun likeComment(data: CommentEntity) {
        communityLogic.getReplyCount(data.replyId)
            .s(za.a_2.a())
            .i { setProgress(9) }
            .j {
                // 1 means liked and adds one. Any other value subtracts one, clamped at 0, so 0
                // stays 0.
                val likeCount = if (it == 1) data.likeCount + 1L else data.likeCount - 1L
                val fixedCount = if (likeCount >= 0L) likeCount else 0L
                val changed = CommentEntity(data, it, fixedCount)
                val list = comments.value?.toMutableList() ?: mutableListOf()
                // Matches root comments by replyId. The update goes into that root's child field
                // at the same index; with no match the list is republished unchanged.
                val indexOfFirst = list.indexOfFirst { it.replyId == data.replyId }
                if (indexOfFirst in list.indices) {
                    val rootComment = list.removeAt(indexOfFirst)
                    list.add(indexOfFirst, rootComment.copy(child = changed))
                }
                comments.value = list
            }
            .j { setDone(9) }.h { setError(9, it) }
            .g { setIdle() }
            .a(ApiSubscriber.create())
    }

    fun loadShareLink() {
        // After the first fetch, the cached link is reused without a request.
        val data = shareLink
        val share = if (data == null) {
            communityLogic.getPostShare(postId)
                .s(sb.a_2.c())
                .r { ShareData.LinkData(it.image, it.title, it.content, it.link) }
        } else {
            u_2.q(data)
        }
        share
            .s(za.a_2.a())
            .i { setProgress(8) }
            .j {
                shareLink = it
            }
            .j { setDone(8) }.h { setError(8, it) }
            .g { setIdle() }
            .a(ApiSubscriber.create())
    }

    fun setCommentInput(comment: String) {
        commentInput.value = comment
    }

    fun submitComment() {
        u_2.d<NewCommentsReq> {
            val value = commentInput.value ?: ""
            // Blank input fails with id 7 before any request is made.
            if (value.isBlank()) {
                throw ViewStateError(7, "请输入评论内容")
            }
            val replyId = replyTarget?.replyId ?: ""
            // An empty replyId, in both fields, means a reply to the post itself.
            val body = NewCommentsReq(value, replyId, postId, replyId)
            it.onSuccess(body)
        }.B(sb.a_2.c())
            .m { communityLogic.submitComment(it) }
            .s(za.a_2.a())
            .i { setProgress(7) }
            .j { setDone(7) }
            .j {
                val value = comments.value
                // With 10 or more loaded, reloading would drop the later pages, so the new comment
                // is kept in pendingComment instead.
                val shouldPending = value != null
                        && value.isNotEmpty()
                        && value.size >= 10
                if (shouldPending) {
                    pendingComment.value = it
                } else {
                    requestComments(false)
                        .a(ApiSubscriber.create())
                }
            }.h {
                setError(7, it)
            }
            .g { setIdle() }
            .a(ApiSubscriber.create())
    }

    fun setReplyTarget(target: CommentEntity?) {
        replyTarget = target
        // Falls back to the post author's nickname, then to "", which gives "回复 ".
        val replyName = target?.replier?.nickname ?: postDetail.value?.user?.nickname ?: ""
        val replyText = "回复 ${replyName}"
        replyHint.value = replyText
    }

    fun deletePost() {
        communityLogic.deletePost(postId)
            .q()
    }

    fun loadReplies(commentId: String?) {
        // Null or blank ids are ignored.
        if (commentId == null || commentId.isBlank()) return
        communityLogic.getCommentDetail(commentId)
            .i { setProgress(2) }
            .j { pendingComment.value = it }
            .j { setDone(2) }.h { setError(2, it) }
            .g { setIdle() }
            .a(ApiSubscriber.create())
    }
}
