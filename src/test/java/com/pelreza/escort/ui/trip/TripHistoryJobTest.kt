package com.pelreza.escort.ui.trip

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.api.AccountRepository
import app.context.AppContextHolder
import app.datacollect.AMapUploadHandler
import app.state.CameraRecordLiveData
import app.state.LocationLiveData
import app.trip.TripHistoryViewModel
import app.ui.binding.CoordinatorListBinding
import app.ui.binding.DetailViewBinding
import app.ui.binding.MapPageBinding
import app.util.awaitTrue
import com.pelreza.escort.entity.local.YRLocationEntity
import com.pelreza.escort.service.DataCollectService
import com.pelreza.escort.service.LocationService
import com.pelreza.escort.ui.trip.history.detail.TripHistoryDetailActivity
import com.pelreza.escort.ui.trip.history.list.TripHistoryListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubserver.StubServer

/**
 * J20: the trip list as the record tab opens it, a trip opened on the map and deleted, and the list's paging. The
 * trips are what the collector made of the GPS batches the app uploaded while the data collection service ran.
 */
@RunWith(RobolectricTestRunner::class)
class TripHistoryJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private var service: ServiceController<DataCollectService>? = null
    private lateinit var deviceId: String

    @Before
    fun start() {
        AppContextHolder.setAppContext(app)
        StubServer.shared()
        // the device logs in (the home screen does it) and names itself in the build header of its requests
        var id: String? = null
        val subscription = AccountRepository().checkDeviceIsLogin().subscribe({ id = it }, { throw it })
        awaitTrue("device login") { id != null }
        subscription.dispose()
        deviceId = id!!
        // the data collection service, as CameraRecordService starts it once recording runs
        CameraRecordLiveData.startRecording()
        service = Robolectric.buildService(DataCollectService::class.java, Intent(app, DataCollectService::class.java))
            .create().startCommand(0, 1)
        assertTrue("collector socket", StubServer.shared().collector.awaitConnected(deviceId))
    }

    @After
    fun stop() {
        service?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A trip driven at [start]: fixes from the location service a minute apart, uploaded as the handler's timer does. */
    private fun drive(start: Long, points: List<Pair<Double, Double>>, minutes: Long = 1) {
        points.forEachIndexed { i, (lat, lon) ->
            LocationLiveData.setLocation(YRLocationEntity(latitude = lat, longitude = lon, speed = 8F, direction = 90F, accuracy = 5.0,
                satellitesNum = 9, coordType = YRLocationEntity.TYPE_WGS84, altitude = 4.0, time = start + i * minutes * 60_000))
        }
        AMapUploadHandler.flushOnTimer()
        awaitTrue("GPS batch stored") {
            StubServer.shared().collector.device(deviceId).points().any { it["time"].asLong == start }
        }
    }

    private fun <T : Activity> Activity.follow(type: Class<T>): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun aRecordedTripIsListedOpensWithItsTrackOnTheMapAndIsDeleted() {
        // yesterday's drive: ten minutes, 2.1 km
        val start = System.currentTimeMillis() / 60_000 * 60_000 - 86_400_000L
        AMapUploadHandler.flushOnTimer()
        drive(start, listOf(31.24 to 121.49, 31.235 to 121.50, 31.238 to 121.51), minutes = 5)
        val id = "$deviceId-$start"

        // the list binds the location service for its satellite panel
        val locations = Robolectric.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationService::class.java), locations.onBind(Intent(app, LocationService::class.java))
        )

        // the record tab's trip button
        TripHistoryListActivity.startActivity(app)
        val intent = shadowOf(app).nextStartedActivity
        val list = Robolectric.buildActivity(TripHistoryListActivity::class.java, intent).setup().get()
        val binding = CoordinatorListBinding.bind((list.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        val recycler: RecyclerView = binding.recyclerView
        val viewModel = ViewModelProvider(list)[TripHistoryViewModel::class.java]
        awaitTrue("trip listed") { viewModel.getTrips().value.orEmpty().any { it.data.id == id } }
        assertEquals("已发现0颗卫星", binding.titleText.text.toString())
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)

        // the collector looks up no addresses: both ends show as unknown
        val row = DetailViewBinding.bind(recycler.findViewHolderForAdapterPosition(viewModel.getTrips().value!!.indexOfFirst { it.data.id == id })!!.itemView)
        assertEquals("未知", row.scTvCaption.text.toString())
        assertEquals("2.1km", row.scTvSubTitle.text.toString())

        row.root.performClick()
        val detail = list.follow(TripHistoryDetailActivity::class.java)
        val page = MapPageBinding.bind((detail.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        awaitTrue("trip detail shown") { page.titleText.text.toString() == "2.1km" }
        assertEquals("00:10", page.subtitleText.text.toString())
        val map = page.mapView.map
        assertEquals(1, map.polylines.size)
        assertEquals(listOf(121.49, 121.50, 121.51), map.polylines[0].points.map { it.longitude })
        assertEquals(listOf(31.24, 31.238), map.markers.map { it.position.latitude })

        // a long press offers the delete; the server drops the trip and the list follows, also when loaded again
        val count = recycler.adapter!!.itemCount
        row.root.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        row.scTvTitle.performClick()
        awaitTrue("trip deleted") { recycler.adapter!!.itemCount == count - 1 }
        assertTrue(viewModel.getTrips().value!!.none { it.data.id == id })
        val reloaded = TripHistoryViewModel()
        reloaded.loadFirstPage()
        awaitTrue("list loaded") { reloaded.getTrips().value != null }
        assertTrue(reloaded.getTrips().value!!.none { it.data.id == id })
    }

    @Test
    fun aTripBetweenOneAndTwoKilometresShowsItsDistance() {
        // a drive two days ago: two fixes 1.4 km apart
        val start = System.currentTimeMillis() / 60_000 * 60_000 - 2 * 86_400_000L
        AMapUploadHandler.flushOnTimer()
        drive(start, listOf(31.24 to 121.49, 31.24 to 121.505))

        // as a tap on the trip's row opens it
        TripHistoryDetailActivity.startActivity(app, "$deviceId-$start")
        val intent = shadowOf(app).nextStartedActivity
        val detail = Robolectric.buildActivity(TripHistoryDetailActivity::class.java, intent).setup().get()
        val page = MapPageBinding.bind((detail.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        awaitTrue("trip detail shown") { page.titleText.text.toString().endsWith("km") }
        assertEquals("1.4km", page.titleText.text.toString())
    }

    @Test
    fun pagesOfTenAreLoadedUntilTheTotalIsReached() {
        // twelve short drives half an hour apart, three days ago
        val start = System.currentTimeMillis() / 60_000 * 60_000 - 3 * 86_400_000L
        AMapUploadHandler.flushOnTimer()
        repeat(12) { drive(start + it * 1_800_000L, listOf(31.0 + it * 0.01 to 121.0, 31.1 + it * 0.01 to 121.1)) }
        val viewModel = TripHistoryViewModel()
        viewModel.loadFirstPage()
        awaitTrue("first page") { viewModel.getTrips().value != null }
        assertEquals(10, viewModel.getTrips().value!!.size)
        assertEquals(true, viewModel.getHasMore().value)

        var loaded = 10
        while (viewModel.getHasMore().value == true) {
            viewModel.loadNextPage()
            awaitTrue("next page") { viewModel.getTrips().value!!.size > loaded }
            val size = viewModel.getTrips().value!!.size
            assertTrue(size - loaded <= 10)
            loaded = size
        }
        // every trip once, none twice
        val ids = viewModel.getTrips().value!!.map { it.data.id }
        assertEquals(ids.size, ids.toSet().size)
        assertTrue(ids.containsAll((0 until 12).map { "$deviceId-${start + it * 1_800_000L}" }))
    }
}
