package app.mine

import ab.c_2
import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.PromotionResp
import java.util.concurrent.TimeUnit
import xa.u_2
import za.a_2

class MinePromotionViewModel(
        private val promotionType: Int
) : StatusViewModel() {

    // 推荐广告位类型ID
    private val displayTypeId: String

    init {
        // Type 1 selects display slot "7" and type 2 selects "6". Any other type fails
        // construction.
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
    private var disposable: c_2? = null

    fun getPromotions(): MutableLiveData<List<PromotionResp>> {
        return promotions
    }

    /**
     * Any earlier request is dropped first, so only the newest load can set promotions.
     */
    fun loadPromotions() {
        cancelPendingLoad()
        disposable = u_2.E(200, TimeUnit.MILLISECONDS) // 延时200ms后
                .m { repository.getPromotions(displayTypeId) }
                .s(a_2.a())
                .r { promotions ->
                    promotions.filter { it.displayTypeId != "3" && it.displayTypeId != "4" } // 过滤掉展示类型为3和4的推荐广告
                }
                .j { promotions.value = it }
                .g { cancelPendingLoad() }
                .x()
    }

    /**
     * This does nothing when no load is pending. The reference is always cleared afterwards.
     */
    fun cancelPendingLoad() {
        disposable?.let {
            if (!it.h()) {
                it.dispose()
            }
        }
        disposable = null
    }

}
