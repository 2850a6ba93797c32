/*
 * Handles incoming messages with code 8001. Each one is acknowledged with a receipt of code 8002,
 * its JSON body is parsed into an InAppMessageResp, and the result is handed to the main thread.
 * There it is shown only while MainOrientationLiveData reports isReversePortrait. Type -1 becomes
 * a centered long Toast, and any other type becomes a popup at the top of the current activity.
 * Popups are kept in a list so detach can cancel them along with any queued main-thread work.
 */
package app.datacollect

import analytics.EventDispatcher
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.context.AppContextHolder
import app.track.GsonUtil
import app.orientation.MainOrientationLiveData
import app.route.AppRouter
import app.ui.binding.TwoTextRowBinding
import app.util.ActivityTracker
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.NotificationToastView
import com.pelreza.escort.entity.internet.resp.InAppMessageResp
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.hjq.xtoast.XToast
import ext.logVerbose
import ext.setVisible
import protocol.ImMessage

class InAppMessageHandler :
    BaseHandler() {

    private val handler = Handler(Looper.getMainLooper())
    private val context: Context
        get() = AppContextHolder.getAppContext()
    /**
     * Resolved once, on first use, from the application context's resources.
     */
    private val widthLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.resources.getDimensionPixelSize(R.dimen.notification_toast_width)
    }
    private val width: Int by widthLazy

    /**
     * Shown popups, oldest first; showPopup trims the list and detach empties it.
     */
    private val popups: ArrayList<XToast<*>> = ArrayList(10)

    override fun onMessage(id: String, code: Int, body: String) {
        super.onMessage(id, code, body)
        if (code == 8001) {
            // The receipt is sent before parsing, so a body that parses to null is still
            // acknowledged.
            sendReceipt(id, 8002)
            val resp = GsonUtil.getGson().fromJson(body, InAppMessageResp::class.java)
                ?: return
            // Views are created and shown here, so the work is moved onto the main looper.
            handler.post { processOnMain(resp) }
        }
    }

    override fun accepts(code: Int): Boolean {
        return code == 8001
    }

    override fun detach() {
        // Drops queued processOnMain posts, so messages received before detach are not shown
        // afterwards.
        handler.removeCallbacksAndMessages(null)
        while (popups.isNotEmpty()) {
            popups.removeAt(0).cancel()
        }
    }

    private fun sendReceipt(id: String, code: Int) {
        val message = ImMessage.newBuilder()
            .setId(id)
            .setType(code)
            .build()
        logVerbose(
            HANDLER_LOG_TAG,
            "send message success ${sendMessage(message)}",
        )
    }

    private fun processOnMain(msg: InAppMessageResp) {
        if (!MainOrientationLiveData.instance.isReversePortrait()) {
            logVerbose(HANDLER_LOG_TAG, "process is not in foreground , return")
            return
        }
        // message type -1 is shown as a plain toast, everything else as a popup
        if (msg.msgType == -1) {
            showToast(msg)
        } else {
            showPopup(msg)
        }
    }

    private fun showPopup(msg: InAppMessageResp) {
        val activity = ActivityTracker.getCurrentActivity() ?: return
        val view = NotificationToastView(context).apply {
            setMessage(msg)
            layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOnClickListener(::onToastClick)
        }
        val toast = XToast<XToast<*>>(activity).apply {
            setContentView(view)
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            // Popup stays visible for 3000 ms.
            setDuration(3_000)
        }
        // drop the oldest popups while more than 10 are kept
        while (popups.size > 10) {
            popups.removeAt(0).cancel()
        }
        // Trimming happens before the add, so the list can hold 11 entries: with 11 kept, the
        // oldest is cancelled to leave 10, then this one makes 11.
        popups.add(toast)
        toast.show()
    }

    private fun showToast(msg: InAppMessageResp) {
        // With neither title nor content, there is nothing to show.
        if (msg.title.isBlank() && msg.content.isBlank()) {
            return
        }
        val toastBinding = TwoTextRowBinding.inflate(LayoutInflater.from(context), null, false)
        // The title goes in the second row and the content in the first; each row is hidden when
        // its text is blank.
        toastBinding.secondTextView.setVisible(!msg.title.isBlank())
        toastBinding.secondTextView.text = msg.title
        toastBinding.firstTextView.setVisible(!msg.content.isBlank())
        toastBinding.firstTextView.text = msg.content
        val toast = Toast(context).apply {
            view = toastBinding.root
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_LONG
        }
        toast.show()
    }

    private fun onToastClick(view: View) {
        // Clicks are ignored unless the view's tag holds an InAppMessageResp.
        val msg = view.tag as? InAppMessageResp ?: return
        // The payload is "id,title,jumpUrl", with an empty last field when jumpUrl is null, for
        // example "7,Sale,".
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.MessageEvent(34, "${msg.id},${msg.title},${msg.jumpUrl ?: ""}"))
        AppRouter.route(GlobalRouteEntity(msg))
    }

    companion object {
        private const val HANDLER_LOG_TAG = "InAppMessageHandler"
    }
}
