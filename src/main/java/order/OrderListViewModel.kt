/*
 * Loads paged service orders of the selected type and exposes, as LiveData, the orders gathered so
 * far and whether more pages remain. load checks the type, calls the matching repository method
 * with a page size of 10, and then either replaces the list (first page) or appends to it (next
 * page). Progress, error and completion go through the StatusViewModel calls with id -1.
 */
package order

import androidx.lifecycle.MutableLiveData
import app.api.MallRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.mall.ServiceOrderResp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class OrderListViewModel : StatusViewModel() {

    val orders = MutableLiveData<List<ServiceOrderResp>>()
    val hasMore = MutableLiveData(false)

    val orderType : MutableLiveData<Int> = MutableLiveData(ORDER_TYPE_OILING)

    private val repository = MallRepository()
    /**
     * Holds the last page that loaded successfully. It only advances in doOnSuccess, so a failed
     * load-more asks for the same page again next time.
     */
    private var page = 1

    fun load(more: Boolean = false) {
        // With page at 3, load(true) requests page 4 and load() requests page 1.
        val requestPage = if (more) {
            page + 1
        } else {
            1
        }
        // The type is read when the Single is subscribed. An unknown value fails it with
        // IllegalArgumentException before any repository call.
        Single.create<Int> {
            when (orderType.value) {
                ORDER_TYPE_OILING, ORDER_TYPE_PARKING, ORDER_TYPE_CHARGING -> it.onSuccess(orderType.value!!)
                else -> {
                    it.onError(IllegalArgumentException("invalid data type ${orderType.value}"))
                }
            }
        }.flatMap { orderType ->
            when (orderType) {
                ORDER_TYPE_OILING -> repository.getOilingOrders(requestPage, 10)
                ORDER_TYPE_PARKING -> repository.getParkingOrders(requestPage, 10)
                ORDER_TYPE_CHARGING -> repository.getChargingOrders(requestPage, 10)
                else -> throw IllegalArgumentException("invalid data type ${this@OrderListViewModel.orderType.value}")
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(-1)
            }.doOnError {
                setError(-1, it)
            }.doOnSuccess {
                page = requestPage

                // Load-more keeps earlier pages by building on the list currently shown; a
                // first-page load starts from empty.
                val original = if (more) {
                    orders.value?.toMutableList() ?: emptyList()
                } else {
                    emptyList()
                }
                val data = arrayListOf<ServiceOrderResp>().apply { addAll(original) }.apply {
                    addAll(it.data)
                }
                // Example: 20 items held against a totalSize of 25 leaves hasMore true; a page
                // that brings the count to 25 sets it false.
                hasMore.value = data.size < it.totalSize
                orders.value = data
                setDone(-1)
            }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Only stores the type; the next load() call picks it up.
     */
    fun setOrderType(type: Int) {
        orderType.value = type
    }

    companion object {
        private const val ORDER_TYPE_OILING = 1
        private const val ORDER_TYPE_PARKING = 2
        private const val ORDER_TYPE_CHARGING = 3
    }
}
