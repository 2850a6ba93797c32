/*
 * Loads banner and promotion lists for one screen type and exposes them as LiveData, each starting
 * as an empty list. load sends both category requests together and writes the results only after
 * both succeed.
 */
package promotion.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.CommunityApi
import app.core.ApiSubscriber
import com.pelreza.escort.entity.internet.resp.PromotionResp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class PromotionViewModel(
    private val type: Int
) : ViewModel() {
    // type 1 requests categories "3"/"4", any other type "1"/"2"
    private val bannerCategory = if (type == 1) "3" else "1"
    private val promotionCategory = if (type == 1) "4" else "2"

    private val bannerList = MutableLiveData<List<PromotionResp>>(emptyList())
    private val promotionList = MutableLiveData<List<PromotionResp>>(emptyList())

    /**
     * These getters hand out the backing MutableLiveData objects themselves, so callers can set
     * values as well as observe them.
     */
    val banners: MutableLiveData<List<PromotionResp>>
        get() = bannerList

    val promotions: MutableLiveData<List<PromotionResp>>
        get() = promotionList

    private val repository = CommunityApi()


    fun load() {
        // zip writes both lists in one step. If either request fails, neither list changes and the
        // error goes to the ApiSubscriber.
        Single.zip(
            repository.getPromotions(bannerCategory),
            repository.getPromotions(promotionCategory),
            { bannerResp, promotionResp ->
                bannerList.value = bannerResp
                promotionList.value = promotionResp
            }
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSubscriber.create())
    }

    companion object
}
