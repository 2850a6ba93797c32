package app.util

import android.os.Looper

object ThreadUtil {
    fun isMainThread(): Boolean {
        // Identity check against the main looper's thread; true only on that thread.
        return Thread.currentThread() === Looper.getMainLooper().thread
    }

    /**
     * Fails fast when called off the main thread, for work (windows, views) that must run there.
     */
    fun checkMain() {
        check(isMainThread()) { "must be called on the main thread" }
    }
}
