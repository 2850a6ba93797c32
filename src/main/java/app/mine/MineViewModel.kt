/*
 * Loads the data for the "mine" screen: user info, credit, homepage and message states. Each
 * result is published into its own LiveData on the main thread. loadAll zips four Singles, so
 * every part is fetched on each call. When the user is logged out, the first three skip the
 * network and publish null. User info, credit and homepage report progress, done and error under
 * keys 1, 2 and 3 through the inherited status methods, and each calls setIdle when it finishes.
 * The message load turns any failure into an empty list.
 */
package app.mine

import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import app.api.AccountRepository
import app.api.ApiRepository
import app.api.CommunityApi
import io.reactivex.functions.Consumer
import app.core.ApiSubscriber
import app.state.AccountLiveData
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.account.UserInfoResp
import com.pelreza.escort.entity.internet.resp.community.UserHomepageInfoResp
import com.pelreza.escort.entity.internet.resp.credit.CreditInfoResp
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class MineViewModel : StatusViewModel() {

    private val userInfo: MutableLiveData<UserInfoResp> = MutableLiveData()
    private val creditInfo: MutableLiveData<CreditInfoResp> = MutableLiveData()
    private val homepageInfo: MutableLiveData<UserHomepageInfoResp> = MutableLiveData()
    /**
     * Starts as an empty list, so observers see a non-null value before the first load.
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

    /**
     * The zip succeeds only if all four succeed. An error in any of the three status-tracked loads
     * fails the whole zip and reaches ApiSubscriber. The message load cannot fail because of
     * onErrorReturn. The zipped values are discarded; the LiveData updates are the only output.
     */
    fun loadAll() {
        Single.zip(loadUserInfo(), loadCredit(), loadHomepage(), loadMessages()) { _, _, _, _ ->
            // nop
        }.subscribe(ApiSubscriber.create())
    }

    /**
     * 加载用户信息
     */
    private fun loadUserInfo(): Single<Boolean> {
        return if (AccountLiveData.isLoggedIn()) {
            userRepository.getUserInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { userInfo.value = it }
                    .map { true }
        } else {
            // Logged-out path: emits false without a request and clears any user info shown
            // earlier, which still counts as done for key 1.
            Single.just(false).observeOn(AndroidSchedulers.mainThread()).doOnSuccess { userInfo.value = null }
        }.doOnSubscribe(Consumer<Disposable> {
            // Key 1 identifies the user-info load in the shared status; the same key is passed to
            // setDone and setError.
            setProgress(1)
        }).doOnSuccess {
            setDone(1)
        }.doOnError {
            setError(1, it)
        }.doFinally {
            setIdle()
        }
    }

    /**
     * 加载积分信息
     */
    private fun loadCredit(): Single<Boolean> {
        return if (AccountLiveData.isLoggedIn()) {
            userRepository.getCreditInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { creditInfo.value = it }
                    .map { true }
        } else {
            Single.just(false).observeOn(AndroidSchedulers.mainThread()).doOnSuccess { creditInfo.value = null }
        }.doOnSubscribe(Consumer<Disposable> {
            // Key 2 identifies the credit load, using the same status pattern as the user-info
            // load.
            setProgress(2)
        }).doOnSuccess {
            setDone(2)
        }.doOnError {
            setError(2, it)
        }.doFinally {
            setIdle()
        }
    }

    /**
     * 加载社区消息状态
     */
    private fun loadCommunityMsgState() = if (AccountLiveData.isLoggedIn()) {
        accountRepository.getMessageState()
    } else {
        // When logged out, the EMPTY community state stands in, so the message zip still has a
        // community entry; service message states are fetched regardless of login.
        Single.just(MessageStateResp.CommunityMsgStateResp.EMPTY)
    }

    /**
     * 加载全部消息状态
     */
    private fun loadMessages(): Single<Boolean> {
        // The combined list puts the community state first, followed by the service states. For
        // example, one community entry and two service entries give a three-item list. A failure
        // in either source yields an empty list.
        return Single.zip(loadCommunityMsgState(), messageRepository.getServiceMsgState()) { comm, list ->
            arrayListOf<MessageStateResp>().apply {
                add(comm)
                addAll(list)
            }
        }.onErrorReturn { arrayListOf() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { messageStates.value = it }
                .map { true }
    }

    /**
     * 加载主页信息
     */
    private fun loadHomepage(): Single<Boolean> {
        return if (AccountLiveData.isLoggedIn()) {
            // The non-null assertion depends on isLoggedIn implying that AccountLiveData holds a
            // value.
            val userId = AccountLiveData.value!!.userId
            accountRepository.getUserHomepage(userId, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { homepageInfo.value = it }
                    .map { true }
        } else {
            Single.just(false).observeOn(AndroidSchedulers.mainThread()).doOnSuccess { homepageInfo.value = null }
        }.doOnSubscribe(Consumer<Disposable> {
            // Key 3 identifies the homepage load in the shared status.
            setProgress(3)
        }).doOnSuccess {
            setDone(3)
        }.doOnError {
            setError(3, it)
        }.doFinally {
            setIdle()
        }
    }

}
