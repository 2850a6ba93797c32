/*
 * Holds a user's community homepage: profile info, a list of posts fetched page by page and a
 * has-more flag, all exposed as LiveData. Loading starts in the constructor, which fetches the
 * profile and the first page together. loadMorePosts pages using the last post's id as the cursor,
 * loadFollowState writes a fresh follow count into the profile, and deletePost hides a post on the
 * server and then drops it locally. Each request reports to the inherited status methods by task
 * id: progress on subscribe, done on success, error on failure and idle at the end.
 */
package app.escort.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import com.pelreza.escort.entity.internet.resp.community.UserHomepageInfoResp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class UserHomepageViewModel(
    private val userId: String,
    private val type: Int
) : StatusViewModel() {

    /**
     * Task ids tell the four requests apart in the status calls. PAGE_SIZE serves both as the page
     * size requested and as the threshold for hasMore.
     */
    private companion object {
        const val TASK_HOMEPAGE = 1
        const val TASK_MORE = 2
        const val TASK_FOLLOW = 3
        const val TASK_DELETE = 4
        const val PAGE_SIZE = 10
    }

    private val repository = CommunityApi()

    val homepageInfoLiveData = MutableLiveData<UserHomepageInfoResp?>()

    val postsLiveData = MutableLiveData<List<PostsListItemEntity>>(emptyList())

    val hasMoreLiveData = MutableLiveData(false)

    init {
        // Runs once per instance, so the homepage starts loading as soon as the ViewModel is
        // created.
        loadHomepage()
    }

    fun loadHomepage() {
        // zip combines only when both requests succeed. If either fails, the whole load fails and
        // the existing LiveData values are left unchanged.
        Single.zip(
            repository.getUserHomepage(userId, type),
            repository.getUserPosts(userId, "", PAGE_SIZE)
        ) { homepageInfo, postsList -> combineHomepage(homepageInfo, postsList) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onHomepageStart(it) }
            .doOnSuccess { onHomepageSuccess(it) }
            .doOnError { onHomepageError(it) }
            .doFinally { onHomepageComplete() }
            .subscribe(ApiSubscriber.create())
    }

    private fun combineHomepage(
        homepageInfo: UserHomepageInfoResp,
        postsList: List<PostsListItemEntity>
    ): Unit {
        homepageInfoLiveData.value = homepageInfo
        postsLiveData.value = postsList
        // A full page means more may follow: 10 posts gives true, 7 gives false. An exactly full
        // last page still reports true, so the next request returns no posts.
        hasMoreLiveData.value = postsList.size >= PAGE_SIZE
    }

    fun loadMorePosts() {
        val currentPosts = postsLiveData.value.orEmpty()
        // With no posts held, orEmpty makes the cursor an empty id.
        val lastId = currentPosts.lastOrNull()?.id.orEmpty()
        // The doOnSuccess callbacks fire in chain order, so the posts are appended before the task
        // is marked done.
        repository.getUserPosts(userId, lastId, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onMoreStart(it) }
            .doOnSuccess { appendPosts(it) }
            .doOnSuccess { onMoreSuccess(it) }
            .doOnError { onMoreError(it) }
            .doFinally { onMoreComplete() }
            .subscribe(ApiSubscriber.create())
    }

    private fun appendPosts(newPosts: List<PostsListItemEntity>) {
        // A new list is built and assigned rather than mutating the old one, so observers receive
        // a fresh instance. For example, 10 held posts plus 4 new ones give 14 posts and hasMore
        // false.
        val updatedPosts = ArrayList<PostsListItemEntity>(postsLiveData.value.orEmpty()).apply {
            addAll(newPosts)
        }
        postsLiveData.value = updatedPosts
        hasMoreLiveData.value = newPosts.size >= PAGE_SIZE
    }

    fun loadFollowState() {
        // updateFollow runs before onFollowSuccess, so the profile already holds the new count
        // when the task is marked done.
        repository.getFollowCount(userId, type)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onFollowStart(it) }
            .doOnSuccess { updateFollow(it) }
            .doOnSuccess { onFollowSuccess(it) }
            .doOnError { onFollowError(it) }
            .doFinally { onFollowComplete() }
            .subscribe(ApiSubscriber.create())
    }

    fun clearPosts() {
        // Only the posts are reset; the profile and hasMoreLiveData keep their values.
        postsLiveData.value = emptyList()
    }

    private fun updateFollow(count: Int) {
        // Requires the homepage profile to be loaded. The same object is mutated and then
        // reassigned so that observers are notified.
        val current = homepageInfoLiveData.value!!
        current.follow = count
        homepageInfoLiveData.value = current
    }

    fun deletePost(item: PostsListItemEntity) {
        // The local list is pruned only after the server call completes, and then the task is
        // marked done; on error the list is left unchanged.
        repository.hidePost(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onDeleteRequested(it) }
            .doOnComplete { removeDeletedPost(item) }
            .doOnComplete { onDeleteFinished() }
            .doOnError { onDeleteError(it) }
            .doFinally { onDeleteComplete() }
            .subscribe(ApiSubscriber.create())
    }

    private fun removeDeletedPost(item: PostsListItemEntity) {
        val newPosts = ArrayList(postsLiveData.value.orEmpty())
        // Matches by id, so every held post with that id is removed, not just the given instance.
        newPosts.removeAll { it.id == item.id }
        postsLiveData.value = newPosts
    }

    /**
     * The unused parameters only match the RxJava callback signatures. setIdle in doFinally runs
     * after either done or error.
     */
    private fun onHomepageStart(disposable: Disposable): Unit = setProgress(TASK_HOMEPAGE)

    private fun onHomepageSuccess(result: Unit): Unit = setDone(TASK_HOMEPAGE)

    private fun onHomepageError(error: Throwable): Unit = setError(TASK_HOMEPAGE, error)

    private fun onHomepageComplete(): Unit = setIdle()

    private fun onMoreStart(disposable: Disposable): Unit = setProgress(TASK_MORE)

    private fun onMoreSuccess(result: List<PostsListItemEntity>): Unit = setDone(TASK_MORE)

    private fun onMoreError(error: Throwable): Unit = setError(TASK_MORE, error)

    private fun onMoreComplete(): Unit = setIdle()

    private fun onFollowStart(disposable: Disposable): Unit = setProgress(TASK_FOLLOW)

    private fun onFollowSuccess(result: Int): Unit = setDone(TASK_FOLLOW)

    private fun onFollowError(error: Throwable): Unit = setError(TASK_FOLLOW, error)

    private fun onFollowComplete(): Unit = setIdle()

    private fun onDeleteRequested(disposable: Disposable): Unit = setProgress(TASK_DELETE)

    private fun onDeleteFinished(): Unit = setDone(TASK_DELETE)

    private fun onDeleteError(error: Throwable): Unit = setError(TASK_DELETE, error)

    private fun onDeleteComplete(): Unit = setIdle()
}
