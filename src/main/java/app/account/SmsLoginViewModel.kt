/*
 * Holds the phone number, SMS code and privacy consent for an SMS login screen and runs the login
 * request with them. updateInput changes the one SmsLoginModel in place and posts it again. login
 * checks that model when subscribed, calls AccountRepository.loginWithSms and reports progress,
 * done, error and idle through StatusViewModel under STATE_CODE. The chain matches the password
 * login, with a consent check added first.
 */
package app.account

import androidx.annotation.CheckResult
import androidx.lifecycle.MutableLiveData
import app.api.AccountRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.entity.internet.resp.account.AccountResp
import com.pelreza.escort.ui.base.ViewStateError
import ext.isValidPhone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.SingleEmitter

class SmsLoginViewModel : StatusViewModel() {

    private val loginModelState = MutableLiveData(SmsLoginModel())
    val loginModel: MutableLiveData<SmsLoginModel>
        get() = loginModelState

    private val repository = AccountRepository()

    /**
     * The rules are checked in this order: consent, then phone, then code. Only the first failing
     * rule is reported. The != true comparison also treats a missing model as not agreed.
     */
    private fun SingleEmitter<Pair<String, String>>.validateSmsInput() {
        val phone = loginModelState.value?.phone
        val sms = loginModelState.value?.smsCode
        when {
            loginModelState.value?.isAgreePrivacy != true -> onError(ViewStateError(STATE_CODE, "请同意隐私声明"))
            phone == null || !phone.isValidPhone() -> onError(ViewStateError(STATE_CODE, "手机号格式有误"))
            sms.isNullOrBlank() -> onError(ViewStateError(STATE_CODE, "请输入验证码"))
            else -> onSuccess(Pair(phone, sms))
        }
    }

    @CheckResult
    private fun Single<Pair<String, String>>.requestSmsLogin(): Single<AccountResp> {
        // The login request is made only after validation emits the phone and code pair; a
        // validation error never reaches the repository.
        return flatMap {
            repository.loginWithSms(it.first, it.second)
        }
    }

    private fun Single<AccountResp>.showLoading(): Single<AccountResp> {
        return doOnSubscribe {
            setProgress(STATE_CODE)
        }
    }

    private fun Single<AccountResp>.onLoginSuccess(): Single<AccountResp> {
        return doOnSuccess {
            setDone(STATE_CODE)
        }
    }

    private fun Single<AccountResp>.onLoginError(): Single<AccountResp> {
        return doOnError {
            setError(STATE_CODE, it)
        }
    }

    private fun Single<AccountResp>.hideLoading(): Single<AccountResp> {
        return doFinally {
            setIdle()
        }
    }

    /**
     * Status callbacks are ordered so that setIdle in hideLoading always runs last, after either
     * setDone or setError.
     */
    fun login() {
        Single
            .create<Pair<String, String>> { it.validateSmsInput() }
            .requestSmsLogin()
            .observeOn(AndroidSchedulers.mainThread())
            .showLoading()
            .onLoginSuccess()
            .onLoginError()
            .hideLoading()
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Each null argument leaves its field unchanged, so a checkbox change can pass only
     * agreePrivacy. Assigning the same object back to value notifies observers.
     */
    fun updateInput(phone: String? = null, smsCode: String? = null, agreePrivacy: Boolean? = null) {
        val modelData = loginModelState.value!!
        phone?.let { modelData.phone = it }
        smsCode?.let { modelData.smsCode = it }
        agreePrivacy?.let { modelData.isAgreePrivacy = it }
        loginModelState.value = modelData
    }

    companion object {
        private const val STATE_CODE = 2
    }

    /**
     * The defaults give an empty form without consent, which validateSmsInput rejects at the
     * consent check.
     */
    data class SmsLoginModel(
        var phone: String = "",
        var smsCode: String = "",
        var isAgreePrivacy: Boolean = false
    )
}
