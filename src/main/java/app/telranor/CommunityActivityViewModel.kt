/*
 * Holds the details of one community activity, fetched by the id given at construction. load
 * reports progress under status code 1 and publishes the response to activityLiveData on the main
 * thread.
 */
package app.telranor

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.community.CommunityActivityResp
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 社区活动详情vm
 */
internal class CommunityActivityViewModel(
    private val activityId: String
) : StatusViewModel() {

    val activityLiveData = MutableLiveData<CommunityActivityResp>()

    fun load() {
        CommunityApi().getActivity(activityId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(1) }
            .doOnSuccess { setDone(1) }
            .doOnSuccess { activityLiveData.value = it }
            .doOnError { setError(1, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    companion object
}
