/*
 * Fetches promotions from the community API with the type filter "8" and stores the list in
 * promotionLiveData, which is exposed read-only as promotions.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.PromotionResp
import io.reactivex.android.schedulers.AndroidSchedulers

class PromotionViewModel : StatusViewModel() {

    val logic = CommunityApi()

    val promotionLiveData = MutableLiveData<List<PromotionResp>>()
    val promotions: LiveData<List<PromotionResp>> = promotionLiveData

    fun loadPromotions() {
        logic.getPromotions(type = "8")
            .doOnSuccess {
                promotionLiveData.value = it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSubscriber.create())
    }
}
