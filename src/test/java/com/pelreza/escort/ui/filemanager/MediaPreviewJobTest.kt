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
import app.ui.binding.RefreshListBinding7
import app.util.resetToastQueue
import com.google.android.material.appbar.MaterialToolbar
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.entity.local.MediaManageData
import com.pelreza.escort.ui.filemanager.fragment.ManageImageFragment
import com.pelreza.escort.ui.filemanager.fragment.ManageVideoFragment
import com.pelreza.escort.ui.preview.image.ImagePreviewActivity
import com.pelreza.escort.ui.preview.video.VideoPreviewActivity
import org.junit.Assert.assertEquals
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
 * manager plays in the preview, and a frame taken there is saved as a photo.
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
}
