/*
 * Holds the state of one post's detail screen as LiveData for the view: the post, its root
 * comments, the comment draft and the reply target. Each action builds an RxJava Single from
 * CommunityApi and writes results to LiveData on the main thread. Progress, completion and errors
 * go through StatusViewModel under a numeric tag, and ApiSubscriber does the subscribing. Comments
 * come in pages of ten, with the last loaded root's replyId as the cursor, so loadMoreComments
 * relies on a first page being present. favoritePost, followAuthor and likePost dereference
 * postDetail with !!, so they require loadPostDetail to have succeeded first.
 */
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
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the post and its first comment page on construction. Numeric ids 1 to 9 tag each request
 * for the setProgress, setDone and setError calls.
 */
class PostDetailViewModel(
    private val postId: String
) : StatusViewModel() {
    private val communityLogic = CommunityApi()

    /**
     * Cached after the first successful share request so later loadShareLink calls skip the
     * network; only this class can set it.
     */
    var shareLink: ShareData.LinkData? = null
        private set

    val postDetail = MutableLiveData<PostsDetailResp?>(null)
    val commentInput = MutableLiveData("")
    val comments = MutableLiveData<List<RootCommentResp>>(listOf())
    val hasMoreComments = MutableLiveData(false)
    /**
     * Holds a comment shown outside the loaded pages: a just-submitted comment when a full page is
     * already loaded, or the detail from loadReplies; cleared when the post reloads.
     */
    val pendingComment = MutableLiveData<CommentEntity?>()
    val replyHint = MutableLiveData("")

    /**
     * Null means the new comment goes to the post itself, and submitComment then sends an empty
     * replyId.
     */
    private var replyTarget: CommentEntity? = null

    init {
        // Loading starts as soon as the factory builds the model, so the view only needs to
        // observe.
        loadPostDetail()
    }

    // 帖子详情+评论列表
    fun loadPostDetail() {
        // Comments are fetched only after the post detail succeeds; an error in either step skips
        // clearing pendingComment, but doFinally still resets state to Idle.
        requestPostDetail()
            .flatMap { requestComments(false) }
            .doOnSuccess {
                pendingComment.value = null
            }
            .doFinally {
                state.value = LoadState.Idle
            }
            .subscribe(ApiSubscriber.create())
    }

    // 只拉取评论
    fun requestComments(more: Boolean): Single<List<RootCommentResp>> {
        val lastComment = comments.value?.lastOrNull()
        // A fresh load, or a load-more with an empty list, sends an empty cursor to get the first
        // page; a null replyId on the last root also falls back to the first page.
        val page = if (more && lastComment != null) {
            lastComment.replyId ?: ""
        } else {
            ""
        }
        val children = communityLogic.getChildComments(postId, page, 10)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(3) }
            .doOnSuccess {
                // Appending copies the current list, so 10 loaded plus 10 new gives 20; a fresh
                // load replaces the list outright.
                val list = if (more) {
                    val mergeData = ArrayList(comments.value ?: listOf())
                    mergeData.addAll(it)
                    mergeData
                } else {
                    it
                }
                comments.value = list
                // Only a full page of 10 counts as possibly having more; a page of 7 sets this to
                // false.
                hasMoreComments.value = it.size >= 10
            }
            .doOnSuccess { setDone(3) }.doOnError { setError(3, it) }
        // The Single is cold: loadPostDetail chains it, while loadMoreComments and submitComment
        // subscribe to it directly.
        return children
    }

    // 获取主楼信息
    fun requestPostDetail(): Single<PostsDetailResp> {
        return communityLogic.getPostDetail(postId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(1) }
            .doOnSuccess {
                postDetail.value = it
            }
            .doOnSuccess { setDone(1) }.doOnError { setError(1, it) }
    }

    fun loadMoreComments() {
        requestComments(true)
            .subscribe(ApiSubscriber.create())
    }

    fun favoritePost() {
        communityLogic.getPostLikeCount(postId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(6) }
            .doOnSuccess {
                // The result overwrites favorite on the same post instance, which is set again so
                // observers are notified.
                val data = postDetail.value!!
                data.favorite = it
                postDetail.value = data
            }
            .doOnSuccess { setDone(6) }.doOnError { setError(6, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    fun followAuthor() {
        // Requires the post to be loaded; the author's id and type both come from it.
        val user = postDetail.value!!.user
        communityLogic.getFollowCount(user.userId, user.userType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(4) }
            .doOnSuccess {
                val data = postDetail.value!!
                data.user.follow = it
                postDetail.value = data
            }
            .doOnSuccess { setDone(4) }.doOnError { setError(4, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    fun likePost() {
        communityLogic.getPostCommentCount(postId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(5) }
            .doOnSuccess {
                val data = postDetail.value!!
                data.like = it
                val isLike = data.isLike
                val likeCount = data.likeCount
                // The count moves one step in the direction of isLike: 5 becomes 6 when isLike is
                // true, otherwise 4.
                data.likeCount = if (isLike) likeCount + 1L else likeCount - 1L
                postDetail.value = data
            }
            .doOnSuccess {
                val changed = postDetail.value ?: return@doOnSuccess
                // Broadcasts the updated post on PostChangeBus after the local update; skipped if
                // postDetail is null.
                PostChangeBus.dispatch(PostChangeBus.PostChangedData(changed))
            }
            .doOnSuccess { setDone(5) }.doOnError { setError(5, it) }
            .doFinally { state.value = LoadState.Idle }
            .subscribe(ApiSubscriber.create())
    }

    fun likeComment(data: CommentEntity) {
        communityLogic.getReplyCount(data.replyId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(9) }
            .doOnSuccess {
                // A result of 1 counts as liked, so 0 becomes 1; any other value subtracts one,
                // and the clamp below keeps 0 at 0 rather than -1.
                val likeCount = if (it == 1) data.likeCount + 1L else data.likeCount - 1L
                val fixedCount = if (likeCount >= 0L) likeCount else 0L
                // A new CommentEntity is built from the old one, the result and the clamped count.
                val changed = CommentEntity(data, it, fixedCount)
                val list = comments.value?.toMutableList() ?: mutableListOf()
                // Matches root comments by replyId. The update replaces that root's own comment data
                // at the same index; with no match the list is republished unchanged.
                val indexOfFirst = list.indexOfFirst { it.replyId == data.replyId }
                if (indexOfFirst in list.indices) {
                    val rootComment = list.removeAt(indexOfFirst)
                    list.add(indexOfFirst, rootComment.copy(data = changed))
                }
                // Republished in every case, including when no root matched.
                comments.value = list
            }
            .doOnSuccess { setDone(9) }.doOnError { setError(9, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    fun loadShareLink() {
        val data = shareLink
        // Only the first call goes to the network; later calls wrap the cached link in
        // Single.just.
        val share = if (data == null) {
            communityLogic.getPostShare(postId)
                .observeOn(Schedulers.io())
                .map { ShareData.LinkData(it.image, it.title, it.content, it.link) }
        } else {
            Single.just(data)
        }
        share
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(8) }
            .doOnSuccess {
                shareLink = it
            }
            .doOnSuccess { setDone(8) }.doOnError { setError(8, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    fun setCommentInput(comment: String) {
        commentInput.value = comment
    }

    fun submitComment() {
        Single.create<NewCommentsReq> {
            val value = commentInput.value ?: ""
            if (value.isBlank()) {
                // An exception thrown inside create becomes an error under tag 7 and skips the
                // request; whitespace-only input counts as blank.
                throw ViewStateError(7, "请输入评论内容")
            }
            val replyId = replyTarget?.replyId ?: ""
            // The same replyId fills two fields of the request and is empty when replying to the
            // post.
            val body = NewCommentsReq(value, replyId, postId, replyId)
            it.onSuccess(body)
        }.subscribeOn(Schedulers.io())
            .flatMap { communityLogic.submitComment(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(7) }
            .doOnSuccess { setDone(7) }
            .doOnSuccess {
                val value = comments.value
                // With 10 or more comments loaded, the new comment is held in pendingComment; with
                // 3 loaded, the first page is fetched again so the comment shows in the list.
                val shouldPending = value != null
                        && value.isNotEmpty()
                        && value.size >= 10
                if (shouldPending) {
                    pendingComment.value = it
                } else {
                    requestComments(false)
                        .subscribe(ApiSubscriber.create())
                }
            }.doOnError {
                setError(7, it)
            }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    fun setReplyTarget(target: CommentEntity?) {
        replyTarget = target
        // The hint names the target's replier, then the post author, then nothing, so
        // setReplyTarget(null) after a load shows 回复 followed by the author's nickname.
        val replyName = target?.replier?.nickname ?: postDetail.value?.user?.nickname ?: ""
        val replyText = "回复 ${replyName}"
        replyHint.value = replyText
    }

    fun deletePost() {
        communityLogic.deletePost(postId)
            .subscribe()
    }

    fun loadReplies(commentId: String?) {
        // Null or blank ids return early without touching any state.
        if (commentId == null || commentId.isBlank()) return
        communityLogic.getCommentDetail(commentId)
            .doOnSubscribe { setProgress(2) }
            .doOnSuccess { pendingComment.value = it }
            .doOnSuccess { setDone(2) }.doOnError { setError(2, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }
}
