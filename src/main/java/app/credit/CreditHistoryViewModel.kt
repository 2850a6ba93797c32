/*
 * Loads the credit summary and a paged credit history for display. loadInitial fetches the summary
 * together with page 1 and resets paging, and loadMore appends the following page to
 * historyLiveData. Both share pageIndex and hasMoreLiveData, so loadInitial is expected to run
 * before loadMore. Each request reports its progress, success, error and idle state through the
 * StatusViewModel setters.
 */
package app.credit

import androidx.lifecycle.MutableLiveData
import app.api.AccountRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.credit.CreditHistoryResp
import com.pelreza.escort.entity.internet.resp.credit.CreditInfoResp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class CreditHistoryViewModel : StatusViewModel() {
    private val repository = AccountRepository()

    val creditInfoLiveData = MutableLiveData<CreditInfoResp>()

    val historyLiveData = MutableLiveData<List<CreditHistoryResp>>(emptyList())

    val hasMoreLiveData = MutableLiveData(false)

    /**
     * Last page that has been merged into historyLiveData; it advances only after a page arrives,
     * so a failed request retries the same page.
     */
    private var pageIndex = 1

    /**
     * 初始刷新并加载数据
     */
    fun loadInitial() {
        Single.zip(
            repository.getCreditInfo(),
            repository.getCreditHistory(1, 10),
            BiFunction<CreditInfoResp, PageList<CreditHistoryResp>, Unit> { creditInfo, dataList ->
                // 组合结果并更新LiveData
                creditInfoLiveData.value = creditInfo
                historyLiveData.value = dataList.data
                // More pages exist while fewer rows are held than the server total; for example,
                // 10 rows of 25 gives true.
                hasMoreLiveData.value = dataList.data.size < dataList.totalSize
                pageIndex = 1
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(1) }
            .doOnSuccess { setDone(1) }
            .doOnError { setError(1, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * 分页加载更多历史数据，并更新 hasMore
     */
    fun loadMore() {
        val nextPage = pageIndex + 1
        repository.getCreditHistory(nextPage, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(2) }
            .doOnSuccess { setDone(2) }
            .doOnSuccess { historyResp ->
                historyLiveData.value = mutableListOf<CreditHistoryResp>().apply {
                    historyLiveData.value?.let { addAll(it) }
                    addAll(historyResp.data)
                }
                // Compared against the whole merged list: with 25 in total, pages of 10 give 20 <
                // 25 (more remain) and then 25 < 25 (no more).
                hasMoreLiveData.value = historyLiveData.value?.let {
                    it.size < historyResp.totalSize
                } ?: false
                pageIndex = nextPage
            }
            .doOnError { setError(2, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }
}
