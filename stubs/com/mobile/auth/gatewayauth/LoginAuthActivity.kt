// Stand-in for Aliyun number authentication's com.mobile.auth.gatewayauth.LoginAuthActivity (no registry
// serves the SDK): the authorisation page. It shows the SIM's number masked, a login button, "other login"
// and back, and reports them to the app through PhoneNumberAuthHelper's listeners. Login asks the carrier gateway for a
// token for the SIM's number; the gateway here is the stand-in server (stubserver.StubBackend.issueOneKeyToken),
// which checks the token again when the app exchanges it for an account.
package com.mobile.auth.gatewayauth

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import stubserver.StubServer

class LoginAuthActivity : Activity() {

    lateinit var numberView: TextView
    lateinit var loginButton: Button
    lateinit var switchButton: Button

    private val helper: PhoneNumberAuthHelper?
        get() = PhoneNumberAuthHelper.instance

    private val number: String
        get() = (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).line1Number ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = this
        numberView = TextView(this).also {
            it.text = if (number.length == 11) number.replaceRange(3, 7, "****") else number
        }
        loginButton = Button(this).also {
            it.text = "本机号码一键登录"
            it.setOnClickListener { login() }
        }
        switchButton = Button(this).also {
            it.text = "其他方式登录"
            it.setOnClickListener {
                helper?.failed(ResultCode.CODE_ERROR_USER_SWITCH, "切换到其他方式")
                helper?.click(ResultCode.CODE_ERROR_USER_SWITCH, this)
            }
        }
        setContentView(LinearLayout(this).also {
            it.orientation = LinearLayout.VERTICAL
            it.addView(numberView)
            it.addView(loginButton)
            it.addView(switchButton)
        })
        helper?.success(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功")
    }

    private fun login() {
        helper?.click(ResultCode.CODE_ERROR_USER_LOGIN_BTN, this)
        val phone = number
        val token = if (phone.isBlank()) null else try {
            StubServer.shared().backend.issueOneKeyToken(phone)
        } catch (e: Exception) {
            null
        }
        if (token == null) {
            helper?.failed(ResultCode.CODE_GET_TOKEN_FAIL, "获取token失败")
        } else {
            helper?.success(ResultCode.CODE_SUCCESS, "获取token成功", token)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        helper?.failed(ResultCode.CODE_ERROR_USER_CANCEL, "用户取消登录")
        super.onBackPressed()
    }

    override fun onDestroy() {
        if (current === this) current = null
        super.onDestroy()
    }

    companion object {
        var current: LoginAuthActivity? = null
    }
}
