/*
 * Loads the promotion entries for one of two slot kinds after a 200 ms delay. It drops entries
 * whose display type is "3" or "4" and publishes the rest on the main thread through a LiveData.
 * The constructor maps the promotion type to a slot id and rejects any other value. Each load call
 * first disposes of any pending load, so only the most recent request can deliver results.
 */
package app.mine

import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.PromotionResp
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class MinePromotionViewModel(
        private val promotionType: Int
) : StatusViewModel() {

    // 推荐广告位类型ID
    private val displayTypeId: String

    init {
        // Type 1 selects slot "7" and type 2 selects slot "6"; any other value throws, so
        // construction fails before any request is made.
        displayTypeId = when (promotionType) {
            1 -> "7"
            2 -> "6"
            else -> throw IllegalArgumentException("invalid mine promotion type[" + promotionType + "]")
        }
        if (promotionType != 1 && promotionType != 2) {
            throw IllegalArgumentException("invalid mine promotion type[" + promotionType + "]")
        }
    }

    val repository by lazy { CommunityApi() }
    private val promotions = MutableLiveData<List<PromotionResp>>()
    private var disposable: Disposable? = null

    fun getPromotions(): MutableLiveData<List<PromotionResp>> {
        return promotions
    }

    fun loadPromotions() {
        // Disposing of the previous subscription means that repeated calls within 200 ms restart
        // the delay, and only the last call fetches and publishes.
        cancelPendingLoad()
        disposable = Single.timer(200, TimeUnit.MILLISECONDS) // 延时200ms后
                .flatMap { repository.getPromotions(displayTypeId) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { promotions ->
                    promotions.filter { it.displayTypeId != "3" && it.displayTypeId != "4" } // 过滤掉展示类型为3和4的推荐广告
                }
                .doOnSuccess { promotions.value = it }
                .doFinally { cancelPendingLoad() }
                .subscribe()
    }

    /**
     * When no load is pending, or the load has already ended, this only clears the field;
     * doFinally calls it to drop the reference once the chain ends.
     */
    fun cancelPendingLoad() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposable = null
    }

}
