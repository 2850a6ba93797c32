/*
 * Logs screen-on and screen-off broadcasts while the service runs, and briefly acquires and
 * releases a wake lock when it starts. onCreate registers one receiver for both actions, and
 * onDestroy unregisters it.
 */
package com.pelreza.escort.common.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.os.PowerManager

import app.core.log.util.LogUtils

/**
 * 监听屏幕状态的服务
 */
class ScreenService: Service() {
    private val tag = "ScreenService"

    /**
     * Returning null means clients cannot bind, so the service runs only when started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * 监听亮屏和息屏
     */
    private val screenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action matches no branch and is ignored.
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    // Here this is the receiver object, not the service.
                    LogUtils.log(this, tag, "screen off")
                }
                Intent.ACTION_SCREEN_ON -> {
                    LogUtils.log(this, tag, "screen on")
                }
            }
        }
    }

    /**
     * 唤醒锁，首次使用时创建
     */
    private val wakeLock: PowerManager.WakeLock by lazy {
        (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            128,
            "com.pelreza.escort::myapp"
        )
    }

    /**
     * 申请唤醒锁后立即释放
     */
    @SuppressLint("WakelockTimeout")
    fun pulseWakeLock() {
        wakeLock.run {
            // With no timeout given, the lock is held only until the release on the next line.
            acquire()
            release()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 监听亮屏和息屏
        registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
        registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))

        // 主动申请唤醒锁
        pulseWakeLock()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here keeps the receiver from outliving the service.
        unregisterReceiver(screenReceiver)
    }
}
