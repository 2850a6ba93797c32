/*
 * Holds the state of a comment detail screen as LiveData: the root comment, its replies, the typed
 * text and the reply hint. Each network action (loading, liking, submitting) reports progress,
 * done and error through StatusViewModel, tagged with its own load type constant, and then returns
 * to idle. Results are applied on the main thread. The reply list is replaced with a new copy
 * rather than changed in place.
 */
package app.comments

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.req.community.NewCommentsReq
import com.pelreza.escort.entity.internet.resp.community.CommentEntity
import com.pelreza.escort.ui.base.ViewStateError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.max

class CommentDetailViewModel(private val rootComment: CommentEntity) : StatusViewModel() {

    private val repository = CommunityApi()

    /**
     * This is the comment the next submission answers. Null means the reply goes to the root
     * comment.
     */
    private var replyTarget: CommentEntity? = null

    val rootCommentLive = MutableLiveData<CommentEntity>(rootComment)

    val commentsLive = MutableLiveData<List<CommentEntity>>(emptyList())

    val inputText = MutableLiveData<String>("")

    val replyHint = MutableLiveData<String>("")

    fun setReplyTarget(target: CommentEntity?) {
        replyTarget = target
        // If the target's replier nickname is Ann, the hint becomes 回复 Ann. A null target or a
        // missing nickname clears the hint.
        replyHint.value = target?.replier?.nickname?.run {
            "回复 $this"
        } ?: ""
    }

    fun setInputText(input: String) {
        inputText.value = input
    }

    fun loadRootComments() {
        repository.getRootCommentDetail(rootComment.postId, rootComment.replyId)
                .observeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setProgress(LoadTypeInit) }
                .doOnSuccess { setDone(LoadTypeInit) }
                .doOnSuccess { rootCommentLive.value = it.data }
                .map { it.children?.map { it.data } ?: emptyList() }
                .doOnSuccess { commentsLive.value = it }
                .doOnError { setError(LoadTypeInit, it) }
                .doFinally { setIdle() }
                .subscribe(ApiSubscriber.create())
    }

    fun likeComment(data: CommentEntity) {
        repository.getReplyCount(data.replyId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setProgress(LoadTypeAction) }
                .doOnSuccess { setDone(LoadTypeAction) }
                .doOnSuccess { ret ->
                    // ret 为 1 表示已点赞
                    val isLike = ret
                    // The server result sets the direction. A result of 1 adds one to likeCount;
                    // any other value takes one off, floored at 0. For example, 0 liked becomes 1,
                    // and an unlike at 0 stays 0.
                    val newLikeCount = max(0L, if(isLike == 1) data.likeCount + 1L else data.likeCount - 1)
                    val newComments = commentsLive.value?.toMutableList() ?: mutableListOf()
                    // indexOf relies on CommentEntity equality. The row is swapped for a new
                    // entity at the same index, so the adapter's diff sees a changed isLike.
                    val index = newComments.indexOf(data)
                    if (index != -1) {
                        newComments.removeAt(index)
                        newComments.add(index, CommentEntity(data, isLike, newLikeCount))
                        commentsLive.value = newComments
                    } else if (data.replyId == rootComment.replyId) {
                        val root = rootCommentLive.value!!
                        root.like = isLike
                        // 主动更新主评论点赞数
                        root.likeCount = if(root.isLike) root.likeCount + 1 else root.likeCount - 1
                        rootCommentLive.value = root
                    }
                }
                .doOnError { setError(LoadTypeAction, it) }
                .doFinally { setIdle() }
                .subscribe(ApiSubscriber.create())
    }

    fun submitComment() {
        // Blank input fails the chain with a ViewStateError tagged LoadTypeSubmit, before any
        // request is made.
        Single.create<NewCommentsReq> {
            val text = inputText.value ?: ""
            if (text.isBlank()) {
                it.onError(ViewStateError(LoadTypeSubmit, "请输入评论内容"))
            } else {
                // If no target has been chosen, the reply goes to the root comment itself.
                val replyID = replyTarget?.replyId ?: rootComment.replyId
                it.onSuccess(NewCommentsReq(text, replyID, rootComment.postId, rootComment.replyId))
            }
        }.subscribeOn(Schedulers.newThread())
                .flatMap {
                    repository.submitComment(it)
                }.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setProgress(LoadTypeSubmit) }
                .doOnSuccess {
                    val newComments = commentsLive.value?.toMutableList() ?: mutableListOf()
                    // The newly created comment is put first in the list.
                    newComments.add(0, it)
                    commentsLive.value = newComments
                }.doOnSuccess { setDone(LoadTypeSubmit) }
                .doOnError { setError(LoadTypeSubmit, it) }
                .doFinally { setIdle() }
                .subscribe(ApiSubscriber.create())
    }

    companion object {
        const val LoadTypeInit = 1
        const val LoadTypeAction = 2
        const val LoadTypeSubmit = 3
    }
}
