/*
 * Keeps the promotion list in LiveData. loadPromotions fills it, and deletePromotion drops an
 * entry once cancelLike completes. Loads run one at a time, guarded by the loading flag and by the
 * disposable that cancelRequest disposes and clears. Deletions are not tracked by that disposable
 * and report their status under key 1.
 */
package promotion

import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.PromotionResp
import io.reactivex.android.schedulers.AndroidSchedulers

class PromotionViewModel : StatusViewModel() {

    var loading = false
    var disposable: Disposable? = null


    val promotions: MutableLiveData<List<PromotionResp>>
        get() = promotionsLiveData
    private val promotionsLiveData = MutableLiveData<List<PromotionResp>>()

    private val promotionRepository = CommunityApi()

    fun cancelRequest() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposable = null
    }

    fun deletePromotion(data: PromotionResp) {
        promotionRepository.cancelLike(data.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(1)
            }
            .doOnComplete {
                // Copying the list gives LiveData a new instance. When no list has been loaded
                // yet, the copy is null and the value stays null.
                val list = promotionsLiveData.value?.toMutableList()
                list?.remove(data)
                promotionsLiveData.value = list
            }
            .doOnComplete {
                setDone(1)
            }
            .doOnError {
                setError(1, it)
            }
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }

    fun loadPromotions() {
        // A call made while a load is in flight is dropped, not queued.
        if (loading) {
            return
        }
        cancelRequest()
        disposable = promotionRepository.getPromotions("5")
            .doOnSubscribe {
                loading = true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                promotionsLiveData.value = it
            }
            .doFinally {
                loading = false
            }
            .doFinally {
                // Disposes this subscription and clears the field once it ends, so the next load
                // has nothing left to cancel.
                cancelRequest()
            }
            .subscribe()
    }

    companion object {

    }
}
