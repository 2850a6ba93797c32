package manuallist

import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.manual.ManualItemResp
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The articles of one manual category, a page at a time. A category id below 0 (a deep link without
 * a usable id) loads nothing and keeps refresh and load-more off.
 */
class ManualListViewModel(val classificationId: Int) : StatusViewModel() {

    val items = MutableLiveData<List<ManualItemResp>>(emptyList())

    val refreshEnabled = MutableLiveData(classificationId >= 0)

    private val repository = ApiRepository()

    /** The last page loaded; 0 before the first. */
    private var page = 0

    /**
     * reset loads page 1 in place of the list; otherwise the next page is added to it.
     */
    fun load(reset: Boolean) {
        if (classificationId < 0) return
        val next = if (reset) 1 else page + 1
        repository.getClassificationItems(classificationId, next, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(next) }
            .doOnSuccess {
                page = next
                items.value = if (reset) it.data else items.value.orEmpty() + it.data
            }
            .doOnSuccess { setDone(next) }
            .doOnError { setError(next, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
