/*
 * Plays a local video file full screen, using GSYVideoPlayer with the Exo2 engine. Callers open it
 * through start, which passes the video path and a thumbnail path as intent extras. The player
 * view is an anonymous SampleVideoPlayer that wires up its toolbar's share and snapshot actions
 * and reports speed changes. Lifecycle calls go to currentPlayer, rotation is handled only after
 * the player is prepared and while the activity is not paused, and snapshot JPEGs written to the
 * cache directory are deleted in onDestroy.
 */
package com.pelreza.escort.ui.preview.video

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import analytics.EventDispatcher
import app.media2.FileShareUtil
import app.media2.FileUtil
import app.util.ToastUtil
import com.pelreza.escort.R
import com.google.android.material.appbar.MaterialToolbar
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.pelreza.escort.common.widget.SampleVideoPlayer
import com.pelreza.escort.ui.base.BaseActivity
import ext.logError
import ext.loadImage
import ext.setVisible
import java.io.File
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class VideoPreviewActivity : BaseActivity() {
    /**
     * Created disabled. onPrepared enables it, and the lock listener turns it off while the
     * controls are locked. Creating it also forces the lazy videoPlayer to be built.
     */
    private val orientationUtils: OrientationUtils by lazy {
        OrientationUtils(this, videoPlayer).apply {
            setEnable(false)
        }
    }

    private val fileShareUtil: FileShareUtil by lazy {
        FileShareUtil()
    }

    /**
     * Read lazily from the extra that start puts in the intent. It is null if the activity was
     * launched without that extra.
     */
    private val videoFilePath: String? by lazy {
        intent.getStringExtra(VIDEO_FILE_PATH_KEY)
    }

    private val thumbFilePath: String? by lazy {
        intent.getStringExtra(THUMB_FILE_PATH_KEY)
    }

    /**
     * Built on first access, which is setContentView in onCreate. The toolbar is found inside the
     * player's own layout, so its navigation and menu clicks are wired here rather than in the
     * activity.
     */
    private val videoPlayer by lazy {
        object : SampleVideoPlayer(this, true) {
            override fun init(context: Context) {
                super.init(context)
                val activity = this@VideoPreviewActivity
                findViewById<MaterialToolbar>(R.id.toolbar).run {
                    setNavigationOnClickListener {
                        activity.finish()
                    }
                    setOnMenuItemClickListener {
                        when (it.itemId) {
                            // Share dereferences videoFilePath with !!, so this action expects the
                            // activity to have been opened through start.
                            com.pelreza.escort.R.id.share -> {
                                EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(16))
                                activity.fileShareUtil.shareVideo(activity, activity.videoFilePath!!)
                                true
                            }
                            com.pelreza.escort.R.id.snapshot -> {
                                EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(12))
                                activity.takeSnapshot()
                                true
                            }
                            else -> false
                        }
                    }
                }

                // Each speed change is tracked together with the newly chosen speed value.
                setOnVideoSpeedChangedListener {
                    EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(15, it.speedValue))
                }
            }
        }
    }

    /**
     * While a full-window player exists, pause, resume and release go to it. Otherwise they go to
     * the embedded view.
     */
    private val currentPlayer: GSYVideoPlayer
        get() = videoPlayer.fullWindowPlayer ?: videoPlayer

    // player start flag
    private var isPlayerReady = false

    // Activity is paused
    private var isPaused = false

    // Playback was paused to take a snapshot
    private var isSnapshotting = false

    // Snapshot path
    private var snapshotPath: String? = null

    /**
     * Both outcomes clear snapshotPath so a later configuration change does not show the dialog
     * again. They resume playback only when takeSnapshot was the one that paused it.
     */
    private val snapshotCallback = object : VideoSnapshotDialog.SnapshotCallback {
        override fun onCancel() {
            snapshotPath = null
            if (isSnapshotting) {
                GSYVideoManager.onResume()
                isSnapshotting = false
            }
        }

        override fun onSuccess() {
            snapshotPath = null
            if (isSnapshotting) {
                GSYVideoManager.onResume()
                isSnapshotting = false
            }
        }

    }

    /**
     * Orientation is reset to portrait first. If the player was in full-window mode, leaving that
     * mode consumes the back press and the activity stays open.
     */
    override fun onBackPressed() {
        orientationUtils.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * The activity handles configuration changes itself, so any pending snapshot dialog is shown
     * again from the saved path.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Show the snapshot dialog again after the configuration change
        snapshotPath?.let {
            VideoSnapshotDialog.show(supportFragmentManager, it, snapshotCallback)
        }

        // Don't rotate when player not ready or Activity is paused
        if (isPlayerReady && !isPaused) {
            // Forwards the new configuration to the player together with orientationUtils.
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Selects Exo2 as the playback engine before any player is built or started.
        PlayerFactory.setPlayManager(
            Exo2PlayerManager::class.java
        )

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .navigationBarColor(android.R.color.black)
            .navigationBarDarkIcon(false)
            .init()

        // Create video player
        setContentView(videoPlayer, ViewGroup.LayoutParams(-1, -1))

        // Used as the cover image before playback starts. FIT_XY stretches the thumbnail to fill
        // the view.
        val thumbView = ImageView(this).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            adjustViewBounds = true
        }

        thumbView.loadImage(thumbFilePath, -1)

        // Hide unnecessary components
        videoPlayer.titleTextView.setVisible(false)
        videoPlayer.backButton.setVisible(false)
        videoPlayer.fullscreenButton.setVisible(false)

        videoPlayer.run {
            // Set the 'back' assets
            setShrinkImageRes(2131100647)
            // The player's back button closes the whole activity rather than just leaving
            // full-screen mode.
            backButton.setOnClickListener {
                finish()
            }
            // Callback on 'back' button clicked in full-screen mode
            setBackFromFullScreenListener {
                finish()
            }
        }

        // Init player with file url
        GSYVideoOptionBuilder()
            .setThumbImageView(thumbView)
            .setIsTouchWiget(true)
            .setRotateViewAuto(true)
            .setRotateWithSystem(false)
            .setShowPauseCover(true)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(videoFilePath)
            .setDismissControlTime(5000)
            .setCacheWithPlay(false)
            .setVideoTitle("")
            .setVideoAllCallBack(VideoPlayCallback())
            .setNeedLockFull(false)
            .setSeekOnStart(0)
            .setLooping(false)
            .setLockClickListener { _, lock ->
                orientationUtils.setEnable(!lock)
            }
            .setGSYVideoProgressListener { _, _, _, _ ->

            }.setNeedOrientationUtils(false)
            .build(videoPlayer)

        // Called only after build, so playback starts with the URL and callbacks configured above.
        videoPlayer.startPlayLogic()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released whether or not it reached the ready callback.
        currentPlayer.release()

        // Detaches the orientation listener so it does not outlive the destroyed activity.
        orientationUtils.releaseListener()

        // Clear snapshot cache
        File(FileUtil.cacheDir)
            .listFiles()
            ?.filter { it.exists() && it.name.startsWith("video_snapshot_") }
            ?.forEach { it.delete() }
    }

    override fun onPause() {
        // The player is paused before super.onPause. isPaused is then set so that rotations while
        // in the background are ignored.
        currentPlayer.onVideoPause()
        super.onPause()

        isPaused = true
    }

    override fun onResume() {
        // Passing false resumes the player without seeking back to a saved position.
        currentPlayer.onVideoResume(false)
        super.onResume()

        isPaused = false
    }

    /**
     * Pauses playback if needed, captures the current frame, saves it as a JPEG in the cache, and
     * then shows VideoSnapshotDialog.
     */
    private fun takeSnapshot() {

        // Playback is paused only if it was running. isSnapshotting records this so the callbacks
        // resume only what this method paused.
        if (GSYVideoManager.instance().isPlaying) {
            GSYVideoManager.onPause()
            isSnapshotting = true
        }
        // The timestamped name keeps snapshots from overwriting each other. The "video_snapshot_"
        // prefix is what onDestroy matches when cleaning up.
        val filePath =
            FileUtil.cacheDir + File.separator + "video_snapshot_${System.currentTimeMillis()}.jpg"
        videoPlayer.taskShotPic({ bitmap ->
            if (FileUtil.saveBitmapAsJpeg(bitmap, filePath)) {
                // Kept until the dialog reports back, so onConfigurationChanged can show the
                // dialog again.
                snapshotPath = filePath
                VideoSnapshotDialog.show(supportFragmentManager, filePath, snapshotCallback)
            } else {
                ToastUtil.showText("视频截取失败，请重试")
                // If saving fails, no dialog appears, so playback is resumed here instead of in
                // snapshotCallback.
                if (isSnapshotting) {
                    GSYVideoManager.onResume()
                    isSnapshotting = false
                }
            }

        }, true)
    }

    /**
     * Receives the player's lifecycle events. It is an inner class so it can update the activity's
     * flags and orientationUtils.
     */
    private inner class VideoPlayCallback : GSYSampleCallBack() {
        override fun onPlayError(s: String?, vararg objects: Any?) {
            super.onPlayError(s, *objects)
            // Logs the source string the player reports, then shows a toast to the user.
            logError("VideoPreviewActivity", "video play failed,path[$s]")
            ToastUtil.showText("视频文件播放失败")
        }

        override fun onPrepared(s: String?, vararg objects: Any?) {
            // The only place isPlayerReady becomes true; rotation depends on it.
            super.onPrepared(s, *objects)
            // Once the player is ready, onConfigurationChanged may rotate it and automatic
            // orientation switching is turned on.
            isPlayerReady = true
            orientationUtils.setEnable(true)
        }
    }

    companion object {
        private const val VIDEO_FILE_PATH_KEY = "KEY_VIDEO_FILE_PATH"
        private const val THUMB_FILE_PATH_KEY = "KEY_THUMB_FILE_PATH"
        /**
         * Single entry point that puts both paths under the private keys this activity reads back.
         */
        fun start(context: Context, filePath: String, thumbPath: String) {
            context.startActivity(Intent(context, VideoPreviewActivity::class.java).apply {
                putExtra(VIDEO_FILE_PATH_KEY, filePath)
                putExtra(THUMB_FILE_PATH_KEY, thumbPath)
            })
        }
    }

}
