package app.state

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.api.AccountRepository
import app.context.AppContextHolder
import app.database.DatabaseHolder
import app.util.awaitTrue
import app.wechat.NetworkStateReporter
import network.NetworkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/**
 * J62: the network state as the system reports it reaches NetworkLiveData, the first state of a launch is stored in
 * the network_state table, and NetworkStateReporter sends the stored rows to the collector (with the device id) and
 * deletes what was sent.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLiveDataTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun capabilities(transport: Int): NetworkCapabilities =
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }

    /** The host's part: one process per run. The sandbox keeps the singletons of earlier tests; this run has seen no state. */
    private fun freshProcess() {
        val data = LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }
        data.set(NetworkLiveData, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        NetworkStateReporter::class.java.getDeclaredField("lastState").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun networkStatesAreStoredAndReportedToTheCollector() {
        // as the Application does at start
        AppContextHolder.setAppContext(app)
        val backend = StubServer.shared().backend
        freshProcess()
        // the device logs in (the home screen does it); the reports carry its id
        var deviceId: String? = null
        val login = AccountRepository().checkDeviceIsLogin().subscribe({ deviceId = it }, { throw it })
        awaitTrue("device login") { deviceId != null }
        login.dispose()
        val reportsBefore = backend.netStates().size
        val seen = mutableListOf<NetworkType>()
        val observer = Observer<NetworkType> { seen += it }
        NetworkLiveData.observeForever(observer)

        // the system hands the default network's changes to the registered callback
        val callback = NetworkLiveData.getNetworkMonitor() as ConnectivityManager.NetworkCallback
        val network = ShadowNetwork.newInstance(11)
        callback.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_WIFI))
        callback.onLost(network)
        callback.onCapabilitiesChanged(network, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR))
        awaitTrue("three states") { seen.takeLast(3) == listOf(NetworkType.WIFI, NetworkType.NONE, NetworkType.CELLULAR) }
        assertTrue(NetworkLiveData.hasNetwork())

        // the launch's first state reaches the collector and leaves the table; the offline gap was under 30 s, so it
        // left no row and no report
        val dao = DatabaseHolder.getDatabase().networkStateDao()
        awaitTrue("first state reported") { backend.netStates().size > reportsBefore && dao.observeAll().blockingGet().isEmpty() }
        Thread.sleep(300)
        assertEquals(reportsBefore + 1, backend.netStates().size)
        val report = backend.netStates().last()
        assertEquals(deviceId, report["deviceId"].asString)
        val reported = report.getAsJsonArray("data").last().asJsonObject
        assertEquals(NetworkType.WIFI.toString(), reported["state"].asString)
        assertTrue(System.currentTimeMillis() - reported["time"].asLong < 10_000)
        NetworkLiveData.removeObserver(observer)
    }
}
