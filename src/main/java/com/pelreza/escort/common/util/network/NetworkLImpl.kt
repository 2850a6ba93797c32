/*
 * Tracks connectivity through the CONNECTIVITY_ACTION broadcast and passes changes on to
 * registered NetworkStateListener objects. The instance registers itself as a receiver on the app
 * context when the first listener is added, and unregisters when the last one is removed, both
 * under the listeners lock. On each broadcast it resolves the current NetworkType through
 * NetworkMonitor.NetworkStateResolver and skips states equal to the last one. It then calls onLost
 * for NONE and onStateChanged for any other state.
 */
package com.pelreza.escort.common.util.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.context.AppContextHolder
import network.NetworkMonitor
import network.NetworkStateListener
import network.NetworkType

internal class NetworkLImpl : NetworkMonitor, BroadcastReceiver() {

    /**
     * Looked up once, on first use, from the app context; the result is cached, including null
     * when the service is not a ConnectivityManager.
     */
    private val connectivityManagerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ConnectivityManagerSupplier)

    private val connectivityManager get() = connectivityManagerLazy.value

    private object ConnectivityManagerSupplier : (() -> ConnectivityManager?) {

        override fun invoke(): ConnectivityManager? {
            val manager = AppContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)
            return if (manager is ConnectivityManager) manager else null
        }
    }

    private val listeners = mutableSetOf<NetworkStateListener>()
    /**
     * Last state passed to listeners; it is null before the first broadcast.
     */
    private var currentState: NetworkType? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val hasChanged = intent?.action == ConnectivityManager.CONNECTIVITY_ACTION
        if (!hasChanged) {
            return
        }

        val newState = fetchState(connectivityManager)
        // Repeated broadcasts resolving to the same type are dropped, so two identical results
        // notify listeners once.
        if (newState == currentState) {
            return
        }
        currentState = newState

        // Copied under the lock, so callbacks can register or unregister listeners without
        // changing the set being iterated.
        val snapshot = synchronized(listeners) { listeners.toList() }
        if (newState == NetworkType.NONE) {
            snapshot.forEach {
                it.onLost()
            }
        } else {
            snapshot.forEach {
                it.onStateChanged(newState)
            }
        }
    }

    override fun resolveState(capabilities: NetworkCapabilities): NetworkType {
        return NetworkMonitor.NetworkStateResolver.stateFromCapabilities(this, capabilities)
    }

    override fun register(listener: NetworkStateListener) {
        synchronized(listeners) {
            val oldCount = listeners.size
            listeners.add(listener)
            // The receiver is registered only on the change from 0 to 1 listener; re-adding a
            // listener already present leaves the size at 1, so it is not registered twice.
            if (oldCount == 0 && listeners.size == 1) {
                AppContextHolder.getAppContext().registerReceiver(
                    this,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
            }
        }
    }

    override fun unregister(listener: NetworkStateListener) {
        synchronized(listeners) {
            val oldCount = listeners.size
            listeners.remove(listener)
            // Mirrors register: the receiver is unregistered only on the change from 1 to 0, and
            // removing an absent listener changes nothing.
            if (oldCount == 1 && listeners.size == 0) {
                AppContextHolder.getAppContext().unregisterReceiver(this)
            }
        }
    }

    override fun isRegistered(listener: NetworkStateListener): Boolean {
        if (listeners.isEmpty()) {
            return false
        }
        return listeners.contains(listener)
    }

    private fun fetchState(manager: ConnectivityManager?) =
        NetworkMonitor.NetworkStateResolver.resolveDefaultState(this, manager)
}
