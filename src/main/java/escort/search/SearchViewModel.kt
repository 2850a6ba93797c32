/*
 * Runs keyword searches for places through the AMap Inputtips API and keeps a search history in a
 * preference store. setSearchKeyword trims the keyword; an empty one shows the stored history,
 * while any other starts a background tips request whose navigable results go to roadInfoList on
 * the main thread. At most one request is live: replaceSearchJob disposes the previous one before
 * holding the new one, and onCleared disposes the last. The latest non-null location from
 * setLastLocation biases each later query, and addToHistory keeps a deduplicated list of at most
 * 20 entries, newest first.
 */
package escort.search

import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.context.AppContextHolder
import app.ui.StatusViewModel
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.pelreza.escort.entity.local.AmapRoadInfo
import com.pelreza.escort.entity.local.YRLatLng
import com.pelreza.escort.ui.base.ViewStateError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.preference.PreferenceStore

class SearchViewModel : StatusViewModel() {

    companion object {
        private const val SEARCH_HISTORY_KEY = "key.search.history.list"

    }

    private val historyStore = PreferenceStore("escort.sp.amap.nav")

    val roadInfoList: MutableLiveData<List<AmapRoadInfo>> =
        MutableLiveData<List<AmapRoadInfo>>()

    val searchKeyword: MutableLiveData<String> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    private var searchJob: Disposable? = null

    private var lastLocation: Location? = null

    fun getHistory(): List<AmapRoadInfo> {
        return historyStore.getList(
            SEARCH_HISTORY_KEY, AmapRoadInfo::class.java
        )
    }

    fun clearHistory() {
        historyStore.put(SEARCH_HISTORY_KEY, listOf<AmapRoadInfo>())
        setSearchKeyword("")
    }

    fun setSearchKeyword(keyword: String) {
        val key = keyword.trim()
        searchKeyword.value = key
        // An empty keyword shows the history (with its clear button) instead of results.
        loading.value = key.isEmpty()
        if (key.isEmpty()) {
            // Cancels any request in flight so a late result cannot replace the history just
            // shown.
            replaceSearchJob(null)
            roadInfoList.value = getHistory()
            return
        }
        val query = InputtipsQuery(key, "").apply {
            // Without a cached location the query is sent unbiased.
            location = lastLocation?.let { LatLonPoint(it.latitude, it.longitude) }
        }
        replaceSearchJob(Single.fromCallable { Inputtips(AppContextHolder.getAppContext(), query).requestInputtips() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tips ->
                // Tips without a point (bus lines, districts) cannot be navigated to.
                roadInfoList.value = tips.filter { it.point != null }.map {
                    // The tip's district and address are joined with no separator to form the
                    // shown address.
                    AmapRoadInfo(it.name, it.district + it.address, YRLatLng(it.point.latitude, it.point.longitude))
                }
            }, {
                setError(0, ViewStateError(0, "搜索失败", it))
            }))
    }

    /**
     * Entries match by keyword only: e.g. with 20 stored entries and a new keyword, the new one
     * goes to index 0 and the 21st is dropped; with a repeated keyword, its old entry is removed
     * first, so the size stays 20.
     */
    fun addToHistory(data: AmapRoadInfo) {
        val history = getHistory().toMutableList()
        val index = history.indexOfFirst {
            it.keyword == data.keyword
        }
        //相同的记录 移动到首位
        if (index != -1) {
            history.removeAt(index)
        }
        history.add(0, data)
        while (history.size > 20) {
            history.removeAt(history.lastIndex)
        }
        historyStore.put(SEARCH_HISTORY_KEY, history)
    }

    /**
     * 替换搜索任务
     */
    fun replaceSearchJob(job: Disposable?) {
        // Disposing the old request first stops its result from arriving after the new one's.
        searchJob?.takeIf { !it.isDisposed() }?.dispose()
        searchJob = job
    }

    /**
     * 最近一次缓存的经纬度信息
     */
    fun setLastLocation(location: Location?) {
        // A null location keeps the last known one rather than dropping the bias.
        if (location == null) return
        this.lastLocation = location
    }

    override fun onCleared() {
        super.onCleared()
        replaceSearchJob(null)
    }
}
