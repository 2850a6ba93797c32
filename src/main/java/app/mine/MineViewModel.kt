package app.mine

import ab.c_2
import androidx.lifecycle.MutableLiveData
import app.api.AccountRepository
import app.api.ApiRepository
import app.api.CommunityApi
import bb.d_2
import app.core.ApiSubscriber
import app.state.AccountLiveData
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.account.UserInfoResp
import com.pelreza.escort.entity.internet.resp.community.UserHomepageInfoResp
import com.pelreza.escort.entity.internet.resp.credit.CreditInfoResp
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import xa.u_2
import za.a_2

class MineViewModel : StatusViewModel() {

    private val userInfo: MutableLiveData<UserInfoResp> = MutableLiveData()
    private val creditInfo: MutableLiveData<CreditInfoResp> = MutableLiveData()
    private val homepageInfo: MutableLiveData<UserHomepageInfoResp> = MutableLiveData()
    /**
     * The list starts empty, so observers see an empty list rather than null before the first
     * load.
     */
    private val messageStates = MutableLiveData(emptyList<MessageStateResp>())

    private val submitting = MutableLiveData<Boolean>()

    fun setSubmitting(isSubmitting: Boolean) {
        submitting.value = isSubmitting
    }

    fun getHomepageLiveData() = homepageInfo
    fun getCreditLiveData() = creditInfo
    fun getMessageStatesLiveData(): MutableLiveData<List<MessageStateResp>> = messageStates
    fun getSubmittingLiveData(): MutableLiveData<Boolean> = submitting
    fun getUserInfoLiveData(): MutableLiveData<UserInfoResp> = userInfo

    private val userRepository = AccountRepository()
    private val accountRepository = CommunityApi()
    private val messageRepository = ApiRepository()

    fun loadAll() {
        // The combined values are discarded because each loader publishes to its own LiveData.
        u_2.L(loadUserInfo(), loadCredit(), loadHomepage(), loadMessages()) { _, _, _, _ ->
            // nop
        }.a(ApiSubscriber.create())
    }

    /**
     * 加载用户信息
     */
    private fun loadUserInfo(): u_2<Boolean> {
        // When logged out, userInfo is set to null so an earlier user's data is not kept.
        return if (AccountLiveData.isLoggedIn()) {
            userRepository.getUserInfo()
                    .s(a_2.a())
                    .j { userInfo.value = it }
                    .r { true }
        } else {
            u_2.q(false).s(a_2.a()).j { userInfo.value = null }
        }.i(d_2<c_2> {
            // Index 1 tags this loader's progress, done and error states. Credit uses 2 and
            // homepage uses 3.
            setProgress(1)
        }).j {
            setDone(1)
        }.h {
            setError(1, it)
        }.g {
            setIdle()
        }
    }

    /**
     * 加载积分信息
     */
    private fun loadCredit(): u_2<Boolean> {
        return if (AccountLiveData.isLoggedIn()) {
            userRepository.getCreditInfo()
                    .s(a_2.a())
                    .j { creditInfo.value = it }
                    .r { true }
        } else {
            u_2.q(false).s(a_2.a()).j { creditInfo.value = null }
        }.i(d_2<c_2> {
            setProgress(2)
        }).j {
            setDone(2)
        }.h {
            setError(2, it)
        }.g {
            setIdle()
        }
    }

    /**
     * 加载社区消息状态
     */
    private fun loadCommunityMsgState() = if (AccountLiveData.isLoggedIn()) {
        accountRepository.getMessageState()
    } else {
        // When logged out, the EMPTY state still fills the community entry of the message list.
        u_2.q(MessageStateResp.CommunityMsgStateResp.EMPTY)
    }

    /**
     * 加载全部消息状态
     */
    private fun loadMessages(): u_2<Boolean> {
        return u_2.J(loadCommunityMsgState(), messageRepository.getServiceMsgState()) { comm, list ->
            arrayListOf<MessageStateResp>().apply {
                // The community state always comes first, followed by the service message states.
                add(comm)
                addAll(list)
            }
        }.u { arrayListOf() }
                .s(a_2.a())
                .j { messageStates.value = it }
                .r { true }
    }

    /**
     * 加载主页信息
     */
    private fun loadHomepage(): u_2<Boolean> {
        return if (AccountLiveData.isLoggedIn()) {
            // The !! relies on isLoggedIn() meaning AccountLiveData holds a value.
            val userId = AccountLiveData.value!!.userId
            accountRepository.getUserHomepage(userId, 1)
                    .s(a_2.a())
                    .j { homepageInfo.value = it }
                    .r { true }
        } else {
            u_2.q(false).s(a_2.a()).j { homepageInfo.value = null }
        }.i(d_2<c_2> {
            setProgress(3)
        }).j {
            setDone(3)
        }.h {
            setError(3, it)
        }.g {
            setIdle()
        }
    }

}
