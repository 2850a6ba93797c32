package analytics

import android.content.Context
import app.context.AppContextHolder
import com.pelreza.escort.entity.local.BuildFlavor
import com.umeng.commonsdk.UMConfigure
import io.reactivex.Single

/**
 * Umeng setup in the two steps the privacy rules ask for: preInit before consent (nothing is
 * sent), init after it.
 */
object UmengInitializer {

    private const val APP_KEY = "YOUR_UMENG_APP_KEY"

    fun preInitUmeng(ctx: Context) {
        UMConfigure.preInit(ctx, APP_KEY, BuildFlavor.getChannelName(ctx))
    }

    fun initUmeng() {
        val ctx = AppContextHolder.getAppContext()
        UMConfigure.init(ctx, APP_KEY, BuildFlavor.getChannelName(ctx), UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    /**
     * The Umeng device id, read when subscribed; empty while Umeng has not made one yet.
     */
    fun fetchDeviceId(ctx: Context): Single<String> {
        return Single.fromCallable { UMConfigure.getUMIDString(ctx) ?: "" }
    }
}
