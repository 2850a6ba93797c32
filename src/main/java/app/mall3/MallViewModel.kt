package app.mall3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MallRepository
import app.core.ApiSubscriber
import app.ui.LoadState
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductListResp
import io.reactivex.android.schedulers.AndroidSchedulers

class MallViewModel : ViewModel() {

    val state = MutableLiveData<LoadState>(LoadState.Idle)

    val products = MutableLiveData<List<BrivoTiaProductListResp>>()

    val hasMore = MutableLiveData(false)

    var categoryId = -1

    private val repository = MallRepository()

    private var nextPage = 1

    fun load(more: Boolean) {
        // A refresh always loads page 1; load-more asks for the page after the last one loaded.
        // nextPage changes only on success, so a failed load-more retries the same page.
        val page = if (more) 1 + nextPage else 1
        val percent = if (more) PERCENT_BACKGROUND else PERCENT_FOREGROUND
        // Page size is fixed at 20.
        repository.getProducts(page, 20, categoryId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { state.value = LoadState.Progress(percent) }
            .doOnNext {
                // Load-more appends to the current list; a refresh replaces it.
                val next = if (more) {
                    (products.value ?: emptyList<BrivoTiaProductListResp>())
                        .toMutableList()
                        .also { list -> list.addAll(it.data) }
                } else {
                    it.data
                }
                products.value = next
                // More remain while the server total exceeds items held, e.g. totalSize 45 with 40
                // loaded gives true.
                hasMore.value = it.totalSize > next.size
                nextPage = page
            }
            .doOnNext { state.value = LoadState.Done(percent) }
            .doOnError { state.value = LoadState.Failure(percent, it) }
            .doOnComplete { state.value = LoadState.Idle }
            .subscribe(ApiSubscriber.create())
    }

    companion object {
        private const val PERCENT_FOREGROUND = 1
        private const val PERCENT_BACKGROUND = 0
    }
}
