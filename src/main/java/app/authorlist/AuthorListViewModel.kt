/*
 * Loads recommended authors page by page into authorList and writes follow changes back into it.
 * Progress is reported through StatusViewModel codes: 1 for a refresh, 2 for loading more and 3
 * for a follow toggle. Every update publishes a new list instance, so observers receive a fresh
 * value.
 */
package app.authorlist

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.LoadState
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import io.reactivex.android.schedulers.AndroidSchedulers

internal class AuthorListViewModel : StatusViewModel() {

    val hasMore = MutableLiveData(false)

    val authorList = MutableLiveData<List<AuthorEntity>>()

    private val request = CommunityApi()

    /**
     * Last page loaded successfully. It advances only in doOnSuccess, so a failed load-more
     * retries the same page.
     */
    private var page = 1

    /**
     * 加载推荐用户
     * @param isLoadMore true 加载下一页数据
     */
    fun loadAuthors(isLoadMore: Boolean) {
        val code = if (isLoadMore) 2 else 1
        val nextPage = if (isLoadMore) {
            page + 1
        } else 1

        request.getRecommendAuthors(nextPage, 10)
            .doOnSubscribe { setProgress(code) }
            .doOnSuccess {
                page = nextPage
                val dataList = mutableListOf<AuthorEntity>()
                // A load-more appends to the current list; a refresh replaces it.
                if (isLoadMore) {
                    authorList.value?.let { list ->
                        dataList.addAll(list)
                    }
                }
                dataList.addAll(it.data)
                authorList.value = dataList
                // Example: 10 existing items plus 10 new ones against a totalSize of 25 gives 20 <
                // 25, so hasMore is true.
                hasMore.value = (authorList.value?.size ?: 0) < it.totalSize
            }
            .doOnSuccess { setDone(code) }
            .doOnError { setError(code, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    fun toggleFollow(user: AuthorEntity) {
        request.getFollowCount(user.userId, user.userType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { state.value = LoadState.Progress(3) }
            .doOnSuccess {
                val newList = authorList.value?.toMutableList() ?: mutableListOf()
                val index = newList.indexOfFirst { item -> item.userId == user.userId }
                // The author may no longer be in the list, and then the result is dropped.
                if (index == -1) {
                    return@doOnSuccess
                }
                // The response value becomes the new follow field. Replacing the item at the same
                // index keeps the order for the adapter's diff.
                val newUser = newList[index].copy(
                    follow = it
                )
                newList.removeAt(index)
                newList.add(index, newUser)
                authorList.value = newList
            }
            .doOnSuccess { state.value = LoadState.Done(3) }
            .doOnError { state.value = LoadState.Failure(3) }
            .doFinally { state.value = LoadState.Idle }
            .subscribe(ApiSubscriber.create())
    }

    companion object {

    }

}
