/*
 * Turns power connect and disconnect broadcasts into PowerStatusLiveData updates. On connect with
 * lab flag two or six set, it also chooses how the app comes up: relaunching through the launch
 * intent when no HomeActivity is tracked, bringing the first tracked HomeActivity forward when the
 * orientation value is 5, or only recording a foreground startup. When a startup type is set, it
 * is posted before the power status.
 */
package com.pelreza.escort.startup.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.AppSettings
import app.orientation.MainOrientationLiveData
import app.state.PowerStatusLiveData
import app.util.ActivityTracker
import com.pelreza.escort.ui.main.HomeActivity
import ext.logInfo

class PowerChargedReceiver : BroadcastReceiver() {

    private val tag = "PowerChargedReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        logInfo(tag, "onReceive: action[${intent?.action}],data[${intent?.dataString}]")
        val ctx = context ?: return
        when (intent?.action) {
            Intent.ACTION_POWER_CONNECTED -> {
                handlePowerConnected(ctx)
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                handlePowerDisconnected(ctx)
            }
        }
    }

    fun handlePowerConnected(context: Context) {
        // Only tracked HomeActivity instances count here; an empty list leads to a full relaunch
        // instead of resuming an existing page.
        val pageList = ActivityTracker.getActivitiesOf(HomeActivity::class.java)
        if (AppSettings.hasLabFlagTwoOrSix()) {
            if (pageList.isEmpty()) {
                restartApp(context)
                PowerStatusLiveData.setStartupType("type.startup.restart")
            } else {
                val orientation = MainOrientationLiveData.instance.value
                // 5: app is in the background
                if (orientation == 5) {
                    PowerStatusLiveData.setStartupType("type.startup.background")
                    HomeActivity.start(pageList.first())
                } else {
                    PowerStatusLiveData.setStartupType("type.startup.foreground")
                }
            }
        }
        PowerStatusLiveData.setPowerStatus(Intent.ACTION_POWER_CONNECTED)
    }

    fun handlePowerDisconnected(context: Context) {
        PowerStatusLiveData.setPowerStatus(Intent.ACTION_POWER_DISCONNECTED)
    }

    private fun restartApp(context: Context) {
        try {
            val intent = context.packageManager?.getLaunchIntentForPackage(context.packageName)
            // If the launch activity is already in the task, the activities above it are cleared
            // rather than a new copy being stacked.
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        } catch (ex: Exception) {
            logInfo(tag, "restart app failed, ${ex.message}")
        }
    }
}
