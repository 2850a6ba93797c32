/*
 * Keeps a list of posts and a has-more flag in LiveData, filling them from CommunityApi with
 * results handled on the main thread. loadPosts replaces the list or appends a page, likePost
 * swaps one post for a copy with a new like state and count through putResp, and updateItem
 * applies a change pushed from elsewhere. Every change writes a new list object to posts instead
 * of mutating the old one.
 */
package community2

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import community3.PostChangeBus
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import app.core.ApiSubscriber
import app.ui.LoadState
import app.ui.StatusViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class PostsListViewModel : StatusViewModel() {

    val posts = MutableLiveData<List<PostsListItemEntity>>()

    val hasMore = MutableLiveData(false)

    private val repository = CommunityApi()

    /**
     * Passing true takes the last post's id as the cursor and appends the returned page, while
     * false requests with no cursor id and replaces the list. The same number, 1 or 0, goes to
     * setProgress, setDone and setError for one call.
     */
    fun loadPosts(refresh: Boolean) {
        // When appending, the next page starts after the id of the last loaded post
        val seq = if (refresh) posts.value?.lastOrNull()?.id ?: "" else ""
        val limit = 10
        repository
            .getPlateOnePosts(seq, limit)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(if (refresh) 1 else 0)
            }
            .doOnSuccess { list ->
                posts.value = if (refresh) {
                    posts.value.orEmpty().toMutableList().apply { addAll(list) }
                } else {
                    list
                }
            }
            .doOnSuccess {
                setDone(if (refresh) 1 else 0)
                // A full page means more may follow: with limit 10, a page of 10 sets true and a
                // page of 7 sets false.
                hasMore.value = it.size >= limit
            }
            .doOnError { setError(if (refresh) 1 else 0, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Reports under status number 2 and ends by setting state to LoadState.Complete rather than
     * calling setIdle.
     */
    fun likePost(data: PostsListItemEntity) {
        repository
            .getPostCommentCount(data.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                putResp(data, result, posts)
            }
            .doOnSuccess { setDone(2) }
            .doOnError { setError(2, it) }
            .doFinally { state.value = LoadState.Complete }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Finds the post by equality, so a post not in the list is left alone, and puts a new entity
     * at the same index. Example: a count of 5 becomes 6 for result 1 and 4 for any other result,
     * and a count of 0 with result 0 gives -1, which coerceAtLeast raises to 0.
     */
    private fun putResp(data: PostsListItemEntity, likeEntity: Int?, live: MutableLiveData<List<PostsListItemEntity>>) {
        live.value?.run {
            val list = toMutableList()
            val index = list.indexOf(data)
            if (index >= 0 && index < list.size) {
                list.removeAt(index)
                val count = data.likeCount
                // A result of 1 means the post is liked now, anything else means it is not
                val likeCount = likeEntity?.run {
                    if (likeEntity == 1) {
                        count + 1
                    } else {
                        count - 1
                    }
                } ?: kotlin.run {
                    count - 1
                }
                list.add(index, PostsListItemEntity(data, likeEntity!!, likeCount.coerceAtLeast(0)))
                live.value = list
            }
        }
    }

    /**
     * Looks the post up by id, so a null list or a missing post leaves posts unchanged. Otherwise
     * the item at that index is swapped for a copy with the new like, like count and reply count.
     */
    fun updateItem(data: PostChangeBus.PostChangedData) {
        posts.value?.toMutableList()?.apply {
            val index = indexOfFirst { it.id == data.postId }
            if (index == -1) return@apply
            posts.value = apply {
                removeAt(index).copy(
                    like = data.like,
                    likeCount = data.likeCount,
                    replyCount = data.commentCount
                ).also {
                    add(index, it)
                }
            }
        }
    }
}
