package app.core

import android.content.Context
import com.umeng.commonsdk.UMConfigure
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * 匿名设备标识符（OAID），由友盟读取
 */
class OAidHelper {

    /**
     * The OAID, or "" where the device has none or does not answer within two seconds.
     */
    fun getOAid(ctx: Context): Single<String> {
        return Single.create<String> { emitter ->
            UMConfigure.getOaid(ctx) { emitter.onSuccess(it ?: "") }
        }.timeout(2, TimeUnit.SECONDS, Single.just(""))
    }
}
