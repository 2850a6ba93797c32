package com.pelreza.escort.ui.filemanager

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.BatteryManager
import android.os.Environment
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.context.AppContextHolder
import app.database.DatabaseHolder
import app.media.manage.ManageVideoViewModel
import app.media2.FileUtil
import app.ui.binding.ItemStatsBinding
import app.ui.binding.MediaManageBottomControlBinding
import app.ui.binding.RefreshListBinding7
import app.util.resetToastQueue
import app.wechat.MediaEntityDao
import com.google.android.material.appbar.MaterialToolbar
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.entity.local.MediaManageData
import com.pelreza.escort.ui.filemanager.fragment.ManageVideoFragment
import com.pelreza.escort.worker.MediaCheckWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Calendar

/**
 * J13: recorded clips in the file manager, grouped by day; delete in edit mode, and a locked clip kept.
 * J17: the media sync (MediaCheckWorker as the app enqueues it) brings the media table in step with storage.
 */
@RunWith(RobolectricTestRunner::class)
class FileManagerJobTest {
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

    /** A clip as the recorder leaves it: the file under the video folder and its row in the media table. */
    private fun recordClip(startTime: Long, locked: Boolean, road: String, dir: String = FileUtil.workVideoDir): MediaEntity {
        val file = File(dir, "$startTime.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val media = MediaEntity(file.absolutePath, MediaEntity.TYPE_VIDEO).apply {
            startTimestamp = startTime
            endTimestamp = startTime + 60_000
            duration = "60"
            width = "1920"
            height = "1080"
            length = file.length()
            roadInfo = road
            setLocked(locked)
        }
        DatabaseHolder.getDatabase().mediaDao().insert(media)
        return media
    }

    private fun startOfDay(time: Long) = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun clipsAreListedByDayAndOnlyUnlockedOnesAreDeleted() {
        val now = System.currentTimeMillis()
        val today = startOfDay(now) + 60_000
        val yesterday = startOfDay(now) - 3_600_000
        val plain = recordClip(today, locked = false, road = "中山路")
        val locked = recordClip(today + 120_000, locked = true, road = "人民路")
        val older = recordClip(yesterday, locked = false, road = "南京路")

        // the record tab's file button, from the screen that hosts the tab
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        FileManagerActivity.start(host)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(FileManagerActivity::class.java, intent).setup().get()
        lateinit var fragment: Fragment
        awaitTrue("video page shown") {
            activity.supportFragmentManager.fragments.firstOrNull { it is ManageVideoFragment }?.also { fragment = it } != null
        }
        val page = RefreshListBinding7.bind(fragment.requireView())
        val viewModel = ViewModelProvider(fragment).get(ManageVideoViewModel::class.java)
        fun mine() = viewModel.mediaListLiveData.value.orEmpty().filter {
            it is MediaManageData.DateTitleEntity || (it as MediaManageData.MediaManageEntity).media.filePath in
                setOf(plain.filePath, locked.filePath, older.filePath)
        }
        awaitTrue("clips listed") { mine().count { it is MediaManageData.MediaManageEntity } == 3 }

        // each day's title comes right before that day's clips, newest first
        val list = viewModel.mediaListLiveData.value!!
        val iLocked = list.indexOfFirst { it is MediaManageData.MediaManageEntity && it.media.filePath == locked.filePath }
        val iPlain = list.indexOfFirst { it is MediaManageData.MediaManageEntity && it.media.filePath == plain.filePath }
        val iOlder = list.indexOfFirst { it is MediaManageData.MediaManageEntity && it.media.filePath == older.filePath }
        assertEquals(iLocked + 1, iPlain)
        assertEquals(MediaManageData.DateTitleEntity(startOfDay(today)), list.subList(0, iLocked).last { it is MediaManageData.DateTitleEntity })
        assertEquals(MediaManageData.DateTitleEntity(startOfDay(yesterday)), list[iOlder - 1])
        val recycler: RecyclerView = page.recyclerView
        assertEquals(list.size, recycler.adapter!!.itemCount)

        // edit mode from the toolbar, then pick the locked clip and delete
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        awaitTrue("edit mode") { toolbar.menu.findItem(R.id.action_edit).title == activity.getString(R.string.manage_cancel) }
        val controls = MediaManageBottomControlBinding.bind(page.fragmentContainer.getChildAt(0))
        fun tapClip(media: MediaEntity) {
            recycler.measure(1080, 1920)
            recycler.layout(0, 0, 1080, 1920)
            val position = viewModel.mediaListLiveData.value!!.indexOfFirst { it is MediaManageData.MediaManageEntity && it.media.filePath == media.filePath }
            recycler.scrollToPosition(position)
            recycler.measure(1080, 1920)
            recycler.layout(0, 0, 1080, 1920)
            recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun deleteChecked() {
            controls.btnMore.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("CommonAlertDialog")!!
            // the dialog's confirm button
            ItemStatsBinding.bind(dialog.requireView()).valueView.performClick()
        }

        tapClip(locked)
        deleteChecked()
        awaitTrue("locked clip refused") { ShadowToast.getTextOfLatestToast() == "选中文件有已上锁的文件，无法删除，请手动解锁后删除" }
        assertTrue(File(locked.filePath).exists())

        // unpick it, pick the plain clip instead
        tapClip(locked)
        tapClip(plain)
        deleteChecked()
        awaitTrue("deleted") { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertFalse(File(plain.filePath).exists())
        assertTrue(File(locked.filePath).exists())
        assertTrue(mine().none { it is MediaManageData.MediaManageEntity && it.media.filePath == plain.filePath })
        val rows = DatabaseHolder.getDatabase().mediaDao().findPage(MediaEntity.TYPE_VIDEO, -1, now + 1, 100).map { it.filePath }
        assertFalse(plain.filePath in rows)
        assertTrue(locked.filePath in rows && older.filePath in rows)
    }

    @Test
    fun loadingMoreClipsBringsTheOlderOnesAndNoneTwice() {
        val now = System.currentTimeMillis()
        // more clips than one page of 20, a minute apart
        val clips = (1..25).map { recordClip(now - it * 60_000L, locked = false, road = "中山路") }

        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        FileManagerActivity.start(host)
        val activity = Robolectric.buildActivity(FileManagerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        lateinit var fragment: Fragment
        awaitTrue("video page shown") {
            activity.supportFragmentManager.fragments.firstOrNull { it is ManageVideoFragment }?.also { fragment = it } != null
        }
        val page = RefreshListBinding7.bind(fragment.requireView())
        val viewModel = ViewModelProvider(fragment).get(ManageVideoViewModel::class.java)
        fun paths() = viewModel.mediaListLiveData.value.orEmpty()
            .filterIsInstance<MediaManageData.MediaManageEntity>().map { it.media.filePath }
        awaitTrue("first page listed") { paths().size == 20 }

        // pulling up at the end of the list loads the next page
        page.refreshLayout.autoLoadMore()
        awaitTrue("next page listed") { paths().size > 20 }
        assertEquals(paths().size, paths().toSet().size)
        assertTrue(paths().containsAll(clips.map { it.filePath }))
    }

    @Test
    fun aFinishedClipWhoseMetadataHasNoDurationIsStillStored() {
        val start = System.currentTimeMillis() - 100_000
        val file = File(FileUtil.workVideoDir, "$start.mp4").apply { writeBytes(ByteArray(2048)) }
        ShadowMediaMetadataRetriever.addFrame(file.absolutePath, 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888))

        // as the recording service stores a clip it finished
        MediaEntityDao.saveVideo(MediaEntity.CAMERA_MODE_BACK, file.absolutePath, false, "中山路")
        val dao = DatabaseHolder.getDatabase().mediaDao()
        fun stored() = dao.findPage(MediaEntity.TYPE_VIDEO, -1, Long.MAX_VALUE, 1000).firstOrNull { it.filePath == file.absolutePath }
        awaitTrue("clip stored") { stored() != null }
        assertEquals(start, stored()!!.startTimestamp)
        assertEquals(start, stored()!!.endTimestamp)
    }

    @Test
    fun theMediaSyncIndexesNewFilesAndDropsRowsOfGoneOnes() {
        // the host's part: the app's main process, WorkManager started through androidx.startup, battery not low
        ShadowApplication.setProcessName(app.applicationInfo.processName)
        try {
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")
        }
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // the app's storage is mounted
        app.getExternalFilesDirs(null).forEach { ShadowEnvironment.setExternalStorageState(it, Environment.MEDIA_MOUNTED) }
        // the folders of the mounted storage, where the recorder writes
        val videoDir = FileUtil.getVideoDirs().first()
        val imageDir = FileUtil.getWorkImageDirs().first()
        val now = System.currentTimeMillis()
        val kept = recordClip(now - 600_000, locked = false, road = "中山路", dir = videoDir)
        val gone = recordClip(now - 500_000, locked = true, road = "人民路", dir = videoDir)
        File(gone.filePath).delete()
        // a clip and a photo on storage that the table does not have, and an empty clip left by a crash
        val unindexed = File(videoDir, "${now - 400_000}.mp4").apply { writeBytes(ByteArray(2048)) }
        ShadowMediaMetadataRetriever.addFrame(unindexed.absolutePath, 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888))
        ShadowMediaMetadataRetriever.addMetadata(unindexed.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
        val photo = File(imageDir, "${now - 300_000}.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val empty = File(videoDir, "${now - 200_000}.mp4").apply { createNewFile() }

        // as the recording service enqueues it when a storage card is mounted: at once
        MediaCheckWorker.enqueue(app, 0L)
        val dao = DatabaseHolder.getDatabase().mediaDao()
        fun rows(type: Int) = dao.findPage(type, -1, Long.MAX_VALUE, 1000).associateBy { it.filePath }
        awaitTrue("synced") { gone.filePath !in rows(MediaEntity.TYPE_VIDEO) && photo.absolutePath in rows(MediaEntity.TYPE_IMAGE) }
        val videos = rows(MediaEntity.TYPE_VIDEO)
        assertEquals(now - 400_000, videos[unindexed.absolutePath]!!.startTimestamp)
        assertEquals("60000", videos[unindexed.absolutePath]!!.duration)
        assertTrue(kept.filePath in videos)
        assertFalse(empty.exists() || empty.absolutePath in videos)
        assertEquals("64", rows(MediaEntity.TYPE_IMAGE)[photo.absolutePath]!!.width)
    }
}
