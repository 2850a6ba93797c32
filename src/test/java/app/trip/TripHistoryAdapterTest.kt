package app.trip

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.pelreza.escort.entity.internet.resp.TripHistoryResp
import com.pelreza.escort.entity.internet.resp.TripLatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J20: the rows of the trip list, their selection overlay and the actions they report.
 */
@RunWith(RobolectricTestRunner::class)
class TripHistoryAdapterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val heard = mutableListOf<String>()
    private val adapter = TripHistoryAdapter(object : TripHistoryAdapter.TripActionListener {
        override fun onItemLongClick(resp: TripHistoryResp) { heard.add("long ${resp.id}") }
        override fun onItemClick(resp: TripHistoryResp) { heard.add("open ${resp.id}") }
        override fun onClearClick() { heard.add("clear") }
        override fun onDeleteClick(resp: TripHistoryResp) { heard.add("delete ${resp.id}") }
    })

    private fun trip(id: String, distance: Double) = TripHistoryResp(
        distance, 600,
        TripLatLng(2_000L, 31.24, 121.50).apply { formatAddress = "外滩" },
        TripLatLng(1_000L, 31.23, 121.47).apply { formatAddress = "人民广场" },
        null, id, 30, 1_700_000_000_000L, null, null
    )

    @Test
    fun rowsShowEachTripAndTheCheckedOneOffersDelete() {
        adapter.setData(listOf(TripCheckWrapper(trip("t1", 12.5)), TripCheckWrapper(trip("t2", 0.05), checked = true)))
        assertEquals(2, adapter.itemCount)
        val parent = FrameLayout(context)
        val first = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        val second = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }

        val row = app.ui.binding.DetailViewBinding.bind(first.itemView)
        assertEquals("12.5km", row.scTvSubTitle.text.toString())
        assertEquals("人民广场", row.scTvCaption.text.toString())
        assertEquals("外滩", row.scTvValue.text.toString())
        assertEquals(View.GONE, row.scTvContainer.visibility)
        val checkedRow = app.ui.binding.DetailViewBinding.bind(second.itemView)
        assertEquals("<0.1km", checkedRow.scTvSubTitle.text.toString())
        assertEquals(View.VISIBLE, checkedRow.scTvContainer.visibility)

        first.itemView.performClick()
        first.itemView.performLongClick()
        checkedRow.scTvTitle.performClick()
        checkedRow.scTvContainer.performClick()
        assertEquals(listOf("open t1", "long t1", "delete t2", "clear"), heard)
    }
}
