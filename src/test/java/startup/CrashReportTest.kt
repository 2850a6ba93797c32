package startup

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.context.AppContextHolder
import app.media2.FileUtil
import app.util.awaitTrue
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import java.io.File

/**
 * J61: a crash the app does not catch goes to the crash log through the handlers the Application installs, and the
 * device health snapshot (DeviceMonitorWorker) follows it in the same log.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun logText(): String =
        File(FileUtil.logDirPath).listFiles()?.filter { it.isFile }?.joinToString("\n") { it.readText() } ?: ""

    @Test
    fun anUncaughtCrashIsLoggedAndTheDeviceHealthSnapshotFollows() {
        // the app runs in its main process (Robolectric names none, and WorkManager schedules only there)
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        // as the Application does at start; WorkManager starts through androidx.startup
        AppContextHolder.setAppContext(app)
        val workManager = try {
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")
            WorkManager.getInstance(app)
        }
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 412))
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            AppInitializer.setupErrorHandlers(app)

            val crashing = Thread({ throw IllegalStateException("camera lost during upload") }, "crashing-worker")
            crashing.start()
            crashing.join()

            awaitTrue("device monitor ran") {
                workManager.getWorkInfosForUniqueWork("worker_name_device_monitor").get()
                    .any { it.state == WorkInfo.State.SUCCEEDED }
            }
            awaitTrue("crash and snapshot in the log") {
                logText().let { it.contains("camera lost during upload") && it.contains("BatteryMonitor{temperature=41.2") }
            }
            val log = logText()
            assertTrue(log.contains("escort_android_crash"))
            assertTrue(log.contains("ThermalMonitor{"))
            assertEquals(1, workManager.getWorkInfosForUniqueWork("worker_name_device_monitor").get().size)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
            RxJavaPlugins.reset()
        }
    }
}
