// Stand-in for Aliyun number authentication's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (no registry
// serves the SDK; it ships only from its vendor's console). It does the SDK's part for one-key login:
// checkEnvAvailable checks the SIM and cellular data and reports 600024 (terminal can authenticate) or
// 600007/600008; getLoginToken opens the authorisation page (LoginAuthActivity), which reports 600001 once
// shown, its taps (700000 back, 700001 other login, 700002 login) and then 600000 with the token the carrier
// gateway hands out for the SIM's number, or 600011. Results go to the TokenResultListener as TokenRet JSON.
package com.mobile.auth.gatewayauth

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.mobile.auth.gatewayauth.model.TokenRet

class PhoneNumberAuthHelper private constructor(private val context: Context) {

    private var tokenListener: TokenResultListener? = null
    private var uiClickListener: AuthUIControlClickListener? = null

    fun setUIClickListener(listener: AuthUIControlClickListener?) {
        uiClickListener = listener
    }

    fun checkEnvAvailable(serviceType: Int) {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        when {
            telephony.simState != TelephonyManager.SIM_STATE_READY -> failed(ResultCode.CODE_ERROR_NO_SIM_FAIL, "未检测到sim卡")
            !telephony.isDataEnabled -> failed(ResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL, "蜂窝网络未开启")
            else -> success(ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, "终端支持认证")
        }
    }

    fun getLoginToken(context: Context, timeout: Int) {
        context.startActivity(Intent(context, LoginAuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun quitLoginPage() {
        LoginAuthActivity.current?.finish()
    }

    internal fun success(code: String, msg: String, token: String? = null) {
        tokenListener?.onTokenSuccess(ret(code, msg, token))
    }

    internal fun failed(code: String, msg: String) {
        tokenListener?.onTokenFailed(ret(code, msg, null))
    }

    internal fun click(code: String, context: Context) {
        uiClickListener?.onClick(code, context, null)
    }

    private fun ret(code: String, msg: String, token: String?) = TokenRet().also {
        it.code = code
        it.msg = msg
        it.token = token
    }.toJsonString()

    companion object {
        const val SERVICE_TYPE_LOGIN = 2

        internal var instance: PhoneNumberAuthHelper? = null

        @JvmStatic
        fun getInstance(context: Context, listener: TokenResultListener?): PhoneNumberAuthHelper {
            val app = context.applicationContext
            val helper = instance?.takeIf { it.context === app } ?: PhoneNumberAuthHelper(app).also { instance = it }
            helper.tokenListener = listener
            return helper
        }
    }
}
