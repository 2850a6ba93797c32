package com.pelreza.escort.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.context.AppContextHolder
import app.core.AppSettings
import ext.logInfo

/**
 * 充电自启动服务：实验室开关打开时以前台服务保活进程，使动态注册的充电广播(PowerChargedReceiver)持续生效
 */
class ChargingSelfStartupService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Started through startForegroundService (boot), so the notification goes up at once.
        prepare(this)
        startForeground(NOTIFICATION_ID, buildNotification(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logInfo(TAG, "onStartCommand: keepLive[$keepLive], labFlag[${AppSettings.labChargingSelfStartFlag}]")
        // With every lab switch off there is nothing to keep alive.
        if (!AppSettings.hasAnyLabFlag()) {
            stopSelf()
            return START_NOT_STICKY
        }
        return if (keepLive) START_STICKY else START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
    }

    companion object {
        private const val TAG = "ChargingSelfStartupService"
        private const val CHANNEL_ID = "channel_charging_self_startup"
        private const val NOTIFICATION_ID = 1_001

        /** 保活开关：打开后服务被系统回收会重新拉起 */
        @Volatile
        private var keepLive = false

        /**
         * 启动前准备：创建通知渠道，服务在 onCreate 中即可发出前台通知
         */
        fun prepare(ctx: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, "充电自启动", NotificationManager.IMPORTANCE_LOW)
                (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(channel)
            }
        }

        fun start(ctx: Context) {
            prepare(ctx)
            ContextCompat.startForegroundService(ctx, Intent(ctx, ChargingSelfStartupService::class.java))
        }

        fun startKeepLive(ctx: Context) {
            prepare(ctx)
            keepLive = true
        }

        fun stopKeepLive(ctx: Context) {
            keepLive = false
        }

        /**
         * 读取系统粘性电量广播，接入电源(AC/USB/无线)即视为充电中
         */
        fun isCharging(): Boolean {
            val battery = AppContextHolder.getAppContext()
                .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return false
            val plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
            val status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            return plugged != 0 || status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL
        }

        private fun buildNotification(ctx: Context): Notification =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(ctx, CHANNEL_ID)
                    .setSmallIcon(ctx.applicationInfo.icon)
                    .build()
            } else {
                @Suppress("DEPRECATION")
                Notification.Builder(ctx)
                    .setSmallIcon(ctx.applicationInfo.icon)
                    .build()
            }
    }
}
