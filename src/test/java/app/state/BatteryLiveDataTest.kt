package app.state

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.BatteryManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.BatteryView
import com.pelreza.escort.entity.local.BatteryStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Battery monitoring: while BatteryLiveData has an observer its BatteryStatusReceiver is registered,
 * each BATTERY_CHANGED broadcast becomes a BatteryStatus, and BatteryView shows it.
 */
@RunWith(RobolectricTestRunner::class)
class BatteryLiveDataTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val view by lazy { BatteryView(context) }
    private val observer = Observer<BatteryStatus> { view.setBatteryStatus(it) }

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
    }

    @After
    fun tearDown() {
        BatteryLiveData.removeObserver(observer)
    }

    private fun battery(level: Int, status: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, status)

    private fun shownIcon(): Int =
        shadowOf((view.findViewById<ImageView>(R.id.iv_battery).drawable as BitmapDrawable).bitmap).createdFromResId

    @Test
    fun batteryBroadcastsReachTheBatteryView() {
        context.sendStickyBroadcast(battery(80, BatteryManager.BATTERY_STATUS_DISCHARGING))

        BatteryLiveData.observeForever(observer)

        // the sticky broadcast seeds the value as the receiver is registered
        assertEquals(80, BatteryLiveData.value!!.batteryPercent)
        assertEquals("80%", view.findViewById<TextView>(R.id.tv_battery).text.toString())
        assertEquals(R.drawable.ic_battery_normal_75_to_100, shownIcon())

        context.sendBroadcast(battery(30, BatteryManager.BATTERY_STATUS_CHARGING))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(BatteryLiveData.value!!.isCharging)
        assertEquals("30%", view.findViewById<TextView>(R.id.tv_battery).text.toString())
        assertEquals(R.drawable.ic_battery_charging_25_to_50, shownIcon())
    }

    @Test
    fun anUnknownLevelIsShownAsUnknown() {
        view.setBatteryStatus(BatteryStatus(null))

        assertEquals("未知", view.findViewById<TextView>(R.id.tv_battery).text.toString())
        assertEquals(R.drawable.ic_battery_normal_0_to_25, shownIcon())
    }
}
