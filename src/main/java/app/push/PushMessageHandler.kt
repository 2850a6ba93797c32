/*
 * Handles Umeng push callbacks. Most callbacks only log the raw message, while a received
 * notification records in AppSettings that a push has arrived. A custom click action parses the
 * message's custom payload into a route and posts it to the main thread, where a tracking event is
 * sent and AppRouter navigates.
 */
package app.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import analytics.EventDispatcher
import app.core.AppSettings
import app.route.AppRouter
import com.umeng.message.entity.UMessage
import com.pelreza.escort.entity.internet.req.UPushCustomMsgResp
import com.pelreza.escort.entity.local.GlobalRouteEntity

object PushMessageHandler {
    private const val TAG = "UPushMessageHandler"

    /**
     * The main-thread Handler is created on first use.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun onCustomReceived(context: Context, msg: UMessage) {
        Log.i(TAG, "custom receiver:${msg.raw?.toString()}")
    }

    fun onNotificationReceived(context: Context, msg: UMessage): Boolean {
        Log.i(TAG, "notification receiver:${msg.raw?.toString()}")
        // The setting is written only the first time a notification arrives; later calls leave it
        // unchanged.
        if (!AppSettings.hasReceivedPushMsg) {
            AppSettings.hasReceivedPushMsg = true
        }
        return false
    }

    fun onDismissNotification(context: Context, msg: UMessage) {
        Log.i(TAG, "click dismissNotification: ${msg.raw?.toString()}")
    }

    fun onLaunchApp(context: Context, msg: UMessage) {
        Log.i(TAG, "click launchApp: ${msg.raw?.toString()}")
    }

    fun onOpenActivity(context: Context, msg: UMessage) {
        Log.i(TAG, "click openActivity: ${msg.raw?.toString()}")
    }

    fun handleCustomAction(context: Context, msg: UMessage) {
        Log.i(TAG, "click dealWithCustomAction: ${msg.raw?.toString()}")
        val customMsg  = msg.custom
        // A payload that parses to null is dropped without tracking or routing.
        UPushCustomMsgResp.parse(customMsg)?.let { resp ->
            mainHandler.post {
                sendRouteEvent(resp,msg)
            }
        }
    }

    private fun sendRouteEvent(resp: UPushCustomMsgResp,msg:UMessage) {
        val route = GlobalRouteEntity(resp)
        // A route without an h5.link parameter reports an empty link in the event.
        var h5Link = route.paramsMap["h5.link"] ?: ""
        // Event 33 carries the message id, title and link joined by commas, for example
        // "id,title," when there is no link.
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.MessageEvent(33,"${msg.message_id},${msg.title},$h5Link"))
        AppRouter.route(route)
    }
}
