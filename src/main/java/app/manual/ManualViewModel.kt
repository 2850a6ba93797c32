/*
 * Loads the manual categories and the top manuals together, stores each result in its LiveData,
 * and reports progress, done or error for each load under the keys in the companion object.
 * loadAll combines both loads and returns the status to idle when they end.
 */
package app.manual

import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.manual.ManualCategoryResp
import com.pelreza.escort.entity.internet.resp.manual.ManualItemResp
import io.reactivex.Single

class ManualViewModel : StatusViewModel() {
    /**
     * Both values are used as keys passed to setProgress, setDone and setError.
     */
    companion object {
        /** 手册分类加载错误 */
        const val LOAD_CATEGORY_LIST = 1

        /** 热门手册加载错误 */
        const val PROGRESS_TOP_MANUAL = 2
    }

    val categoryLiveData = MutableLiveData(emptyList<ManualCategoryResp>())

    val itemLiveData = MutableLiveData(emptyList<ManualItemResp>())

    private val appLogic = ApiRepository()

    fun loadHotManualList(): Single<List<ManualItemResp>> {
        return appLogic.getTopManuals()
            .doOnSubscribe {
                setProgress(PROGRESS_TOP_MANUAL)
            }
            .doOnSuccess {
                itemLiveData.value = it
            }
            .doOnSuccess {
                setDone(PROGRESS_TOP_MANUAL)
            }
            .doOnError {
                setError(PROGRESS_TOP_MANUAL, it)
            }.onErrorReturn {
                emptyListOnError(it)
            }
    }

    private fun emptyListOnError(error: Throwable) = emptyList<ManualItemResp>()

    fun loadManualCategories(): Single<List<ManualCategoryResp>> {
        return appLogic.getManualCategories()
            .doOnSubscribe {
                setProgress(LOAD_CATEGORY_LIST)
            }
            .doOnSuccess {
                categoryLiveData.value = it
            }
            .doOnSuccess {
                setDone(LOAD_CATEGORY_LIST)
            }
            .doOnError {
                setError(LOAD_CATEGORY_LIST, it)
            }
    }

    fun loadAll() {

        // Subscribing here starts both loads, which sets their progress markers through
        // doOnSubscribe; the combined value true is discarded.
        Single.zip(loadManualCategories(), loadHotManualList(), { c, i -> true })
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }
}
