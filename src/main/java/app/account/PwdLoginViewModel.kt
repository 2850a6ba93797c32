/*
 * Holds the phone number and password for a password login screen and runs the login request with
 * them. The screen sends edits through updateInput, which changes the one PwdLoginModel inside
 * loginModelState and posts it again. login builds one Rx chain that checks that model, calls
 * AccountRepository.loginWithPassword and reports progress, done, error and idle through
 * StatusViewModel under STATE_CODE.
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

class PwdLoginViewModel : StatusViewModel() {

    /**
     * Starts with an empty model, so the non-null assertion in updateInput holds from the first
     * call.
     */
    private val loginModelState = MutableLiveData(PwdLoginModel())
    val loginModel: MutableLiveData<PwdLoginModel>
    get() = loginModelState

    private val repository = AccountRepository()

    /**
     * The phone is checked before the password, so when both are bad only the phone error is
     * emitted. That error flows down the chain to onLoginError, just as a failed request would.
     */
    private fun SingleEmitter<Pair<String, String>>.validatePwdInput() {
        val phone = loginModelState.value?.phone
        val pwd = loginModelState.value?.password
        when {
            phone == null || !phone.isValidPhone() -> onError(ViewStateError(STATE_CODE, "手机号格式有误"))
            pwd.isNullOrBlank() -> onError(ViewStateError(STATE_CODE, "密码格式有误"))
            else -> onSuccess(Pair(phone, pwd))
        }
    }

    @CheckResult
    private fun Single<Pair<String, String>>.requestPwdLogin(): Single<AccountResp> {
        // flatMap calls the repository only after validation emits a pair, so a validation error
        // skips the request entirely.
        return flatMap {
            repository.loginWithPassword(it.first, it.second)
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
     * hideLoading comes after onLoginSuccess and onLoginError, so setIdle follows both setDone and
     * setError.
     */
    fun login() {
        Single
            .create<Pair<String, String>> { it.validatePwdInput() }
            .requestPwdLogin()
            .observeOn(AndroidSchedulers.mainThread())
            .showLoading()
            .onLoginSuccess()
            .onLoginError()
            .hideLoading()
            .subscribe(ApiSubscriber.create())
    }

    /**
     * A null argument leaves that field unchanged, so updateInput(password = "x") keeps the
     * current phone. Assigning the same object back to value makes LiveData notify observers of
     * the in-place change.
     */
    fun updateInput(phone: String? = null, password: String? = null) {
        val modelData = loginModelState.value!!
        phone?.let { modelData.phone = it }
        password?.let { modelData.password = it }
        loginModelState.value = modelData
    }

    companion object {
        private const val STATE_CODE = 1
    }

    data class PwdLoginModel(
        var phone: String = "",
        var password: String = ""
    )
}
