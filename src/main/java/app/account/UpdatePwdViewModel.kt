/*
 * Handles the change-password form. UpdatePwdModel holds the old password, the new one and its
 * repeat in a LiveData, and updateForm overwrites its fields. submit checks the input and then
 * calls repository.updatePassword. The check runs inside Single.create, so its failures travel as
 * ViewStateError along the same error path as request failures. Status goes through
 * StatusViewModel: progress on subscribe, done or error at the end, then idle.
 */
package app.account

import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import app.api.AccountRepository
import app.core.ApiSubscriber
import io.reactivex.schedulers.Schedulers
import app.ui.StatusViewModel
import com.pelreza.escort.ui.base.ViewStateError
import ext.isValidPassword
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

class UpdatePwdViewModel : StatusViewModel() {

    companion object {
        private const val ACTION_UPDATE = 1
    }

    data class UpdatePwdModel(
        var oldPwd: String = "",
        var newPwd: String = "",
        var newPwdTwice: String = ""
    )

    val form = MutableLiveData(UpdatePwdModel())

    private val repository: AccountRepository = AccountRepository()

    /**
     * 更新表单数据
     */
    fun updateForm(
        inputOldPwd: String = form.value!!.oldPwd,
        inputNewPwd: String = form.value!!.newPwd,
        inputNewPwdTwice: String = form.value!!.newPwdTwice
    ) {
        /**
         * Each default reads the current field, so an omitted argument keeps its value; for
         * example, updateForm(inputNewPwd = "a") changes only newPwd. The same instance is
         * assigned back to trigger observers.
         */
        form.value!!.apply {
            this.oldPwd = inputOldPwd
            this.newPwd = inputNewPwd
            this.newPwdTwice = inputNewPwdTwice
        }.also {
            form.value = it
        }
    }

    /**
     * 校验表单输入
     */
    private fun validateInput(emitter: SingleEmitter<UpdatePwdModel>) {
        form.value!!.run {
            // The rules apply in order: blank old password, new password format, then matching
            // repeat; the first rule that fails wins. For example, old "" with any new value
            // yields only the old-password error.
            if (oldPwd.isBlank()) {
                emitter.onError(ViewStateError(ACTION_UPDATE, "旧密码不可为空"))
            } else if (newPwd.isValidPassword().not()) {
                emitter.onError(ViewStateError(ACTION_UPDATE, "新密码格式有误"))
            } else if (newPwd != newPwdTwice) {
                emitter.onError(ViewStateError(ACTION_UPDATE, "两次密码输入不一致"))
            } else {
                // Emits the form object held in the LiveData itself, not a copy.
                emitter.onSuccess(this)
            }
        }
    }

    /**
     * 提交 修改修改密码
     */
    private fun submitUpdate(model: UpdatePwdModel): Completable {

        // Both new-password entries are sent, even though the check already required them to be
        // equal.
        return repository.updatePassword(
            model.oldPwd,
            model.newPwd,
            model.newPwdTwice
        )
    }

    /**
     * 请求状态 加载中
     */
    private fun showLoading(d: Disposable?) {
        setProgress(ACTION_UPDATE)
    }

    /**
     * 请求状态 加载成功
     */
    private fun showSuccess() {
        setDone(ACTION_UPDATE)
    }

    /**
     * 请求状态 加载错误
     */
    private fun showError(throwable: Throwable) {
        setError(ACTION_UPDATE, throwable)
    }

    private fun finishUpdate() {
        setIdle()
    }

    /**
     * 提交表单数据
     */
    fun submit() {
        Single.create(this::validateInput)
            .subscribeOn(Schedulers.newThread())
            .flatMapCompletable(this::submitUpdate)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(this::showLoading)
            .doOnComplete(this::showSuccess)
            .doOnError(this::showError)
            .doFinally(this::finishUpdate)
            .subscribe(ApiSubscriber.create())
    }
}
