// Stand-in for the app's one-key login helper over Aliyun number authentication (PhoneNumberAuthHelper;
// no registry serves the SDK, it ships only from its vendor's console). It does what the SDK does for the
// app: checkEnvAvailable checks the SIM and cellular data and reports 600024 (terminal can authenticate)
// or a failure code; requestLoginToken opens the SDK's authorisation page (LoginAuthActivity) and reports
// 600001 (page shown). Taps on the page are reported as the SDK reports them: 700000 back (result),
// 700001 other login (result and click), 700002 login (click), then 600000 with the token the carrier
// gateway hands out for the SIM's number, or a failure code.
package app.core

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import app.context.AppContextHolder
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.model.TokenRet

object OneKeyLoginHelper {

    /** A tap on the authorisation page. */
    class ClickEvent(val code: String, val context: Context, val data: String?)

    /** A result of the SDK: code and the TokenRet that carries its message and token. */
    class Result(val code: String, val data: TokenRet)

    private var resultCallback: ((Result) -> Unit)? = null
    private var uiCallback: ((ClickEvent) -> Unit)? = null

    fun setResultCallback(callback: (Result) -> Unit): OneKeyLoginHelper {
        resultCallback = callback
        return this
    }

    fun setUICallback(callback: (ClickEvent) -> Unit): OneKeyLoginHelper {
        uiCallback = callback
        return this
    }

    /** 600024 when a ready SIM with cellular data is present, 600007 without SIM, 600008 without cellular data. */
    fun checkEnvAvailable() {
        val telephony = AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        when {
            telephony.simState != TelephonyManager.SIM_STATE_READY -> report("600007", "未检测到sim卡")
            !telephony.isDataEnabled -> report("600008", "蜂窝网络未开启")
            else -> report("600024", "终端支持认证")
        }
    }

    /** Opens the authorisation page; it reports 600001 once shown. */
    fun requestLoginToken() {
        val context = AppContextHolder.getAppContext()
        context.startActivity(Intent(context, LoginAuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Closes the authorisation page if it is open. */
    fun quitLoginPage() {
        LoginAuthActivity.current?.finish()
    }

    internal fun report(code: String, msg: String, token: String? = null) {
        val ret = TokenRet().also {
            it.code = code
            it.msg = msg
            it.token = token
        }
        resultCallback?.invoke(Result(code, ret))
    }

    internal fun click(code: String) {
        uiCallback?.invoke(ClickEvent(code, AppContextHolder.getAppContext(), null))
    }
}
