/*
 * Loads one product's details and reports progress through uiState. fetchProductDetail moves
 * uiState through Progress, then Done or Failure, then back to Idle, all on the main thread under
 * status code 0, and publishes the result in productDetail. checkStock reads productSpec and
 * reports under STATUS_CODE, so observers can tell the two actions apart by code.
 */
package app.mall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.MallRepository
import app.core.ApiSubscriber
import app.ui.LoadState
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductDetailResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductSpecResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ProductDetailViewModel(val productId: Int) : ViewModel() {
    private val repository = MallRepository()

    val uiState = MutableLiveData<LoadState>(LoadState.Idle)
    val productDetail = MutableLiveData<BrivoTiaProductDetailResp?>(null)
    val productSpec = MutableLiveData<BrivoTiaProductSpecResp?>(null)

    fun fetchProductDetail() {
        // The success callbacks run in the order listed, so uiState becomes Done before
        // productDetail holds the new value.
        repository.getProductDetail(productId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onRequestStarted(it) }
            .doOnSuccess { onProductLoaded(it) }
            .doOnSuccess { onDetailLoaded(it) }
            .doOnError { onRequestFailed(it) }
            .doFinally { onRequestFinished() }
            .subscribe(ApiSubscriber.create())
    }

    private fun onRequestStarted(it: Disposable) {
        uiState.value = LoadState.Progress(0)
    }

    private fun onProductLoaded(it: BrivoTiaProductDetailResp) {
        uiState.value = LoadState.Done(0)
    }

    private fun onDetailLoaded(it: BrivoTiaProductDetailResp) {
        productDetail.value = it
    }

    private fun onRequestFailed(e: Throwable) {
        uiState.value = LoadState.Failure(0, e)
    }

    private fun onRequestFinished() {
        uiState.value = LoadState.Idle
    }

    fun checkStock() {
        // A null spec or a null stock counts as 0, so the check fails unless the stock is at least
        // 1.
        if ((productSpec.value?.stock ?: 0) > 0) {
            // setValue notifies active observers at once, so they see the result before the state
            // drops back to Idle for the next action.
            uiState.value = LoadState.Done(STATUS_CODE)
            uiState.value = LoadState.Idle
        } else {
            uiState.value = LoadState.Failure(STATUS_CODE, Throwable("库存不足"))
            uiState.value = LoadState.Idle
        }
    }

    companion object {
        val STATUS_CODE = 1
    }
}
