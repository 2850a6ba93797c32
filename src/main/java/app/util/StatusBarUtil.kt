package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

object StatusBarUtil {

    /**
     * The loading indicator on screen, if any. Only one is shown at a time, on the main thread.
     */
    private var progressDialog: Dialog? = null

    fun getStatusBarHeight(context: Context): Int {
        // Stays -1 when the dimension cannot be resolved, because lookup failures are swallowed.
        var result = -1
        try {
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            result = context.resources.getDimensionPixelSize(resourceId)
        } catch (ex: Exception) {
        }

        return result
    }

    /**
     * Shows the loading indicator over the screen of context, which must be an Activity (or a
     * context of one). A second call for the same screen while it shows changes nothing; a call
     * for another screen moves it there.
     */
    fun setStatusBar(context: Context) {
        val current = progressDialog
        if (current != null && current.isShowing && current.context.baseContextOf() === context.baseContextOf()) {
            return
        }
        reset()
        val activity = context.baseContextOf() as? Activity
        // A screen that is going away gets no indicator.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        progressDialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            // Back still closes it, so a load that never ends does not lock the screen.
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    /**
     * Hides the loading indicator; does nothing when none is shown.
     */
    fun reset() {
        val dialog = progressDialog ?: return
        progressDialog = null
        val activity = dialog.context.baseContextOf() as? Activity
        if (dialog.isShowing && activity?.isDestroyed != true) {
            dialog.dismiss()
        }
    }

    private fun Context.baseContextOf(): Context {
        var ctx: Context = this
        while (ctx !is Activity && ctx is android.content.ContextWrapper && ctx.baseContext != null) {
            ctx = ctx.baseContext
        }
        return ctx
    }
}
