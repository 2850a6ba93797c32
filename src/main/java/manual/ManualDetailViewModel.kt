/*
 * Fetches one manual's detail as soon as the view model is built and posts it to LiveData. It
 * reports progress, done, error and idle through StatusViewModel under status key 0.
 */
package manual

import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.manual.ManualDetailResp

class ManualDetailViewModel(val manualId: Int) : StatusViewModel() {

    val getDetailLiveData: MutableLiveData<ManualDetailResp> get() = detailLiveData
    private val detailLiveData = MutableLiveData<ManualDetailResp>()

    private val manualRepository = ApiRepository()

    init {
        loadDetail()
    }

    fun loadDetail() {
        manualRepository
            .getManualDetail(manualId)
            .doOnSubscribe {
                setProgress(0)
            }
            .doOnSuccess {
                detailLiveData.value = it
            }.doOnSuccess {
                // Runs after the value above is posted. doFinally then returns the status to idle
                // after success or error alike.
                setDone(0)
            }
            .doOnError {
                setError(0, it)
            }
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }
}
