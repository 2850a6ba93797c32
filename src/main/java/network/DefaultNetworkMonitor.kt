/*
 * Follows the device's default network through a ConnectivityManager callback and passes transport
 * changes on to a set of listeners. The system callback is registered when the first listener
 * arrives and unregistered when the last one leaves. Capability changes become a NetworkType,
 * which is forwarded only when it differs from the last one sent. Loss of the network resets that
 * state to NONE and calls onLost.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import app.context.AppContextHolder

@RequiresApi(Build.VERSION_CODES.N)
class DefaultNetworkMonitor : ConnectivityManager.NetworkCallback() , NetworkMonitor {

    /**
     * This is null until the first capability change, so that first change is always forwarded.
     */
    private var currentState: NetworkType? = null

    private val connectivityManager: ConnectivityManager? by lazy {
        AppContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    private val listeners = mutableSetOf<NetworkStateListener>()

    override fun resolveState(capabilities: NetworkCapabilities): NetworkType {
        return NetworkMonitor.NetworkStateResolver.stateFromCapabilities(this, capabilities)
    }

    override fun unregister(listener: NetworkStateListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            connectivityManager?.unregisterNetworkCallback(this)
        }
    }

    override fun isRegistered(listener: NetworkStateListener): Boolean {
        return listeners.isNotEmpty() && listeners.contains(listener)
    }

    override fun register(listener: NetworkStateListener) {
        // add returns false for a listener already present, so only a move from zero listeners to
        // one registers the callback.
        if (listeners.add(listener) && listeners.size == 1) {
            connectivityManager?.registerDefaultNetworkCallback(this)
        }

        // A new listener is told at once only when there is no active network; other states reach
        // it through onCapabilitiesChanged.
        resolveDefaultState(connectivityManager).takeIf {
            it == NetworkType.NONE
        }?.also {
            notifyListeners(it)
        }
    }

    private fun resolveDefaultState(manager: ConnectivityManager?): NetworkType {
        return NetworkMonitor.NetworkStateResolver.resolveDefaultState(this, manager)
    }

    private fun notifyListeners(state: NetworkType) {
        // Iterating over a copy lets a listener register or unregister while being notified.
        listeners.toList().forEach { it.onStateChanged(state) }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        resolveState(networkCapabilities)
            .takeIf {
                it != currentState
            }?.also {
                currentState = it
                notifyListeners(currentState!!)
            }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Resetting to NONE makes the next capability change count as new, so it is forwarded even
        // if its type matches the type held before the loss.
        currentState = NetworkType.NONE
        listeners.toList().forEach { it.onLost() }
    }
}
