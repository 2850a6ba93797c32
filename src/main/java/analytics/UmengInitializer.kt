package analytics

import android.content.Context
import app.context.AppContextHolder
import app.escort.api.LocalApiEndpoints
import com.pelreza.escort.entity.local.BuildFlavor
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash
import io.reactivex.Single

/**
 * Umeng setup in the steps the privacy rules ask for: preInit before consent (nothing is sent),
 * the grant result and init after it.
 */
object UmengInitializer {

    private const val APP_KEY = "YOUR_UMENG_APP_KEY"

    fun preInitUmeng(ctx: Context) {
        UMConfigure.preInit(ctx, APP_KEY, BuildFlavor.getChannelName(ctx))
    }

    /**
     * Runs once the user has agreed: the grant result goes in before the formal init, as the SDK
     * asks (without it the SDK keeps holding back what the app hands it).
     */
    fun initUmeng() {
        val ctx = AppContextHolder.getAppContext()
        UMConfigure.submitPolicyGrantResult(ctx, true)
        UMConfigure.init(ctx, APP_KEY, BuildFlavor.getChannelName(ctx), UMConfigure.DEVICE_TYPE_PHONE, "")
        // escort.backend 设置时：init 带起的 APM 从写死在 SDK 里的主机（没有可设的地址）刷新配置，连不上时不停重试并
        // 泄漏连接，所以关掉它的远程配置刷新
        if (LocalApiEndpoints.address() != null) UMCrash.getReporter()?.setEnableRefreshConfigFromRemote(false)
    }

    /**
     * The Umeng device id, read when subscribed; empty while Umeng has not made one yet.
     */
    fun fetchDeviceId(ctx: Context): Single<String> {
        return Single.fromCallable { UMConfigure.getUMIDString(ctx) ?: "" }
    }
}
