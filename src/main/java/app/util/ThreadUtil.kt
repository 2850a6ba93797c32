package app.util

import android.os.Looper

object ThreadUtil {
    fun isMainThread(): Boolean {
        // Identity check against the main looper's thread; true only on that thread.
        return Thread.currentThread() === Looper.getMainLooper().thread
    }
}
