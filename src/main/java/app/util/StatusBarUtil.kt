package app.util

import android.content.Context

object StatusBarUtil {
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
}
