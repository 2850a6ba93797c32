/*
 * Queues toast texts and shows them one at a time on the main looper. enqueue adds a message and
 * starts showNextMessage when none is showing. showNextMessage posts the toast, then schedules
 * itself again after 3500 ms for long toasts or 2000 ms for short ones, so each toast waits for
 * the one before it. The showing flag, read and written under the queue lock, marks that this
 * chain of posts is running.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.context.AppContextHolder
import java.util.LinkedList

object ToastUtil {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val queue: LinkedList<MessageData> = LinkedList()
    private var showing = false

    private fun showNextMessage() {
        // This lock is re-entrant, so the call from enqueue, which already holds it, does not
        // block.
        synchronized(queue) {
            if (queue.size > 0) {
                showing = true
                val message = queue.first
                queue.remove()
                handler.post { showToast(message) }
                handler.postDelayed({ onToastTimeout() },
                    if (message.isLong) 3500L else 2000L
                )
            } else {
                // The chain stops here, and the next enqueue starts it again.
                showing = false
            }
        }
    }

    private fun showToast(message: MessageData) {
        Toast.makeText(
            ctx,
            message.message,
            if (message.isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        )
            .show()
    }

    private fun onToastTimeout() {
        showNextMessage()
    }

    // -------------------
    // Shortcut Calls
    // -------------------
    private val ctx: Context get() {
        return AppContextHolder.getAppContext()
    }

    private fun enqueue(message: String, isLong: Boolean) {
        synchronized(queue) {
            val msgData = MessageData(message, isLong)
            queue.add(msgData)
            if (showing == false) {
                showNextMessage()
            }
        }
    }

    fun showResource(@StringRes resId: Int, isLong: Boolean = false) {
        // The string is resolved on the caller's thread, before queuing.
        val message = ctx.getString(resId)
        enqueue(message, isLong)
    }

    fun showText(string: String, isLong: Boolean = false) {
        enqueue(string, isLong)
    }

    internal data class MessageData(val message: String, val isLong: Boolean)
}
