package app.message

import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.api.CommunityApi
import app.core.ApiSubscriber
import app.state.AccountLiveData
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import xa.b_2
import xa.u_2
import za.a_2

/**
 * Status slot 0 tracks loadMessages and slot 1 tracks markAllRead.
 */
class MessageViewModel : StatusViewModel() {

    private val messages = MutableLiveData<List<MessageStateResp>>(emptyList())
    val communityRepo: CommunityApi by lazy { CommunityApi() }
    val messageRepo: ApiRepository by lazy { ApiRepository() }

    fun getMessages(): MutableLiveData<List<MessageStateResp>> = messages

    fun fetchCommunityMessage(): u_2<MessageStateResp.CommunityMsgStateResp> {
        return if (AccountLiveData.isLoggedIn()) {
            communityRepo.getMessageState()
        } else {
            // When logged out no community request is made; the merged list still gets
            // CommunityMsgStateResp.EMPTY as its community entry.
            u_2.q(MessageStateResp.CommunityMsgStateResp.EMPTY)
        }
    }

    /**
     * 加载社区消息和服务消息，合并后更新列表
     * */
    fun loadMessages() = u_2
        .J(fetchCommunityMessage(), messageRepo.getServiceMsgState(), { comm, list ->
            val c: ArrayList<MessageStateResp> = ArrayList()
            // The community entry is always first, followed by the service entries in the order
            // they were returned.
            c.add(comm)
            c.addAll(list)
            c
        })
        .s(a_2.a())
        .i {
            setProgress(0)
        }
        .j {
            messages.value = it
        }
        .j {
            setDone(0)
        }
        .h {
            setError(0, it)

        }
        .g {
            setIdle()
        }
        .a(ApiSubscriber.create())

    fun clearCommunityUnread(): b_2 {
        return if (AccountLiveData.isLoggedIn()) {
            communityRepo.clearUnread()
        } else {
            // When logged out no community clear request is sent.
            b_2.b()
        }
    }

    /**
     * 清除未读状态后重新加载消息
     * */
    fun markAllRead() {
        // Community unread is cleared first, then service read state is updated with msgType -1,
        // and the list is reloaded only after both steps.
        clearCommunityUnread().n().x(true)
            .n { messageRepo.updateReadState(msgType = -1).n() }
            .m(a_2.a())
            .h { setProgress(1) }
            .e { loadMessages() }
            .e { setDone(1) }
            .f { setError(1, it) }
            .d { setIdle() }
            .a(ApiSubscriber.create())
    }

    /**
     * 存在未读的意见反馈消息时，提交类型3的状态更新
     * */
    fun notifyFeedbackUnread() {
        // A null list counts as no unread. Only feedback-type service entries with unReadNum above
        // 0 count.
        val hasUnread = messages.value
            ?.filterIsInstance<MessageStateResp.ServiceMsgStateResp>()
            ?.filter { it.msgType == MessageStateResp.ServiceMsgStateResp.MSG_TYPE_FEEDBACK }
            ?.any { it.unReadNum > 0 } == true

        if (hasUnread) {
            // The list is not reloaded here, so messages keep their old unread counts.
            messageRepo.updateReadState(msgType = 3).a(ApiSubscriber.create())
        }
    }

    companion object
}
