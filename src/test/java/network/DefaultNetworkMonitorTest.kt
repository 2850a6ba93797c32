package network

import android.content.Context
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The network monitor that NetworkLiveData uses from API 24: listeners hear a type only when it
 * changes, the transports map by priority, and a lost network resets the state.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultNetworkMonitorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val heard = mutableListOf<String>()
    private val listener = object : NetworkStateListener {
        override fun onStateChanged(state: NetworkType) {
            heard.add(state.toString())
        }

        override fun onLost() {
            heard.add("lost")
        }
    }

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
    }

    private fun capabilities(vararg transports: Int): NetworkCapabilities =
        ShadowNetworkCapabilities.newInstance().also { caps ->
            transports.forEach { shadowOf(caps).addTransportType(it) }
        }

    @Test
    fun listenersHearOnlyChangesOfType() {
        val monitor = DefaultNetworkMonitor()
        monitor.register(listener)
        heard.clear()
        val network = ShadowNetwork.newInstance(7)

        monitor.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_WIFI))
        monitor.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_WIFI))
        monitor.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_VPN))
        monitor.onLost(network)
        monitor.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR))

        assertEquals(listOf("WIFI", "CELLULAR", "lost", "CELLULAR"), heard)
        assertEquals(true, monitor.isRegistered(listener))
        monitor.unregister(listener)
        assertEquals(false, monitor.isRegistered(listener))
    }

    @Test
    fun storedCodesReadBackAsTheSameType() {
        val converter = NetworkTypeConverter()
        NetworkType.values().forEach { assertEquals(it, converter.fromInt(converter.toInt(it))) }
        assertEquals("OTHER", NetworkType.OTHERS.toString())
    }
}
