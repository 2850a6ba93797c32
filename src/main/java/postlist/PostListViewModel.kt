/*
 * Loads community posts ten per page from CommunityApi and publishes the accumulated list through
 * LiveData, along with whether more posts remain. It reports progress, done, error and idle
 * states, each tagged by action.
 */
package postlist

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity

class PostListViewModel : StatusViewModel() {

    val hasMore = MutableLiveData(false)
    val posts = MutableLiveData<List<PostsListItemEntity>>()

    private val api = CommunityApi()
    private var page = 1

    fun loadPosts(next: Boolean) {
        val action = if (next) ACTION_NEXT else ACTION_QUERY
        // A refresh always asks for page 1, while loading the next page asks for page + 1; page
        // only advances once that request succeeds.
        val targetPage = if (next) 1 + page else 1

        api.getPostsPage(targetPage, 10)
            .doOnSubscribe { setProgress(action) }
            .doOnSuccess {
                page = targetPage
                val newItems = ArrayList<PostsListItemEntity>()
                if (next) {
                    posts.value?.let { newItems.addAll(it) }
                }
                newItems.addAll(it.data)
                posts.value = newItems
                // For example, 20 posts held against a totalSize of 35 leaves hasMore true.
                hasMore.value = (posts.value?.size ?: 0) < it.totalSize
            }
            .doOnSuccess { setDone(action) }
            .doOnError { setError(action, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    companion object {
        private const val ACTION_QUERY = 1
        private const val ACTION_NEXT = 2
    }

}
