package app.core

import android.content.Context
import app.context.AppContextHolder
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * 本机号码一键登录：号码认证SDK的结果与授权页点击各交给一个回调
 */
object OneKeyLoginHelper {

    private const val TOKEN_TIMEOUT = 5000

    /** A tap on the authorisation page: its code and the SDK's JSON data. */
    class ClickEvent(val code: String, val context: Context, val data: String?)

    /** A result of the SDK: code and the TokenRet that carries its message and token. */
    class Result(val code: String, val data: TokenRet)

    private var resultCallback: ((Result) -> Unit)? = null
    private var uiCallback: ((ClickEvent) -> Unit)? = null

    /** Successes (600024, 600001, 600000) and failures (any other code) both go to the result callback. */
    private val tokenListener = object : TokenResultListener {
        override fun onTokenSuccess(ret: String?) = report(ret)

        override fun onTokenFailed(ret: String?) = report(ret)
    }

    private val clickListener = AuthUIControlClickListener { code, context, jsonString ->
        uiCallback?.invoke(ClickEvent(code, context, jsonString))
    }

    /** The SDK's instance for the current application context, with both listeners set. */
    private val authHelper: PhoneNumberAuthHelper
        get() = PhoneNumberAuthHelper.getInstance(AppContextHolder.getAppContext(), tokenListener).apply {
            setUIClickListener(clickListener)
        }

    fun setResultCallback(callback: (Result) -> Unit): OneKeyLoginHelper {
        resultCallback = callback
        return this
    }

    fun setUICallback(callback: (ClickEvent) -> Unit): OneKeyLoginHelper {
        uiCallback = callback
        return this
    }

    /** 检查终端是否支持一键登录，结果 600024 或失败码 */
    fun checkEnvAvailable() {
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
    }

    /** 拉起授权页，之后的结果与点击经回调返回 */
    fun requestLoginToken() {
        authHelper.getLoginToken(AppContextHolder.getAppContext(), TOKEN_TIMEOUT)
    }

    /** 关闭授权页 */
    fun quitLoginPage() {
        authHelper.quitLoginPage()
    }

    private fun report(ret: String?) {
        val tokenRet = TokenRet.fromJson(ret) ?: return
        resultCallback?.invoke(Result(tokenRet.code, tokenRet))
    }
}
