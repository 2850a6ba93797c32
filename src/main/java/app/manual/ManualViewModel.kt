package app.manual

import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.manual.ManualCategoryResp
import com.pelreza.escort.entity.internet.resp.manual.ManualItemResp
import xa.u_2

class ManualViewModel : StatusViewModel() {
    companion object {
        /** 手册分类加载错误 */
        const val LOAD_CATEGORY_LIST = 1

        /** 热门手册加载错误 */
        const val PROGRESS_TOP_MANUAL = 2
    }

    /**
     * Starts as an empty list, so observers get a list before the first load finishes.
     */
    val categoryLiveData = MutableLiveData(emptyList<ManualCategoryResp>())

    val itemLiveData = MutableLiveData(emptyList<ManualItemResp>())

    private val appLogic = ApiRepository()

    /**
     * A failure is recorded under PROGRESS_TOP_MANUAL and then mapped to an empty list.
     */
    fun loadHotManualList(): u_2<List<ManualItemResp>> {
        return appLogic.getTopManuals()
            .i {
                setProgress(PROGRESS_TOP_MANUAL)
            }
            .j {
                itemLiveData.value = it
            }
            .j {
                setDone(PROGRESS_TOP_MANUAL)
            }
            .h {
                setError(PROGRESS_TOP_MANUAL, it)
            }.u {
                emptyListOnError(it)
            }
    }

    /**
     * The error is ignored, and the result is always an empty list.
     */
    private fun emptyListOnError(error: Throwable) = emptyList<ManualItemResp>()

    /**
     * Unlike the hot list, this chain has no empty-list fallback after setError.
     */
    fun loadManualCategories(): u_2<List<ManualCategoryResp>> {
        return appLogic.getManualCategories()
            .i {
                setProgress(LOAD_CATEGORY_LIST)
            }
            .j {
                categoryLiveData.value = it
            }
            .j {
                setDone(LOAD_CATEGORY_LIST)
            }
            .h {
                setError(LOAD_CATEGORY_LIST, it)
            }
    }

    fun loadAll() {

        // The combiner ignores both results. The data reaches the UI only through the LiveData set
        // in each chain.
        u_2.J(loadManualCategories(), loadHotManualList(), { c, i -> true })
            .g {
                setIdle()
            }
            .a(ApiSubscriber.create())
    }
}
