/*
 * After boot completes, prepares ChargingSelfStartupService and starts it as a foreground service,
 * but only when AppSettings reports a lab flag. A null context, a null intent, a missing action or
 * any other action returns without effect.
 */
package com.pelreza.escort.startup.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.core.AppSettings
import com.pelreza.escort.service.ChargingSelfStartupService
import ext.logInfo

class CompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!AppSettings.hasAnyLabFlag()) {
            return
        }
        val ctx = context ?: return
        val action = intent?.action ?: return
        if (action != Intent.ACTION_BOOT_COMPLETED) {
            return
        }
        logInfo(TAG, "action[${Intent.ACTION_BOOT_COMPLETED}]")
        ChargingSelfStartupService.prepare(ctx)
        val serviceIntent = Intent(ctx, ChargingSelfStartupService::class.java)
        // ContextCompat calls startForegroundService on API 26 and above and startService below
        // it.
        ContextCompat.startForegroundService(ctx, serviceIntent)
    }

    companion object {
        private const val TAG = "CompletedReceiver"
    }

}
