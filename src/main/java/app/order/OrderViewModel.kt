/*
 * Holds one goods detail and submits an order for it, publishing the request's progress through a
 * LoadState LiveData. During a submit the state moves from Progress on subscribe to Done or
 * Failure, and doFinally then resets it to Idle. Observers therefore see the outcome only briefly
 * before Idle.
 */
package app.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MallRepository
import app.core.ApiSubscriber
import app.ui.LoadState
import com.pelreza.escort.entity.internet.req.SubmitOrderReq
import com.pelreza.escort.entity.internet.resp.GoodsDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderViewModel(val detail: GoodsDetail) : ViewModel() {
    private val mallRepository = MallRepository()

    private val _state = MutableLiveData<LoadState>(LoadState.Idle)
    val state: MutableLiveData<LoadState> get() = _state

    private val _detailLive = MutableLiveData<GoodsDetail>(detail)
    val detailLive: MutableLiveData<GoodsDetail> get() = _detailLive

    fun submitOrder(name: String, phone: String, province: String, addressDetail: String) {
        mallRepository.submitOrder(
            SubmitOrderReq(detail.id, name, phone, "${province}${addressDetail}", "")
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onSubmitResult() }
            .doOnComplete { onSubmitSuccess() }
            .doOnError { e -> onSubmitError(e) }
            .doFinally { onSubmitFinally() }
            .subscribe(ApiSubscriber.create())
    }

    private fun onSubmitResult() {
        _state.value = LoadState.Progress(0)
    }

    private fun onSubmitSuccess() {
        _state.value = LoadState.Done(0)
    }

    private fun onSubmitError(e: Throwable) {
        _state.value = LoadState.Failure(0)
    }

    private fun onSubmitFinally() {
        _state.value = LoadState.Idle
    }
}
