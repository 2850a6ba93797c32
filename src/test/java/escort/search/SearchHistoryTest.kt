package escort.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import com.pelreza.escort.entity.local.AmapRoadInfo
import com.pelreza.escort.entity.local.YRLatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search history keeps one entry per keyword, newest first, twenty at most. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @Test
    fun aRepeatedPlaceMovesToTheFrontAndTheOldestFallOffPastTwenty() {
        AppContextHolder.setAppContext(ApplicationProvider.getApplicationContext<Application>())
        val viewModel = SearchViewModel()
        repeat(21) { viewModel.addToHistory(AmapRoadInfo("地点$it", "地址$it", YRLatLng(31.0 + it, 121.0))) }
        viewModel.addToHistory(AmapRoadInfo("地点5", "地址5", YRLatLng(36.5, 121.0)))

        val history = viewModel.getHistory()
        assertEquals(20, history.size)
        assertEquals(listOf("地点5", "地点20", "地点19"), history.take(3).map { it.keyword })
        assertEquals("地点1", history.last().keyword)
        assertEquals(36.5, history[0].latlng.latitude, 0.0)
    }
}
