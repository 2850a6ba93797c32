package com.pelreza.escort.ui.filemanager

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.database.DatabaseHolder
import app.media.manage.ManageImageViewModel
import app.media.manage.ManageVideoViewModel
import app.media2.FileUtil
import app.ui.binding.BannerToolbarBinding
import app.ui.binding.CountCardBinding
import app.ui.binding.CoordinatorListBinding2
import app.ui.binding.LinearTextsBinding
import app.ui.binding.RefreshListBinding7
import app.ui.binding.ToolbarContainerBinding
import app.ui.binding.TwoTextBinding
import app.util.resetToastQueue
import com.google.android.material.appbar.MaterialToolbar
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.entity.local.MediaManageData
import com.pelreza.escort.ui.filemanager.fragment.ManageImageFragment
import com.pelreza.escort.ui.filemanager.fragment.ManageVideoFragment
import com.pelreza.escort.ui.preview.image.ImagePreviewActivity
import com.pelreza.escort.ui.preview.video.VideoPreviewActivity
import com.pelreza.escort.ui.videorepair.DamagedVideoDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * J14/J15: photos in the file manager's second tab, one opened in the image preview; a clip tapped in the file
 * manager plays in the preview, and a frame taken there is saved as a photo. J16: a clip whose recording was cut off
 * is repaired from the file manager (the FFmpeg stand-in, stubs/native, with Debian's ffmpeg).
 */
@RunWith(RobolectricTestRunner::class)
class MediaPreviewJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AppContextHolder.setAppContext(app)
        resetToastQueue()
    }

    private fun awaitTrue(what: String, check: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    private fun jpeg(file: File) = file.apply {
        outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun openFileManager(): FileManagerActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FileManagerActivity.start(host)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(FileManagerActivity::class.java, intent).setup().get()
    }

    private inline fun <reified T : Fragment> FileManagerActivity.page(): T {
        lateinit var fragment: T
        awaitTrue("page ${T::class.java.simpleName}") {
            supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.also { fragment = it } != null
        }
        return fragment
    }

    private fun RecyclerView.tap(position: Int) {
        measure(1080, 1920)
        layout(0, 0, 1080, 1920)
        scrollToPosition(position)
        measure(1080, 1920)
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Activity> Activity.follow(type: Class<T>): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun photosAreListedOnTheSecondTabAndOneOpensInThePreview() {
        val now = System.currentTimeMillis()
        val photos = (1..2).map { i ->
            val file = jpeg(File(FileUtil.workImageDir, "${now - i * 1000}.jpg"))
            MediaEntity(file.absolutePath, MediaEntity.TYPE_IMAGE).apply {
                startTimestamp = now - i * 1000
                endTimestamp = startTimestamp
                width = "64"; height = "48"; length = file.length(); roadInfo = "路口$i"
                DatabaseHolder.getDatabase().mediaDao().insert(this)
            }
        }

        val activity = openFileManager()
        activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 1
        val fragment = activity.page<ManageImageFragment>()
        val viewModel = ViewModelProvider(fragment).get(ManageImageViewModel::class.java)
        awaitTrue("photos listed") {
            viewModel.mediaListLiveData.value.orEmpty().count { it is MediaManageData.MediaManageEntity && it.media in photos } == 2
        }
        val list = viewModel.mediaListLiveData.value!!
        val position = list.indexOfFirst { it is MediaManageData.MediaManageEntity && it.media == photos[0] }
        val grid = CoordinatorListBinding2.bind(fragment.requireView())
        grid.recyclerView.tap(position)

        val preview = activity.follow(ImagePreviewActivity::class.java)
        val page = BannerToolbarBinding.bind(preview.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(1, page.bannerView.adapter.itemCount)
        assertEquals(0, page.bannerView.currentItem)
    }

    @Test
    fun aClipPlaysAndASavedFrameBecomesAPhoto() {
        val now = System.currentTimeMillis()
        val file = File(FileUtil.workVideoDir, "${now - 5_000}.mp4").apply { writeBytes(ByteArray(4096)) }
        val clip = MediaEntity(file.absolutePath, MediaEntity.TYPE_VIDEO).apply {
            startTimestamp = now - 5_000; endTimestamp = now; duration = "5"; width = "1280"; height = "720"
            length = file.length(); roadInfo = "长安街"
            DatabaseHolder.getDatabase().mediaDao().insert(this)
        }
        // the frame the decoder gives at any position of this clip
        ShadowMediaMetadataRetriever.addFrame(file.absolutePath, 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888))

        val activity = openFileManager()
        val fragment = activity.page<ManageVideoFragment>()
        val viewModel = ViewModelProvider(fragment).get(ManageVideoViewModel::class.java)
        awaitTrue("clip listed") {
            viewModel.mediaListLiveData.value.orEmpty().any { it is MediaManageData.MediaManageEntity && it.media == clip }
        }
        val position = viewModel.mediaListLiveData.value!!.indexOfFirst { it is MediaManageData.MediaManageEntity && it.media == clip }
        RefreshListBinding7.bind(fragment.requireView()).recyclerView.tap(position)

        val preview = activity.follow(VideoPreviewActivity::class.java)
        val toolbar = preview.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.snapshot, 0)
        lateinit var dialog: androidx.fragment.app.Fragment
        awaitTrue("snapshot dialog") {
            preview.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "VideoSnapshotDialog" }?.also { dialog = it } != null
        }
        // the dialog's save button
        CountCardBinding.bind(dialog.requireView()).subtitleText.performClick()
        awaitTrue("frame saved") { ShadowToast.getTextOfLatestToast() == "文件保存成功" }
        val saved = DatabaseHolder.getDatabase().mediaDao().findPage(MediaEntity.TYPE_IMAGE, -1, Long.MAX_VALUE, 100)
            .filter { File(it.filePath).name.startsWith("video_capture_") }
        assertTrue(saved.isNotEmpty() && saved.all { File(it.filePath).exists() })
    }

    /** Runs Debian's ffmpeg or ffprobe; what it prints. */
    private fun run(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val out = process.inputStream.bufferedReader().readText()
        assertEquals(command.joinToString(" "), 0, process.waitFor())
        return out
    }

    /** A clip as the recorder makes them (H.264 without B-frames, AAC beside it), [seconds] long. */
    private fun recordWithFfmpeg(file: File, seconds: Int) = file.also {
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25", "-f", "lavfi", "-i", "sine",
            "-t", "$seconds", "-c:v", "libx264", "-profile:v", "baseline", "-bf", "0", "-g", "25", "-pix_fmt", "yuv420p",
            "-c:a", "aac", it.absolutePath)
    }

    private fun videoFrames(file: File) = run("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
        "-show_entries", "stream=nb_read_frames", "-of", "csv=p=0", file.absolutePath).trim().toInt()

    @Test
    fun aCutOffClipIsRepairedAfterAnIntactOne() {
        DatabaseHolder.getDatabase().clearAllTables()
        val now = System.currentTimeMillis()
        // the recorder killed mid-clip: the file ends inside its media data, before the index (moov) is written
        val broken = recordWithFfmpeg(File(FileUtil.workVideoDir, "${now - 10_000}.mp4"), 6)
        val whole = broken.readBytes()
        val cut = String(whole, Charsets.ISO_8859_1).indexOf("moov") * 2 / 3
        broken.writeBytes(whole.copyOf(cut))
        val framesLeft = run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "packet=pos,size",
            "-of", "csv=p=0", recordWithFfmpeg(File(app.cacheDir, "whole.mp4"), 6).absolutePath)
            .lines().filter { it.isNotBlank() }.count { line -> line.split(",").let { it[0].toLong() + it[1].toLong() <= cut } }
        // indexed as the media sync indexes a file the decoder cannot read: a damaged clip
        val damaged = MediaEntity.create(MediaEntity.CAMERA_MODE_BACK, broken.absolutePath, "长安街")!!
        assertTrue(damaged.isDamagedVideo())
        DatabaseHolder.getDatabase().mediaDao().insert(damaged)

        fun repairFromFileManager(): DamagedVideoDialogActivity {
            val activity = openFileManager()
            val fragment = activity.page<ManageVideoFragment>()
            val viewModel = ViewModelProvider(fragment).get(ManageVideoViewModel::class.java)
            fun position() = viewModel.mediaListLiveData.value.orEmpty()
                .indexOfFirst { it is MediaManageData.MediaManageEntity && it.media.filePath == broken.absolutePath }
            awaitTrue("damaged clip listed") { position() >= 0 }
            RefreshListBinding7.bind(fragment.requireView()).recyclerView.tap(position())
            val repair = activity.follow(DamagedVideoDialogActivity::class.java)
            lateinit var dialog: Fragment
            awaitTrue("damaged dialog") { repair.supportFragmentManager.findFragmentByTag("DamagedVideoDialog")?.also { dialog = it } != null }
            // 立即修复
            TwoTextBinding.bind(dialog.requireView()).textView2.performClick()
            return repair
        }

        // no intact clip recorded yet: nothing to take the codec settings from
        val refused = repairFromFileManager()
        awaitTrue("no sample") { ShadowToast.getTextOfLatestToast() == "未发现可用的完整视频，请先录制一个同配置的视频再试" }
        assertTrue(refused.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })
        refused.finish()

        // an intact clip recorded before it with the same settings
        val sample = recordWithFfmpeg(File(FileUtil.workVideoDir, "${now - 30_000}.mp4"), 4)
        DatabaseHolder.getDatabase().mediaDao().insert(MediaEntity(sample.absolutePath, MediaEntity.TYPE_VIDEO).apply {
            startTimestamp = now - 30_000; endTimestamp = now - 26_000; duration = "4000"; width = "160"; height = "120"
            length = sample.length(); roadInfo = "长安街"
        })
        // the decoder reads the repaired clip (Robolectric's retriever is told; ffprobe checks the file below)
        val fixed = File(FileUtil.repairVideoDir, "${now - 10_000}_fixed.mp4")
        ShadowMediaMetadataRetriever.addFrame(fixed.absolutePath, 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888))
        val repair = repairFromFileManager()
        lateinit var preview: Fragment
        awaitTrue("repaired preview") { repair.supportFragmentManager.findFragmentByTag("RepairedPreviewDialog")?.also { preview = it } != null }
        assertEquals(fixed.absolutePath, repair.viewModel.filePathLive.value)
        assertEquals(framesLeft, videoFrames(fixed))
        assertTrue(framesLeft > 25)

        // 保存修复文件: the repaired clip takes the damaged one's place and goes back to the file manager
        ToolbarContainerBinding.bind(preview.requireView()).toolbar.menu.performIdentifierAction(R.id.save, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val save = repair.supportFragmentManager.findFragmentByTag("RepairedVideoSaveDialog")!!
        LinearTextsBinding.bind(save.requireView()).textTwo.performClick()
        awaitTrue("saved") { repair.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(repair).resultCode)
        val repaired = shadowOf(repair).resultIntent.getSerializableExtra("key.repaired.media") as MediaEntity
        assertEquals(broken.absolutePath, repaired.filePath)
        assertEquals(framesLeft, videoFrames(broken))
        assertNotNull(DatabaseHolder.getDatabase().mediaDao().findPage(MediaEntity.TYPE_VIDEO, -1, Long.MAX_VALUE, 100)
            .firstOrNull { it.filePath == broken.absolutePath })
    }
}
