package com.pelreza.escort.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import ext.logInfo

/**
 * Starts the app again from its launcher activity after a delay, in a new task.
 */
class RestartAppService : Service() {

    companion object {
        private const val TAG = "RestartAppService"
        private const val EXTRA_DELAY = "extra_delay"

        fun startDelayed(ctx: Context, delayMills: Long) {
            ctx.startService(Intent(ctx, RestartAppService::class.java).putExtra(EXTRA_DELAY, delayMills))
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val delay = intent?.getLongExtra(EXTRA_DELAY, 0L) ?: 0L
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ restart() }, delay)
        return START_NOT_STICKY
    }

    private fun restart() {
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        if (launch == null) {
            logInfo(TAG, "no launcher activity, restart skipped")
        } else {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(launch)
        }
        stopSelf()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
