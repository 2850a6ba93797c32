/*
 * Adds identifying and auth headers to every outgoing OkHttp request. These are a fixed agent, a
 * build string of device and app details plus StringLiveData.text, and the account's access token.
 * Requests whose URL does not contain info/strategy also get a timestamp and a signature over the
 * agent and that timestamp. The build string is computed once, on first use.
 */
package app.network

import android.os.Build
import app.context.AppContextHolder
import app.core.EncryptionUtil
import app.state.AccountLiveData
import app.state.StringLiveData
import app.util.DeviceInfo
import com.pelreza.escort.entity.local.BuildFlavor
import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

// device, SDK level, channel and app version, each part with dots replaced by underscores
private val userAgentLazy = lazy {
    val appInfo = AppContextHolder.getAppContext()
    val versionCode = DeviceInfo.getAppVersionCode(appInfo).replace(".", "_")
    val versionName = DeviceInfo.getAppVersionName(appInfo).replace(".", "_")
    // Model A.B, SDK 34, channel c, code 12 and name 1.2 give A_B.34.c.12.1_2.
    DeviceInfo.model.replace(".", "_") + "." +
            Build.VERSION.SDK_INT.toString() + "." +
            BuildFlavor.installChannel.replace(".", "_") + "." +
            versionCode + "." + versionName
}

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        val builder = request.newBuilder()

        val nowMillis = System.currentTimeMillis()
        builder.addHeader("agent", userAgent)
        builder.addHeader("build", "${readUserAgent()}.${StringLiveData.text}")
        // With no account, an empty token header is still sent.
        val token = AccountLiveData.getValue()?.accessToken ?: ""
        builder.addHeader("token", token)
        val sign: String = computeSign(request, nowMillis)
        // A blank sign, as for info/strategy URLs, omits both the timestamp and sign headers.
        if (!sign.isBlank()) {
            builder.addHeader("timestamp", nowMillis.toString())
            builder.addHeader("sign", sign)
        }

        request = builder.build()

        return chain.proceed(request)
    }

    fun computeSign(request: Request, timestamp: Long): String {
        val url = request.url.toString()
        return if (url.contains("info/strategy")) {
            ""
        } else {
            val salt = "SIGN_SALT_PLACEHOLDER"
            val params = mutableMapOf<String, String>()
            params["agent"] = userAgent
            params["timestamp"] = timestamp.toString()
            // Only agent and timestamp are signed, not the URL or the body.
            EncryptionUtil.singParams(salt, params)
        }
    }

    companion object {
        val userAgent: String = "android_" + BuildFlavor.installChannel

        fun readUserAgent(): String {
            return userAgentLazy.value
        }
    }
}
