package tripdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.DataCollectRepository
import app.core.ApiSubscriber
import app.ui.LoadState
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.TripHistoryResp

/**
 * 行程详情：创建时按行程id加载一次
 */
class TripDetailViewModel(private val tripID: String) : StatusViewModel() {

    private val repository: DataCollectRepository = DataCollectRepository()
    private val detail = MutableLiveData<TripHistoryResp>()

    init {
        loadTripDetail()
    }

    fun loadState(): LiveData<LoadState> = state

    fun tripDetail(): LiveData<TripHistoryResp> = detail

    /**
     * The repository delivers on the main thread, so the detail is set directly.
     */
    fun loadTripDetail() {
        repository.fetchTripHistory(tripID)
            .doOnSubscribe { setProgress(1) }
            .doOnSuccess { detail.value = it }
            .doOnSuccess { setDone(1) }
            .doOnError { setError(1, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }
}
