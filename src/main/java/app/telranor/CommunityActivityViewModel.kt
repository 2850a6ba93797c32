package app.telranor

import androidx.lifecycle.MutableLiveData
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.community.CommunityActivityResp

/**
 * 社区活动详情vm
 */
internal class CommunityActivityViewModel(
    private val activityId: String
) : StatusViewModel() {

    val activityLiveData = MutableLiveData<CommunityActivityResp>()

    /**
     * Every state change of this load uses code 1, so observers can match progress, done and error
     * to this request.
     */
    fun load() {
        CommunityApi().getActivity(activityId)
            .s(za.a_2.a())
            .i { setProgress(1) }
            .j { setDone(1) }
            .j { activityLiveData.value = it }
            .h { setError(1, it) }
            .g { setIdle() }
            .a(ApiSubscriber.create())
    }

    companion object
}
