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
import app.context.AppContextHolder
import app.trip.TripHistoryViewModel
import app.ui.binding.CoordinatorListBinding
import app.ui.binding.DetailViewBinding
import app.ui.binding.MapPageBinding
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelreza.escort.service.LocationService
import com.pelreza.escort.ui.trip.history.detail.TripHistoryDetailActivity
import com.pelreza.escort.ui.trip.history.list.TripHistoryListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.UUID

/** J20: the trip list as the record tab opens it, a trip opened on the map, and the list's paging. */
@RunWith(RobolectricTestRunner::class)
class TripHistoryJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AppContextHolder.setAppContext(app)
        StubServer.shared()
    }

    private fun awaitTrue(what: String, check: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    private fun point(time: Long, lat: Double, lon: Double) = JsonObject().apply {
        addProperty("gpsTime", time)
        addProperty("lat", lat)
        addProperty("lon", lon)
    }

    /** A trip as the collector assembles it from the uploaded points. */
    private fun addTrip(id: String, from: String?, to: String, points: List<Pair<Double, Double>>) {
        val gps = JsonArray()
        points.forEachIndexed { i, (lat, lon) -> gps.add(point(1_700_000_000_000L + i * 60_000L, lat, lon)) }
        StubServer.shared().backend.addTrip(JsonObject().apply {
            addProperty("journeyId", id)
            addProperty("distance", 12.5)
            addProperty("duration", 3725)
            addProperty("speed", 42)
            addProperty("startTime", 1_700_000_000_000L)
            add("startLocation", gps.first())
            add("endLocation", gps.last())
            add("gpsList", gps)
            from?.let { addProperty("startLocationAddress", it) }
            addProperty("endLocationAddress", to)
        })
    }

    private fun <T : Activity> Activity.follow(type: Class<T>): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun theListShowsTheNewestTripsAndATripOpensWithItsTrackOnTheMap() {
        val older = "trip-" + UUID.randomUUID()
        val newer = "trip-" + UUID.randomUUID()
        addTrip(older, "人民广场", "外滩", listOf(31.23 to 121.47, 31.24 to 121.49))
        addTrip(newer, null, "陆家嘴", listOf(31.24 to 121.49, 31.235 to 121.50, 31.238 to 121.51))

        // the list binds the location service for its satellite panel
        val service = Robolectric.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationService::class.java), service.onBind(Intent(app, LocationService::class.java))
        )

        // the record tab's trip button
        TripHistoryListActivity.startActivity(app)
        val intent = shadowOf(app).nextStartedActivity
        val list = Robolectric.buildActivity(TripHistoryListActivity::class.java, intent).setup().get()
        val binding = CoordinatorListBinding.bind((list.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        val recycler: RecyclerView = binding.recyclerView
        awaitTrue("trips listed") { (recycler.adapter?.itemCount ?: 0) >= 2 }
        assertEquals("已发现0颗卫星", binding.titleText.text.toString())
        recycler.measure(1080, 1920)
        recycler.layout(0, 0, 1080, 1920)

        val first = DetailViewBinding.bind(recycler.findViewHolderForAdapterPosition(0)!!.itemView)
        val second = DetailViewBinding.bind(recycler.findViewHolderForAdapterPosition(1)!!.itemView)
        // newest first; a trip without a start address shows it as unknown
        assertEquals("未知", first.scTvCaption.text.toString())
        assertEquals("陆家嘴", first.scTvValue.text.toString())
        assertEquals("人民广场", second.scTvCaption.text.toString())
        assertEquals("12.5km", second.scTvSubTitle.text.toString())

        first.root.performClick()
        val detail = list.follow(TripHistoryDetailActivity::class.java)
        val page = MapPageBinding.bind((detail.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        awaitTrue("trip detail shown") { page.leftText.text.toString() == "陆家嘴" }
        assertEquals("未知", page.centerText.text.toString())
        assertEquals("01:02", page.subtitleText.text.toString())
        assertEquals("12.5km", page.titleText.text.toString())
        val map = page.mapView.map
        assertEquals(1, map.polylines.size)
        assertEquals(listOf(121.49, 121.50, 121.51), map.polylines[0].points.map { it.longitude })
        assertEquals(listOf(31.24, 31.238), map.markers.map { it.position.latitude })

        // a long press offers the delete; the server drops the trip and the list follows
        val count = recycler.adapter!!.itemCount
        first.root.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        first.scTvTitle.performClick()
        awaitTrue("trip deleted") { recycler.adapter!!.itemCount == count - 1 }
        assertTrue(ViewModelProvider(list)[TripHistoryViewModel::class.java].getTrips().value!!.none { it.data.id == newer })
    }

    @Test
    fun pagesOfTenAreLoadedUntilTheTotalIsReached() {
        repeat(12) { addTrip("page-" + UUID.randomUUID(), "起点$it", "终点$it", listOf(31.0 to 121.0, 31.1 to 121.1)) }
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
        assertTrue(ids.size >= 12)
    }
}
