/*
 * Works out which home pages should show a red dot and publishes all four answers together as one
 * RedDotState through LiveData. loadRedDots combines three locally read guide flags with a reward
 * state fetched from AccountRepository. The combiner receives the values in zip order: record,
 * community, reward, mine.
 */
package home

import androidx.lifecycle.MutableLiveData
import app.api.AccountRepository
import app.core.ApiSubscriber
import app.core.AppSettings
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.account.RewardRedStateEntity
import io.reactivex.Single

class HomeRedDotViewModel : StatusViewModel() {
    val redDotState = MutableLiveData<RedDotState>()
    private val accountLogic = AccountRepository()

    class RedDotState(
        val record: Boolean = false,
        val community: Boolean = false,
        val reward: Boolean = false,
        val mine: Boolean = false
    )

    fun loadRedDots() {
        // A failed reward-state request becomes false instead of an error, so one network failure
        // does not stop the other three dots from being published.
        val rewardRedDot = accountLogic.getRewardRedState()
            .map(::mapRedDot)
            .onErrorReturn(::defaultRedDot)
        // A tab shows a red dot while its user guide flag is not yet set
        val mineRedDot: Single<Boolean> = Single.just(!AppSettings.RegularUserGuideFlags.hasFlag(8))
        val communityRedDot: Single<Boolean> = Single.just(!AppSettings.RegularUserGuideFlags.hasFlag(2))
        val recordRedDot: Single<Boolean> = Single.just(!AppSettings.RegularUserGuideFlags.hasFlag(4))
        Single.zip(
            recordRedDot, communityRedDot, rewardRedDot, mineRedDot,
            ::combineRedDots
        ).subscribe(ApiSubscriber.create())
    }

    private fun mapRedDot(state: RewardRedStateEntity) = state.showRedDot()
    private fun defaultRedDot(e: Throwable) = false

    private fun combineRedDots(
        record: Boolean,
        community: Boolean,
        reward: Boolean,
        mine: Boolean
    ) {
        // The whole state is replaced each time, so observers always get all four values from a
        // single load.
        redDotState.value = RedDotState(
            record, community, reward, mine
        )
    }
}
