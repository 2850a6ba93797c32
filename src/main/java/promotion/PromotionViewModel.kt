package promotion

import ab.Disposable
import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.PromotionResp
import za.AndroidSchedulers

class PromotionViewModel : StatusViewModel() {

    var loading = false
    var disposable: Disposable? = null


    val getPromotions: MutableLiveData<List<PromotionResp>>
        get() = promotionsLiveData
    private val promotionsLiveData = MutableLiveData<List<PromotionResp>>()

    private val promotionRepository = CommunityApi()

    /**
     * Leaves disposable null whether or not it was disposed, so the next load starts clean.
     */
    fun cancelRequest() {
        disposable?.let {
            if (!it.h()) {
                it.dispose()
            }
        }
        disposable = null
    }

    fun deletePromotion(data: PromotionResp) {
        promotionRepository.cancelLike(data.id)
            .m(AndroidSchedulers.a())
            .h {
                // Request code 1 keeps deletion status apart from other updates.
                setProgress(1)
            }
            .e {
                // Edits a copy, so observers get a new list object. If nothing was loaded yet, the
                // value stays null. remove drops only the first element equal to data.
                val list = promotionsLiveData.value?.toMutableList()
                list?.remove(data)
                promotionsLiveData.value = list
            }
            .e {
                setDone(1)
            }
            .f {
                setError(1, it)
            }
            .d {
                setIdle()
            }
            .a(ApiSubscriber.create())
    }

    fun loadPromotions() {
        // Only one load at a time: skips while loading is true, and cancelRequest drops any
        // earlier subscription first.
        if (loading) {
            return
        }
        cancelRequest()
        disposable = promotionRepository.getPromotions("5")
            .i {
                loading = true
            }
            .s(AndroidSchedulers.a())
            .j {
                promotionsLiveData.value = it
            }
            .g {
                loading = false
            }
            .g {
                cancelRequest()
            }
            .x()
    }

    companion object {

    }
}
