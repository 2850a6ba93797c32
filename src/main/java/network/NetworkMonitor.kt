/*
 * Declares what a network monitor offers and holds the shared logic that maps Android connectivity
 * data to a NetworkType. NetworkStateResolver reads the default network's type from
 * NetworkCapabilities on API 23 and later, and from the older NetworkInfo API before that. The
 * capabilities path goes back through the monitor's resolveState, so an implementation controls
 * that mapping.
 */
package network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkCapabilities.TRANSPORT_WIFI_AWARE
import android.os.Build
import androidx.annotation.RequiresApi

interface NetworkMonitor {

    fun resolveState(capabilities: NetworkCapabilities): NetworkType

    fun register(listener: NetworkStateListener)

    fun unregister(listener: NetworkStateListener)

    fun isRegistered(listener: NetworkStateListener): Boolean

    object NetworkStateResolver {

        fun resolveDefaultState(
            monitor: NetworkMonitor,
            manager: ConnectivityManager?
        ): NetworkType {
            // activeNetwork exists only from API 23 (M), so older devices use activeNetworkInfo.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                stateFromActiveNetwork(monitor, manager)
            } else {
                stateFromNetworkInfo(monitor, manager)
            }
        }

        fun stateFromCapabilities(
            monitor: NetworkMonitor,
            capabilities: NetworkCapabilities
        ): NetworkType {
            return when {
                // Wi-Fi Aware counts as Wi-Fi and wins over every other transport
                capabilities.hasTransport(TRANSPORT_WIFI) || capabilities.hasTransport(TRANSPORT_WIFI_AWARE) -> NetworkType.WIFI
                // The order of checks sets the priority. For example, a network reporting both
                // cellular and VPN transports maps to CELLULAR, so VPN is returned only when none
                // of the transports above it is present.
                capabilities.hasTransport(TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
                capabilities.hasTransport(TRANSPORT_BLUETOOTH) -> NetworkType.BLUETOOTH
                capabilities.hasTransport(TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
                capabilities.hasTransport(TRANSPORT_VPN) -> NetworkType.VPN
                else -> NetworkType.OTHERS
            }
        }

        fun stateFromNetworkInfo(
            monitor: NetworkMonitor,
            manager: ConnectivityManager?
        ): NetworkType {
            // A missing manager, no active network, or an active network that is not available all
            // give NONE.
            return manager?.activeNetworkInfo?.takeIf { it.isAvailable }?.let { networkInfo ->
                when (networkInfo.type) {
                    // Every mobile subtype, including DUN, HIPRI, MMS and SUPL, collapses into
                    // CELLULAR.
                    ConnectivityManager.TYPE_MOBILE,
                    ConnectivityManager.TYPE_MOBILE_DUN,
                    ConnectivityManager.TYPE_MOBILE_HIPRI,
                    ConnectivityManager.TYPE_MOBILE_MMS,
                    ConnectivityManager.TYPE_MOBILE_SUPL -> NetworkType.CELLULAR

                    ConnectivityManager.TYPE_BLUETOOTH -> NetworkType.BLUETOOTH

                    ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET

                    ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                    ConnectivityManager.TYPE_VPN -> NetworkType.VPN

                    else -> NetworkType.OTHERS
                }
            } ?: NetworkType.NONE
        }

        @RequiresApi(Build.VERSION_CODES.M)
        fun stateFromActiveNetwork(
            monitor: NetworkMonitor,
            manager: ConnectivityManager?
        ): NetworkType {
            // No active network, or no capabilities reported for it, counts as NONE rather than
            // OTHERS.
            val network = manager?.activeNetwork
                ?: return NetworkType.NONE
            val networkCapabilities = manager.getNetworkCapabilities(network)
                ?: return NetworkType.NONE
            // Live callbacks and this startup check both go through resolveState, so they classify
            // a network the same way.
            return monitor.resolveState(networkCapabilities)
        }
    }
}
