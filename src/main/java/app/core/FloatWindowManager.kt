package app.core

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.context.AppContextHolder
import ext.logInfo

/**
 * Adds, moves and removes views in overlay windows of the application's window manager.
 */
object FloatWindowManager {

    private const val TAG = "FloatWindowManager"

    private val windowManager: WindowManager
        get() = AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Builds the layout params of an overlay window; gravity, size, position and focus are set
     * one by one before build.
     */
    class FloatWindowParams {
        private var gravity = Gravity.TOP or Gravity.START
        private var width = WindowManager.LayoutParams.WRAP_CONTENT
        private var height = WindowManager.LayoutParams.WRAP_CONTENT
        private var x = 0
        private var y = 0
        private var notFocusable = true

        fun setGravity(gravity: Int): FloatWindowParams {
            this.gravity = gravity
            return this
        }

        fun setSize(width: Int, height: Int): FloatWindowParams {
            this.width = width
            this.height = height
            return this
        }

        fun setPosition(x: Int, y: Int): FloatWindowParams {
            this.x = x
            this.y = y
            return this
        }

        fun setNotFocusable(notFocusable: Boolean): FloatWindowParams {
            this.notFocusable = notFocusable
            return this
        }

        fun build(): WindowManager.LayoutParams {
            @Suppress("DEPRECATION")
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            var flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            if (notFocusable) {
                flags = flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }
            return WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT).also {
                it.gravity = gravity
                it.x = x
                it.y = y
            }
        }
    }

    /**
     * Returns false when the view is already in a window or the window manager refuses it (no
     * overlay permission).
     */
    fun addView(view: View, params: WindowManager.LayoutParams): Boolean {
        if (view.isAttachedToWindow || view.parent != null) return false
        return try {
            windowManager.addView(view, params)
            true
        } catch (e: Exception) {
            logInfo(TAG, "add float window failed", e)
            false
        }
    }

    fun updateView(view: View, params: WindowManager.LayoutParams) {
        if (view.parent == null) return
        try {
            windowManager.updateViewLayout(view, params)
        } catch (e: Exception) {
            logInfo(TAG, "update float window failed", e)
        }
    }

    fun removeView(view: View) {
        if (view.parent == null) return
        try {
            windowManager.removeViewImmediate(view)
        } catch (e: Exception) {
            logInfo(TAG, "remove float window failed", e)
        }
    }

    @Suppress("DEPRECATION")
    fun getDisplayRotation(): Int {
        return windowManager.defaultDisplay.rotation
    }
}
