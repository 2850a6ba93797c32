/*
 * Infers soft keyboard visibility from changes in the window's visible display frame height,
 * checked on every global layout pass. A shrink or growth of more than 200 pixels is reported as
 * the keyboard being shown or hidden. register attaches the observer and sets the callback, and
 * unregister detaches it and drops the callback.
 */
package app.util

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

class KeyboardObserver(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    private val decorView: View = activity.window.decorView
    private var previousHeight = 0
    private var listener: KeyboardListener? = null
    private val tag = "SoftKeyboardUtil"

    fun register(listener: KeyboardListener) {
        this.listener = listener
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun unregister() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        listener = null
    }

    override fun onGlobalLayout() {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)
        val height = r.height()
        Log.d(tag, "onGlobalLayout: height = $height")
        // The first layout only records a baseline, and previousHeight changes only when a change
        // is reported; from 1800, a drop to 1000 reports shown with 800, and a later return to
        // 1800 reports hidden.
        if (previousHeight == 0) {
            previousHeight = height
            return
        }
        if (previousHeight - height > 200) {
            listener?.onKeyboardShown(previousHeight - height)
            previousHeight = height
        } else if (height - previousHeight > 200) {
            listener?.onKeyboardHidden()
            previousHeight = height
        }
    }

    interface KeyboardListener {
        fun onKeyboardShown(height: Int)

        fun onKeyboardHidden()
    }

}
