package app.network

import android.os.Build
import app.context.AppContextHolder
import app.core.EncryptionUtil
import app.state.AccountLiveData
import app.state.StringLiveData
import app.util.DeviceInfo
import com.pelreza.escort.entity.local.BuildFlavor
import java.io.IOException
import tc.b0_2
import tc.d0_2
import tc.w_2

// device, SDK level, channel and app version, each part with dots replaced by underscores
private val userAgentLazy = lazy {
    // Built once, on the first readUserAgent call. Dots inside each part become underscores so
    // that dots only ever separate the five parts.
    val appInfo = AppContextHolder.getAppContext()
    val versionCode = DeviceInfo.getAppVersionCode(appInfo).replace(".", "_")
    val versionName = DeviceInfo.getAppVersionName(appInfo).replace(".", "_")
    DeviceInfo.getDeviceName().replace(".", "_") + "." +
            Build.VERSION.SDK_INT.toString() + "." +
            BuildFlavor.getInstallChannel().replace(".", "_") + "." +
            versionCode + "." + versionName
}

class HeaderInterceptor : w_2 {

    @Throws(IOException::class)
    override fun intercept(chain: w_2.a_2): d0_2 {
        var request = chain.S()

        val builder = request.h()

        val nowMillis = System.currentTimeMillis()
        builder.a("agent", userAgent)
        // The lazily built five-part string, then a dot, then the StringLiveData text.
        builder.a("build", "${readUserAgent()}.${StringLiveData.getText()}")
        val token = AccountLiveData.getValue()?.accessToken ?: ""
        builder.a("token", token)
        // The sign covers the agent value and this same millisecond timestamp, so the timestamp
        // header must be nowMillis and not a fresh clock reading.
        val sign: String = computeSign(request, nowMillis)
        // An empty sign means both timestamp and sign headers are left out; they are sent together
        // or not at all.
        if (!sign.isBlank()) {
            builder.a("timestamp", nowMillis.toString())
            builder.a("sign", sign)
        }

        request = builder.b()

        return chain.b(request)
    }

    fun computeSign(request: b0_2, timestamp: Long): String {
        val url = request.j().d()
        // This is a substring match on the full URL, so any URL containing "info/strategy" goes
        // out unsigned.
        return if (url.contains("info/strategy")) {
            ""
        } else {
            val salt = "SIGN_SALT_PLACEHOLDER"
            val params = mutableMapOf<String, String>()
            params["agent"] = userAgent
            params["timestamp"] = timestamp.toString()
            EncryptionUtil.signParams(salt, params)
        }
    }

    companion object {
        /**
         * This is not the same string as readUserAgent(): it is "android_" plus the channel, with
         * dots kept.
         */
        val userAgent: String = "android_" + BuildFlavor.getInstallChannel()

        fun readUserAgent(): String {
            return userAgentLazy.value
        }
    }
}
