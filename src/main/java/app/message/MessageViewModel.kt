/*
 * Holds the message-state list shown in the message screen: one community entry followed by
 * service entries. Progress, success and error go to StatusViewModel, under task id 0 for loading
 * and id 1 for mark-all-read. When the user is logged out, community calls are replaced by an
 * EMPTY state or an immediate completion. markAllRead clears unread state, then triggers
 * loadMessages again.
 */
package app.message

import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.state.AccountLiveData
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class MessageViewModel : StatusViewModel() {

    /**
     * Starts as an empty list rather than null, so observers get a list before the first load.
     */
    private val messages = MutableLiveData<List<MessageStateResp>>(emptyList())
    val communityRepo: CommunityApi by lazy { CommunityApi() }
    val messageRepo: ApiRepository by lazy { ApiRepository() }

    fun getMessages(): MutableLiveData<List<MessageStateResp>> = messages

    fun fetchCommunityMessage(): Single<MessageStateResp.CommunityMsgStateResp> {
        // No community request is made when logged out; the EMPTY placeholder still takes the
        // first slot in the list.
        return if (AccountLiveData.isLoggedIn()) {
            communityRepo.getMessageState()
        } else {
            Single.just(MessageStateResp.CommunityMsgStateResp.EMPTY)
        }
    }

    /**
     * 加载社区消息和服务消息，合并后更新列表
     * */
    fun loadMessages() = Single
        .zip(fetchCommunityMessage(), messageRepo.getServiceMsgState(), { comm, list ->
            val c: ArrayList<MessageStateResp> = ArrayList()
            // The community entry is always at index 0, followed by service entries in the order
            // the repository returns them.
            c.add(comm)
            c.addAll(list)
            c
        })
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe {
            // If either source fails, zip fails as a whole. Then setError(0) runs and the previous
            // list is kept.
            setProgress(0)
        }
        .doOnSuccess {
            // Runs after observeOn, so the LiveData value is set on the main thread, as setValue
            // requires.
            messages.value = it
        }
        .doOnSuccess {
            setDone(0)
        }
        .doOnError {
            setError(0, it)

        }
        .doFinally {
            // Runs after both success and error, returning the status to idle.
            setIdle()
        }
        .subscribe(ApiSubscriber.create())

    fun clearCommunityUnread(): Completable {
        return if (AccountLiveData.isLoggedIn()) {
            communityRepo.clearUnread()
        } else {
            Completable.complete()
        }
    }

    /**
     * 清除未读状态后重新加载消息
     * */
    fun markAllRead() {
        // Both steps swallow their errors, so mark-all-read still completes and reloads the list
        // even if clearing failed. toSingleDefault turns the Completable into a Single so
        // flatMapCompletable can chain the service update.
        clearCommunityUnread().onErrorComplete().toSingleDefault(true)
            .flatMapCompletable { messageRepo.updateServiceMsgState(state = -1).onErrorComplete() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(1) }
            .doOnComplete { loadMessages() }
            .doOnComplete { setDone(1) }
            .doOnError { setError(1, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * 存在未读的意见反馈消息时，提交类型3的状态更新
     * */
    fun notifyFeedbackUnread() {
        // A null list, or no feedback entry with unReadNum above zero, gives false through the ==
        // true comparison.
        val hasUnread = messages.value
            ?.filterIsInstance<MessageStateResp.ServiceMsgStateResp>()
            ?.filter { it.msgType == MessageStateResp.ServiceMsgStateResp.MSG_TYPE_FEEDBACK }
            ?.any { it.unReadNum > 0 } == true

        if (hasUnread) {
            // The update runs without waiting for its result and does not reload the list.
            messageRepo.updateServiceMsgState(state = 3).subscribe(ApiSubscriber.create())
        }
    }

    companion object
}
