package app.state

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.api.DataCollectRepository
import app.context.AppContextHolder
import app.database.DatabaseHolder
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
 * the network_state table, and the stored rows go to the collector through DataCollectRepository.reportNetStates.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLiveDataTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun awaitTrue(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    private fun capabilities(transport: Int): NetworkCapabilities =
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }

    @Test
    fun networkStatesAreStoredAndReportedToTheCollector() {
        // as the Application does at start
        AppContextHolder.setAppContext(app)
        val backend = StubServer.shared().backend
        // null until the launch's first state (another test of this run may have started it)
        val before = NetworkLiveData.value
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

        // the launch's first state is a row; the offline gap was under 30 s, so it left none
        val dao = DatabaseHolder.getDatabase().networkStateDao()
        var rows = dao.observeAll().blockingGet()
        awaitTrue("first state stored") {
            rows = dao.observeAll().blockingGet()
            rows.isNotEmpty()
        }
        assertEquals(1, rows.size)
        assertTrue(rows[0].isFirstLaunch)
        if (before == null) assertEquals(seen.first(), rows[0].state)

        DataCollectRepository().reportNetStates(rows).blockingAwait()
        val reported = backend.netStates().last().getAsJsonArray("data")[0].asJsonObject
        assertEquals(rows[0].state.toString(), reported["state"].asString)
        assertEquals(rows[0].recordTime, reported["time"].asLong)
        NetworkLiveData.removeObserver(observer)
    }
}
