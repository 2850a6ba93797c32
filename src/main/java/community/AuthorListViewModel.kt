/*
 * Loads authors page by page from CommunityApi into LiveData and reports progress through
 * StatusViewModel with a status id for each mode. A true refresh appends the next page to the
 * current list, and false reloads page 1 and replaces the list.
 */
package community

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity

internal class AuthorListViewModel: StatusViewModel() {
    val loading = MutableLiveData(false)
    val authors = MutableLiveData<List<AuthorEntity>>()
    private val repository = CommunityApi()
    var page = 1

    companion object {
        const val pageSize = 10
    }

    fun loadAuthors(refresh: Boolean) {
        // status id: 2 when appending the next page, 1 when loading the first page
        val itemId = if (refresh) 2 else 1
        // page only advances on success, so a failed append asks for the same page next time. For
        // example, with page 3 and refresh true, page 4 is requested.
        val nextPage = if (refresh) page + 1 else 1
        repository.getAuthors(nextPage, pageSize)
            .doOnSubscribe { setProgress(itemId) }
            .doOnSuccess { pageList ->
                page = nextPage
                val comments = mutableListOf<AuthorEntity>()
                if (refresh) {
                    authors.value?.let { comments.addAll(it) }
                }
                comments.addAll(pageList.data)
                authors.value = comments
                // Stays true while rows remain on the server; with 20 authors shown and a
                // totalSize of 25 it is true.
                loading.value = (authors.value?.size ?: 0) < pageList.totalSize
            }
            .doOnSuccess { setDone(itemId) }
            .doOnError { t -> setError(itemId, t) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }


}
