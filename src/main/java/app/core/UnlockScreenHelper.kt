/*
 * Asks the system to dismiss the lock screen for an activity, choosing an API-specific path by SDK
 * level; both paths log and swallow any exception. From Android Q onward, the window flag is added
 * and requestDismissKeyguard is called, and its outcome arrives later in a callback that only logs
 * it. Below Q, the keyguard is disabled through a KeyguardLock when it is currently locked, and
 * the window flag is added either way.
 */
package app.core

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.annotation.RequiresApi
import ext.logInfo
import ext.logVerbose

class UnlockScreenHelper {

    private val TAG = "UnlockScreenHelper"
    /**
     * 解锁屏幕
     */
    fun unlock(activity: Activity) {
        logVerbose(TAG, "unlock[$activity]")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unlockWith29(activity)
        } else {
            unlockWith21(activity)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun unlockWith21(activity: Activity) {
        try {
            logVerbose(TAG, "unlockWith21 called.")
            val keyguard = activity.applicationContext.getSystemService(
                Context.KEYGUARD_SERVICE
            ) as KeyguardManager
            // disableKeyguard is called only while the keyguard is locked; the window flag below
            // is added even when it is not.
            if (keyguard.isKeyguardLocked) {
                val lock = keyguard.newKeyguardLock("unLock")
                lock?.disableKeyguard()
            }
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
            logVerbose(TAG, "unlockWith21 finished.")
        } catch (e: Exception) {
            logVerbose(TAG, "unlockWith21 fail.")
            logInfo(TAG, e.message, e)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun unlockWith29(activity: Activity) {
        try {
            logVerbose(TAG, "unlockWith29 called.")
            val keyguardMgr = activity.applicationContext.getSystemService(
                Context.KEYGUARD_SERVICE
            ) as KeyguardManager
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)

            // The callback reports success, cancellation or error later. unlock returns before any
            // of them fires, so callers cannot learn the outcome from it.
            keyguardMgr.requestDismissKeyguard(activity, object : KeyguardManager.KeyguardDismissCallback() {
                override fun onDismissCancelled() {
                    super.onDismissCancelled()
                    Log.d(TAG, "unlockWith29 onDismissCancelled")
                }

                override fun onDismissError() {
                    super.onDismissError()
                    Log.d(TAG, "unlockWith29 onDismissError")
                }

                override fun onDismissSucceeded() {
                    super.onDismissSucceeded()
                    Log.d(TAG, "unlockWith29 onDismissSucceeded")
                }
            })

        } catch (e: Exception) {
            logVerbose(TAG, "unlockWith29 fail.")
            logInfo(TAG, e.message, e)
        }
    }


}
