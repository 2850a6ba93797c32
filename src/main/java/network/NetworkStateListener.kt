/*
 * Receives network type changes and network loss from a monitor.
 */
package network

interface NetworkStateListener {

    fun onStateChanged(state: NetworkType)

    fun onLost()
}
