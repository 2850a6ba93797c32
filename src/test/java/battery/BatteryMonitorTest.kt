package battery

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.trace.StackTraces
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.UnknownHostException

/**
 * The device health readings DeviceMonitorWorker logs after a crash (the worker itself waits for the
 * logging classes), and StackTraces' rules for the crash text.
 */
@RunWith(RobolectricTestRunner::class)
class BatteryMonitorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
    }

    @Test
    fun batteryTemperatureComesFromTheStickyBatteryBroadcastInTenths() {
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 365))

        val monitor = BatteryMonitor()

        assertEquals(36.5f, monitor.getTemperature())
        assertEquals(monitor.defaultTemperature(), monitor.getGpuTemperature())
        assertEquals("BatteryMonitor{temperature=36.5, gpuTemperature=-1.0}", monitor.toString())
    }

    @Test
    fun aCrashBehindAnUnknownHostGivesNoStackText() {
        val offline = IOException("upload failed", UnknownHostException("tracking host"))

        assertEquals("", StackTraces.stackTraceToString(offline))
        assertTrue(StackTraces.stackTraceToString(IllegalStateException("boom")).contains("IllegalStateException: boom"))
    }

    @Test
    fun framesUpToTheLastLoggerFrameAreTrimmed() {
        val trace = arrayOf(
            StackTraceElement("com.elvishew.xlog.Logger", "println", "Logger.java", 1),
            StackTraceElement("app.util.AppLogger", "logError", "AppLogger.kt", 2),
            StackTraceElement("app.camera3.CameraHelper", "open", "CameraHelper.kt", 3),
            StackTraceElement("android.os.Handler", "dispatch", "Handler.java", 4),
        )

        val trimmed = StackTraces.filterAndTruncate(trace, "app.util.", 1)

        assertEquals(listOf("app.camera3.CameraHelper"), trimmed.map { it.className })
    }
}
