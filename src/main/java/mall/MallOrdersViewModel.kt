package mall

import androidx.lifecycle.MutableLiveData
import app.api.MallRepository
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderResp
import app.core.ApiSubscriber
import app.ui.StatusViewModel

class MallOrdersViewModel : StatusViewModel() {

    private var page = 0

    val orders = MutableLiveData<List<BrivoTiaOrderResp>>()

    val hasMore = MutableLiveData(false)

    private val repository = MallRepository()

    fun loadOrders(refresh: Boolean) {
        // With refresh true this asks for the page after the last loaded one; page starts at 0, so
        // the first such request is page 1. Otherwise it restarts at page 1.
        val page = if (refresh) this.page + 1 else 1
        val limit = 10
        repository
            .getOrders(page, limit)
            .observeOn(za.a_2.a())
            .doOnSubscribe {
                setProgress(0)
            }
            .doOnNext { pageData ->
                val list = pageData.data
                // A page shorter than limit means no more orders. 10 of 10 keeps hasMore true.
                hasMore.value = list.size >= limit
                if (refresh) {
                    orders.value = ArrayList<BrivoTiaOrderResp>().apply {
                        orders.value?.also {
                            addAll(it)
                        }
                        addAll(list)
                    }
                } else {
                    orders.value = list
                }
                // The page number is stored only after a successful load, so a failed request asks
                // for the same page again.
                this.page = page
            }
            .doOnNext { setDone(0) }
            .doOnError { setError(0, it) }
            .doOnComplete { setIdle() }
            .subscribe(ApiSubscriber.create())
    }
}
