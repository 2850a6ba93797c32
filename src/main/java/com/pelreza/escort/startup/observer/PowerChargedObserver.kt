/*
 * Keeps a PowerChargedReceiver registered on the application context for power connect and
 * disconnect broadcasts while the observed lifecycle is alive. It registers on create or start and
 * unregisters on destroy. Both register paths first call isRegistered, which probes by
 * unregistering and then restores the registration, so the receiver is not added twice.
 */
package com.pelreza.escort.startup.observer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pelreza.escort.startup.receiver.PowerChargedReceiver
import ext.logInfo

class PowerChargedObserver(ctx: Context) : LifecycleObserver {
    private val tag = "PowerChargedObserver"
    private val context = ctx
    private val filter = IntentFilter().apply {
        addAction(Intent.ACTION_POWER_CONNECTED)
        addAction(Intent.ACTION_POWER_DISCONNECTED)
    }
    private val receiver = PowerChargedReceiver()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (!isRegistered()) register()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!isRegistered()) register()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        unregister()
    }

    /**
     * 检查接收器是否已注册
     * @return 若接收器已注册(显式)则返回true
     */
    fun isRegistered(): Boolean {
        // unregisterReceiver throws when the receiver is not registered, so reaching the
        // assignment proves it was registered; the register call afterwards puts it back, so the
        // probe leaves the state as it found it.
        var result = false
        try {
            unregister()
            result = true
        } catch (ex: java.lang.Exception) {
        }
        if (result) register()
        logInfo(tag, "isRegistered: result[$result]")
        return result
    }

    fun register() {
        logInfo(tag, "registerReceiver")
        context.applicationContext.registerReceiver(receiver, filter)
    }

    fun unregister() {
        logInfo(tag, "unregisterReceiver")
        context.applicationContext.unregisterReceiver(receiver)
    }
}
