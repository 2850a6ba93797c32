package app.credit

import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.TextTripleBinding2
import com.pelreza.escort.entity.internet.resp.credit.CreditHistoryResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J31: the rows of the credit history: description, date and count, and earned counts marked apart
 * from spent ones.
 */
@RunWith(RobolectricTestRunner::class)
class CreditHistoryAdapterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun rowsShowEachEntryAndMarkSpentCounts() {
        val adapter = CreditHistoryAdapter()
        adapter.updateList(
            listOf(
                CreditHistoryResp("每日签到", 10, 1, 1_700_000_000_000L, 7),
                CreditHistoryResp("兑换商品", -5, 1, 1_700_000_600_000L, 7),
            )
        )
        assertEquals(2, adapter.itemCount)
        val parent = FrameLayout(context)
        val rows = (0..1).map { pos ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, pos) }
                .let { TextTripleBinding2.bind(it.itemView) }
        }

        assertEquals("每日签到", rows[0].secondText.text.toString())
        assertEquals("10", rows[0].thirdText.text.toString())
        assertTrue(rows[0].thirdText.isActivated)
        assertTrue(rows[0].firstText.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertEquals("兑换商品", rows[1].secondText.text.toString())
        assertEquals("-5", rows[1].thirdText.text.toString())
        assertFalse(rows[1].thirdText.isActivated)
    }
}
