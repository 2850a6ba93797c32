package com.pelreza.escort.common.util.network

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import network.NetworkStateListener
import network.NetworkType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The monitor NetworkLiveData uses below API 24: a CONNECTIVITY_ACTION receiver, registered while it
 * has listeners, that passes on changes of the active network's type.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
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

    private fun activeNetworkBecomes(transport: Int) {
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun connectivityBroadcastsReachListenersOnlyWhenTheTypeChanges() {
        val monitor = NetworkLImpl()
        monitor.register(listener)

        activeNetworkBecomes(NetworkCapabilities.TRANSPORT_WIFI)
        activeNetworkBecomes(NetworkCapabilities.TRANSPORT_WIFI)
        activeNetworkBecomes(NetworkCapabilities.TRANSPORT_ETHERNET)
        monitor.unregister(listener)
        activeNetworkBecomes(NetworkCapabilities.TRANSPORT_CELLULAR)

        assertEquals(listOf("WIFI", "ETHERNET"), heard)
        assertEquals(false, monitor.isRegistered(listener))
    }
}
