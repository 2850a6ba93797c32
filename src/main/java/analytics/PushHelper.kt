package analytics

import android.content.Context
import com.umeng.message.PushAgent
import io.reactivex.Single

/**
 * 友盟推送：把账号或设备 id 设为本机推送的别名
 */
object PushHelper {

    /**
     * Sets [alias] of [aliasType] on this device's push registration and gives the registration id
     * (device token). While the device has no registration id yet the result is "" and no alias is
     * set.
     */
    fun register(ctx: Context, alias: String, aliasType: String): Single<String> {
        return Single.create { emitter ->
            val agent = PushAgent.getInstance(ctx)
            val deviceToken = agent.registrationId ?: ""
            if (deviceToken.isBlank() || alias.isBlank()) {
                emitter.onSuccess(deviceToken)
            } else {
                agent.setAlias(alias, aliasType) { _, _ ->
                    emitter.onSuccess(deviceToken)
                }
            }
        }
    }
}
