/*
 * Provides screen metrics: density and dp conversion, screen width and height from the default
 * display, and a status bar height. The status bar height is read from the system dimen and kept
 * in a private StatusBarCache that all callers of the object share.
 */
package app.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtil {

    private val statusBarCache: StatusBarCache = StatusBarCache()

    fun dpToPixels(context: Context, dp: Float): Int {
        val scale = getDensity(context)
        // Adds 0.5 before truncating so positive input rounds to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dp * scale + 0.5).toInt()
    }

    fun getCachedStatusBarHeight(): Int {
        return statusBarCache.getFallbackHeight()
    }

    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * 获取屏幕的高度
     */
    fun getScreenHeight(context: Context): Int {
        return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let {
            val dm = DisplayMetrics()
            it.defaultDisplay.getMetrics(dm)
            dm.heightPixels
        }
    }

    /**
     * 获取屏幕的宽度
     */
    fun getScreenWidth(context: Context): Int {
        return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let {
            val dm = DisplayMetrics()
            it.defaultDisplay.getMetrics(dm)
            dm.widthPixels
        }
    }

    /**
     * 获得状态栏的高度
     */
    fun getStatusBarHeight(ctx: Context): Int {
        statusBarCache.let {
            // Zero means the height is not cached yet, so the resource lookup repeats on each call
            // until it yields a non-zero height; after that the stored value is returned without
            // touching ctx.
            if (it.getStatusBarHeight() == 0) {
                val identifier = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
                it.setStatusBarHeight(ctx.resources.getDimensionPixelSize(identifier))
            }
            return it.getStatusBarHeight()
        }
    }

    private class StatusBarCache {
        //状态栏高度
        private var statusBarHeight: Int = 0
        private var fallbackHeight: Int = -1

        private var extraValue: Int = -1
        private var spareValue: Int = -1
        private var reservedValue: Int = -1

        fun getStatusBarHeight(): Int {
            return statusBarHeight
        }

        fun setStatusBarHeight(statusBarHeight: Int) {
            this.statusBarHeight = statusBarHeight
        }


        fun getFallbackHeight(): Int {
            return fallbackHeight
        }
    }
}
