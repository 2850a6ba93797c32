/*
 * Runs one-key login. OneKeyLoginHelper gets a result callback and a UI callback and is then asked
 * to check the environment. The TokenRet it hands back is exchanged through loginWithOneKey for an
 * AccountResp. login wraps the helper callback in a Single, flatMaps the token into that exchange,
 * and reports progress, completion and errors through the StatusViewModel setters. UI events from
 * the helper go to uiState for the view.
 */
package app.account

import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import app.api.AccountRepository
import app.context.AppContextHolder
import app.core.ApiSubscriber
import app.core.OneKeyLoginHelper
import app.ui.StatusViewModel
import com.mobile.auth.gatewayauth.model.TokenRet
import com.pelreza.escort.entity.internet.resp.account.AccountResp
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

class OneKeyLoginViewModel : StatusViewModel() {

    val uiState = MutableLiveData<OneKeyLoginHelper.ClickEvent>()

    companion object {
        private const val ACTION_LOGIN = 1
    }

    private fun doLogin(emitter: SingleEmitter<TokenRet>) {
        OneKeyLoginHelper
            .setResultCallback {
                // Only "600000" and unlisted codes settle the Single. The other listed codes act
                // without completing it, so the chain stays pending for them.
                when (it.code) {
                    "600000" -> emitter.onSuccess(it.data)
                    "600001" -> setDone(ACTION_LOGIN)
                    "600024" -> OneKeyLoginHelper.requestLoginToken()
                    "700000" -> uiState.value = OneKeyLoginHelper.ClickEvent("700000", AppContextHolder.getAppContext(), null)
                    "700001" -> {
                        // no action for this code
                    }
                    else -> {
                        // Any unlisted code fails the chain with the helper's message wrapped in
                        // IllegalAccessException, which then reaches onLoginError.
                        emitter.onError(IllegalAccessException(it.data.msg))
                    }
                }
            }
            .setUICallback {
                uiState.value = it
            }
            .checkEnvAvailable()
    }

    private fun exchangeToken(it: TokenRet): Single<AccountResp> {

        // A new AccountRepository is created for each exchange.
        return AccountRepository().loginWithOneKey(it.token)
    }

    private fun onLoginStart(c: Disposable?) {
        setProgress(ACTION_LOGIN)
    }

    private fun onLoginSuccess(it: AccountResp?) {
        setDone(2)
    }

    private fun onLoginError(e: Throwable) {
        setError(ACTION_LOGIN, e)
    }


    fun login() {
        // Method references keep the chain flat. doOnSubscribe sets progress before the helper is
        // configured, because Single.create calls doLogin only on subscription.
        Single.create(this::doLogin)
            .flatMap(this::exchangeToken)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(this::onLoginStart)
            .doOnSuccess(this::onLoginSuccess)
            .doOnError(this::onLoginError)
            .subscribe(ApiSubscriber.create())
    }
}
