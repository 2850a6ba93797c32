package app.trip

import androidx.lifecycle.MutableLiveData
import app.api.DataCollectRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.TripHistoryResp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class TripHistoryViewModel : StatusViewModel() {
    private val loading = MutableLiveData<Boolean>()
    private val hasMore = MutableLiveData(false)
    private val trips = MutableLiveData<List<TripCheckWrapper>>()
    private val repository: DataCollectRepository = DataCollectRepository()


    /**
     * Once the setting completes, the list is reloaded from page 1. The same code 3 goes to
     * progress, done and error.
     */
    fun fetchTrips(isFromMain: Boolean) {
        repository.setRecordEnabled(isFromMain)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(3) }
            .doOnComplete { loadFirstPage() }
            .doOnComplete { setDone(3) }
            .doOnError { setError(3, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    fun uncheckAll() {
        trips.value?.run {
            val mutable = toMutableList()
            // Unchecked copies replace the checked wrappers at the same index, keeping the order.
            // Assigning a new list makes observers and the diff see the change.
            val checkedIndexes = mutable.mapIndexedNotNull { index, wrapper ->
                if (wrapper.checked) index else null
            }
            checkedIndexes.forEach { index ->
                val wrapper = mutable[index]
                mutable.removeAt(index)
                mutable.add(index, TripCheckWrapper(wrapper.data))
            }
            trips.value = mutable
        }
    }

    fun deleteTrip(data: TripHistoryResp) {
        repository.getRecordById(data.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(4) }
            .doOnComplete { removeTripFromList(data) }
            .doOnComplete { setDone(4) }
            .doOnError { setError(4, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    fun getHasMore(): MutableLiveData<Boolean> {
        return hasMore
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getTrips(): MutableLiveData<List<TripCheckWrapper>> {
        return trips
    }

    private var page = 1

    /**
     * page is advanced only in appendPage. A failed load therefore leaves it unchanged, and the
     * next call asks for the same page again.
     */
    fun loadNextPage() {
        val nextPage = page + 1
        repository.fetchTripHistoryPage(nextPage, 10)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(2) }
            .doOnNext { appendPage(nextPage, it) }
            .doOnNext { setDone(2) }
            .doOnError { setError(2, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    private fun appendPage(
        nextPage: Int,
        pageList: PageList<TripHistoryResp>,
    ) {
        val wrappers = trips.value ?: emptyList()
        val result = ArrayList(wrappers)
        pageList.data.map {
            TripCheckWrapper(it)
        }.let { result.addAll(it) }
        trips.value = result
        // Compares against the accumulated count. With totalSize 25, page 2 gives 20 items, so
        // hasMore is true. Page 3 gives 25, so it is false.
        hasMore.value = pageList.totalSize > result.size
        page = nextPage
    }

    /**
     * The emitted status is stored in loading before page 1 is requested. replacePage then
     * discards earlier pages and resets page to 1.
     */
    fun loadFirstPage() {
        repository.fetchRecordStatus()
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(1) }
            .doOnNext { loading.value = it }
            .flatMap { requestPage(1, it) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext { replacePage(1, it) }
            .doOnNext { setDone(1) }
            .doOnError { setError(1, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    private fun requestPage(
        requestPage: Int,
        isLoading: Boolean
    ): Observable<PageList<TripHistoryResp>> {
        return repository.fetchTripHistoryPage(requestPage, 10)
    }

    private fun replacePage(nextPage: Int, pageList: PageList<TripHistoryResp>) {
        trips.value = pageList
            .data
            .map { TripCheckWrapper(it) }
        // Only the first page is counted here. For example, with totalSize 12 and 10 returned,
        // hasMore is true.
        hasMore.value = pageList.totalSize > pageList.data.size
        page = nextPage
    }

    // Checks the given trip and unchecks every other one
    fun selectTrip(data: TripHistoryResp) {
        trips.value?.run {
            val mutable = toMutableList()
            val index = mutable.indexOfFirst { it.data.id == data.id }
            // An id not in the list leaves everything unchanged. This return exits selectTrip.
            if (index == -1) return
            val checkedIndexes = mutable.mapIndexedNotNull { i, wrapper ->
                if (i != index && wrapper.checked) i else null
            }
            checkedIndexes.forEach { i ->
                val wrapper = mutable[i]
                mutable.removeAt(i)
                mutable.add(i, TripCheckWrapper(wrapper.data))
            }
            val item = mutable[index]
            mutable.removeAt(index)
            // The target is replaced even if it was already checked, so exactly one wrapper ends
            // up checked.
            mutable.add(index, TripCheckWrapper(item.data, true))
            trips.value = mutable
        }
    }

    private fun removeTripFromList(data: TripHistoryResp) {
        trips.value?.run {
            trips.value = toMutableList().apply {
                // Removes every wrapper with this id. Nothing happens while the list is still
                // null.
                removeIf { it.data.id == data.id }
            }

        }
    }
}
