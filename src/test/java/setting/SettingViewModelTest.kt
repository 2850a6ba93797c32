package setting

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.media2.FileUtil
import app.ui.LoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/** J28: what the settings screen's buttons do (clear cache, upload logs), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingViewModelTest {

    private val backend get() = StubServer.shared().backend

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(ApplicationProvider.getApplicationContext())
        StubServer.shared()
    }

    private fun SettingViewModel.awaitDone(code: Int) {
        val states = mutableListOf<LoadState>()
        uiState.observeForever { states += it }
        val end = System.nanoTime() + 15_000_000_000L
        while (System.nanoTime() < end && states.none { it is LoadState.Done || it is LoadState.Failure }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(LoadState.Done(code), states.first { it is LoadState.Done || it is LoadState.Failure })
    }

    @Test
    fun clearCacheDeletesTheCachedFilesAndShowsTheNewSize() {
        val cached = File(FileUtil.cacheDir, "old.tmp").apply { writeBytes(ByteArray(4096)) }
        val viewModel = SettingViewModel()
        viewModel.refresh()
        assertFalse(viewModel.label.value!!.startsWith("0"))

        viewModel.clearCache()
        viewModel.awaitDone(2)
        assertFalse(cached.exists())
        assertTrue(File(FileUtil.cacheDir).isDirectory)
        assertTrue(viewModel.label.value!!.startsWith("0"))
    }

    @Test
    fun uploadLogZipsTheLogFolderAndReportsItsAddress() {
        File(FileUtil.logDirPath, "app.log").writeText("started")
        val before = backend.logReportList().size
        val viewModel = SettingViewModel()

        viewModel.uploadLog()
        viewModel.awaitDone(3)
        val report = backend.logReportList().drop(before).single()
        assertTrue(report.get("logUrl").asString.endsWith(".zip"))
        assertTrue(File(FileUtil.cacheDir).listFiles().orEmpty().none { it.name.endsWith(".zip") })
    }
}
