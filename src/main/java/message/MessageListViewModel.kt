/*
 * Loads a paged list of messages of one kind, chosen by the constructor's type, and keeps it in
 * LiveData together with whether more items remain. fetchPage either restarts at page 1 or
 * requests the page after the last successful one and appends it, reporting status under key 0 or
 * 1. markAsRead notifies the server and, once that completes, swaps the message for a clone marked
 * read.
 */
package message

import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.api.CommunityApi
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.message.MessageResp
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class MessageListViewModel(private val type: Int) : StatusViewModel() {

    val messages = MutableLiveData<List<MessageResp>>()

    val hasMore = MutableLiveData(false)

    /**
     * Last page loaded successfully; only onPageLoaded advances it, so a failed request retries
     * the same page next time.
     */
    private var page = 1

    private val systemRepo by lazy { ApiRepository() }

    private val communityRepo by lazy { CommunityApi() }

    fun fetchPage(refresh: Boolean = false) {
        // With refresh true the next page is requested and appended; otherwise page 1 replaces the
        // whole list.
        val page = if (refresh) this.page + 1 else 1
        val pointLogId = if (refresh) messages.value?.lastOrNull()?.id ?: "" else ""
        val req = when (type) {
            1 -> systemRepo.getSystemMsgs(
                page, 10, pointLogId
            )
            2 -> systemRepo.getServiceMsgs(
                page, 10, pointLogId
            )
            3 -> systemRepo.getFeedbackMsgs(
                page, 10, pointLogId
            )
            // Types 1 to 3 use the system repository and pass pointLogId, type 4 omits it, and any
            // other type throws before a request is made.
            4 -> communityRepo.getCommunityMessages(page, 10)
            else -> throw IllegalArgumentException("unsupport type($type)")
        }
        req.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onLoadStarted(refresh, it) }
            .doOnSuccess { onPageLoaded(refresh, page, it) }
            .doOnSuccess { onPageLoadFinished(refresh, it) }
            .doOnError { onPageLoadError(refresh, it) }
            .doFinally(::onPageLoadStopped)
            .subscribe(ApiSubscriber.create())
    }

    // ==== Page Fetch Callback: begin

    private fun onLoadStarted(refresh: Boolean, d: Disposable) {
        setProgress(if (refresh) 1 else 0)
    }

    private fun onPageLoaded(refresh: Boolean, page: Int, list: PageList<out MessageResp>) {
        messages.value = if (refresh) {
            ArrayList<MessageResp>(messages.value ?: emptyList()).apply {
                addAll(list.data)
            }
        } else {
            list.data
        }
        // For example, totalSize 25 with 20 loaded gives true; after a final page of 5 it gives
        // false.
        hasMore.value = list.totalSize > (messages.value?.size ?: 0)
        this.page = page
    }

    private fun onPageLoadFinished(refresh: Boolean, list: PageList<out MessageResp>) {
        setDone(if (refresh) 1 else 0)
    }

    private fun onPageLoadError(refresh: Boolean, e: Throwable) {
        setError(if (refresh) 1 else 0, e)
    }

    private fun onPageLoadStopped() {
        setIdle()
    }

    // ==== Page Fetch Callback: end

    fun markAsRead(data: MessageResp) {
        if (!data.isUnread) return
        when (data) {
            is MessageResp.SystemMsgResp -> {
                // A missing or non-numeric id is sent as -1.
                systemRepo.updateServiceMsgState(data.id?.toIntOrNull() ?: -1, data.msgType)
            }
            is MessageResp.ServiceMsgResp -> {
                systemRepo.updateServiceMsgState(data.id?.toIntOrNull() ?: -1, data.msgType)
            }
            is MessageResp.FeedbackMsgResp -> {
                systemRepo.updateServiceMsgState(data.id?.toIntOrNull() ?: -1, data.msgType)
            }
            is MessageResp.CommunityMsgResp -> {
                communityRepo.removeComment(data.id)
            }
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { applyReadState(data) }
            .subscribe(ApiSubscriber.create())
    }

    private fun applyReadState(data: MessageResp) {
        // Works on a copy so that assigning it delivers a new list instance; nothing changes if
        // the message is no longer present by equality.
        val messages = messages.value?.toMutableList() ?: return
        val index = messages.indexOf(data)
        if (index == -1) return
        messages.removeAt(index)
        val message = data.clone().apply { readState = 1 }
        messages.add(index, message)
        this.messages.value = messages
    }

    companion object
}
