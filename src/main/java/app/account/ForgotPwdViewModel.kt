package app.account

import disposables.Disposable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.AccountRepository
import app.ui.LoadState
import com.pelreza.escort.ui.base.ViewStateError
import ext.isValidPassword
import ext.isValidPhone
import reactive.Single
import reactive.SingleEmitter
import mainthread.AndroidSchedulers
import app.core.ApiSubscriber

class ForgotPwdViewModel : ViewModel() {

    companion object {
        private const val ACTION_RESET = 2
    }

    data class ForgotPwdModel(
        var phone: String,
        var smsCode: String,
        var password: String
    )

    val state = MutableLiveData<LoadState>(LoadState.Idle)
    val form = MutableLiveData(ForgotPwdModel("", "", ""))

    private val repository: AccountRepository = AccountRepository()

    fun updateForm(
        phone: String? = null,
        smsCode: String? = null,
        password: String? = null
    ) {
        /**
         * Null arguments leave a field as it is. The same model is changed in place and then
         * reassigned, so observers of form are notified. The non-null assertion holds because form
         * starts with an empty model.
         */
        form.value!!.apply {
            phone?.let { this.phone = it }
            smsCode?.let { this.smsCode = it }
            password?.let { this.password = it }
        }.also {
            form.value = it
        }
    }

    private fun validateForm(emitter: SingleEmitter<Triple<String, String, String>>) {

        val value = form.value

        val phone = value?.phone

        val password = value?.password

        val smsCode = value?.smsCode

        // Checks run in order: phone, then SMS code, then password. Only the first failure is
        // emitted, tagged ACTION_RESET.
        return if (phone == null || phone.isValidPhone().not()) emitter.onError(ViewStateError(ACTION_RESET, "手机号格式有误")) else {
            if (smsCode.isNullOrBlank()) {
                emitter.onError(ViewStateError(ACTION_RESET, "验证码不可为空"))
            } else {
                if (password != null && password.isValidPassword()) {
                    emitter.onSuccess(Triple(phone, smsCode, password))
                } else {
                    emitter.onError(ViewStateError(ACTION_RESET, "密码格式有误"))
                }
            }
        }
    }

    private fun submitReset(it: Triple<String, String, String>) =
        repository.resetPassword(it.first, it.second, it.third)


    private fun showLoading(c: Disposable) {
        state.value = LoadState.Progress(ACTION_RESET)
    }

    private fun showSuccess() {
        state.value = LoadState.Done(ACTION_RESET)
    }

    private fun showError(e: Throwable?) {
        state.value = LoadState.Failure(ACTION_RESET, e)
    }

    private fun resetState() {
        state.value = LoadState.Idle
    }

    /**
     * A validation error ends the chain before resetPassword is called. State goes to Progress,
     * then to Done or Failure, and doFinally then always sets it back to Idle.
     */
    fun submit() {
        Single.create<Triple<String, String, String>> {
            validateForm(it)
        }.flatMapCompletable {
            submitReset(it)
        }.subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            showLoading(it)
        }.doOnComplete {
            showSuccess()
        }.doOnError {
            showError(it)
        }.doFinally {
            resetState()
        }.subscribe(ApiSubscriber.create())
    }
}
