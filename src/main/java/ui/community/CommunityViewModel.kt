package ui.community

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.community.CommunityActivityResp
import io.reactivex.android.schedulers.AndroidSchedulers

class CommunityViewModel : StatusViewModel() {
    private val repository = CommunityApi()
    val activityList = MutableLiveData<List<CommunityActivityResp>>()
    val hasMore = MutableLiveData<Boolean>()

    fun loadActivities(refresh: Boolean) {
        // When refresh is true, the page continues after the last loaded id and is appended.
        // Otherwise it starts from an empty id and replaces the list.
        val lastId = if (refresh) {
            activityList.value?.lastOrNull()?.id ?: ""
        } else {
            ""
        }
        val viewState = if (refresh) 2 else 1
        repository.getActivities(lastId, PAGE_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(viewState)
            }
            .doOnNext {
                // 追加到已有列表末尾，否则直接替换
                val list = if (refresh) {
                    val tempList = activityList.value?.toMutableList() ?: ArrayList()
                    tempList.addAll(it)
                    tempList
                } else {
                    it
                }
                activityList.value = list
                // A full page of 10 means more may follow, so a last page of exactly 10 costs one
                // extra empty request.
                hasMore.value = it.size >= PAGE_SIZE
            }
            .doOnNext {
                setDone(viewState)
            }
            .doOnError {
                setError(viewState, it)
            }
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
