/*
 * Holds the post feed as LiveData and updates it from paged loads through CommunityApi, like
 * toggles, and PostChangeBus change events. Each change builds a new list and assigns it to posts,
 * so the published list is never changed in place and observers always get a fresh instance.
 * Network results are observed on the main thread, where posts is written, and each request
 * reports progress, done, error and idle through StatusViewModel.
 */
package app.posts

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import community3.PostChangeBus
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import kotlin.math.max
import io.reactivex.android.schedulers.AndroidSchedulers

class PostsViewModel : StatusViewModel() {
    companion object {
        /**
         * A page with fewer results than this means there are no more pages.
         */
        const val PAGE_SIZE = 10
    }

    val posts = MutableLiveData<List<PostsListItemEntity>>()
    val hasMore = MutableLiveData(false)

    private val repository = CommunityApi()

    /**
     * Copies like, like count and comment count from a change event onto the post with the
     * matching id, keeping its position. Events for posts not in the list, or when posts has no
     * value, are ignored; the return leaves updateItem itself because let is inline.
     */
    fun updateItem(data: PostChangeBus.PostChangedData) {
        posts.value
            ?.toMutableList()
            ?.let {
                val index = it.indexOfFirst { item ->
                    data.postId == item.id
                }
                if (index == -1) {
                    return
                }
                val itemToReplace = it.removeAt(index)
                it.add(
                    index, itemToReplace.copy(
                        like = data.like,
                        likeCount = data.likeCount,
                        replyCount = data.commentCount
                    )
                )
                posts.value = it
            }
    }

    /**
     * With refresh true, requests the page after the last loaded post id and appends it; with
     * false, requests from an empty cursor and replaces the whole list. The same code, 1 or 0,
     * goes to setProgress, setDone and setError.
     */
    @MainThread
    fun loadPosts(refresh: Boolean) {
        // Continue after the last loaded post when appending
        val last = if (refresh) {
            // An empty list or a last post without an id gives an empty cursor.
            posts.value?.lastOrNull()?.id?.orEmpty().orEmpty()
        } else {
            ""
        }
        repository
            .getLatestPosts(last, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(if (refresh) 1 else 0) }
            .doOnSuccess { post ->
                posts.value =
                    if (refresh) {
                        // Copies the current list before appending so the list already published
                        // stays unchanged.
                        ArrayList(posts.value ?: emptyList()).apply {
                            addAll(post)
                        }
                    } else {
                        post
                    }
            }
            .doOnSuccess {
                setDone(if (refresh) 1 else 0)
                // 10 results set hasMore to true, 7 set it to false.
                hasMore.value = it.size >= PAGE_SIZE
            }
            .doOnError { setError(if (refresh) 1 else 0, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Uses the value returned by getPostCommentCount as the post's new like flag. When it is 1 the
     * like count rises by one, otherwise it falls by one but not below 0, so 0 stays 0. The post
     * is found by equals, so if it was replaced since data was read, the list is left unchanged.
     * Status code 2 is reported.
     */
    @MainThread
    fun toggleLike(data: PostsListItemEntity) {
        repository
            .getPostCommentCount(data.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                posts.value
                    ?.toMutableList()
                    ?.let { items ->
                        val index = items.indexOf(data)
                        if (index < 0 || index >= items.size) {
                            return@doOnSuccess
                        }
                        items.removeAt(index)
                        items.add(
                            index,
                            PostsListItemEntity(
                                data,
                                like = it,
                                likeCount = max(
                                    0L,
                                    if (it == 1) data.likeCount + 1 else data.likeCount - 1
                                )
                            )
                        )
                        posts.value = items
                    }
            }
            .doOnSuccess {
                setDone(2)
            }
            .doOnError { setError(2, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }
}
