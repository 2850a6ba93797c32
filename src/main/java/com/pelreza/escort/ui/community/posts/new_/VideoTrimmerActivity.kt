/*
 * Trims a video to a user-chosen range and returns the trimmed file's absolute path as the
 * activity result. The LocalMedia and an optional min/max length in seconds arrive as intent
 * extras; the range defaults to 3–60 and is also pushed into VideoTrimmerConstant. The trim menu
 * item starts an Rx Single that runs ffmpeg off the main thread, checks the output file and then
 * finishes with RESULT_OK. Only one trim subscription is kept at a time: setDisposable disposes
 * the previous one, and onDestroy clears it. Pressing back sets RESULT_CANCELED.
 */
package com.pelreza.escort.ui.community.posts.new_

import io.reactivex.disposables.Disposable
import analytics.EventDispatcher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.ui.binding.VideoTrimBinding
import com.luck.picture.lib.entity.LocalMedia
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.videotrim.VideoTrimmerConstant
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.ViewStateError
import java.io.File
import app.media2.FileUtil
import app.util.DateTimeUtil
import app.util.ToastUtil
import video.FFmpegManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class VideoTrimmerActivity : BaseActivity() {

    private var disposable: Disposable? = null

    private val binding by lazy {
        VideoTrimBinding.inflate(layoutInflater)
    }

    /**
     * On API 33 and up this uses the typed getParcelableExtra overload, and below that the older
     * generic one. It is null when the intent has no KEY_MEDIA, and onCreate then finishes the
     * activity.
     */
    private val media by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                KEY_MEDIA,
                LocalMedia::class.java
            )
        } else {
            intent.getParcelableExtra<LocalMedia>(
                KEY_MEDIA
            )
        }
    }

    //最短视频长度
    private val minSeconds by lazy {
        // newIntent sets no range, so such launches get these defaults.
        intent.getLongExtra(KEY_MIN_TIME, 3)
    }

    //最长视频长度
    private val maxSeconds by lazy {
        intent.getLongExtra(KEY_MAX_TIME, 60)
    }

    /**
     * This runs when the instance is constructed, before onCreate, so every new instance empties
     * the trimmer directory's cached files.
     */
    init {
        // 清理缓存目录中的图片和视频文件
        deleteCacheFiles()
    }

    override fun getToolbarTitle(): String {
        return "carFansEditVideoActivity"
    }

    fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * Returns true only for the trim item, which consumes the click; any other item is left
     * unhandled.
     */
    fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.trim) {
            // 裁剪视频
            EventDispatcher.sendEventToListeners(EventDispatcher.TrackEvent.CarFansEvent(84))
            startTrim()
            return true
        }
        return false
    }

    private fun onTrimFinished(it: File) {
        applyImmersionBar()
    }

    private fun showTrimError(e: Throwable) {
        if (e is ViewStateError) {
            ToastUtil.showText(e.message ?: "裁切失败")
        }
    }

    private fun onTrimComplete() {
        resetImmersionBar()
    }

    /**
     * Runs on the io scheduler and reports exactly one of onSuccess or onError.
     */
    private fun trimVideo(emitter: SingleEmitter<File>) {
        val trimStartEndTime = binding.trimmerView.startEndTimeInMills
        // Integer division drops the milliseconds. For example, 2500 ms and 9900 ms become 2 and
        // 9, so the duration is 7 s even though 7.4 s was selected.
        val startSeconds = trimStartEndTime.first / 1000
        val endSeconds = trimStartEndTime.second / 1000
        val durationSeconds = endSeconds - startSeconds
        // The range is inclusive: with the defaults, 3 and 60 pass, while 2 and 61 fail.
        if (durationSeconds !in minSeconds..maxSeconds) {
            // 不在限制长度范围
            emitter.onError(ViewStateError(0, "请选择${minSeconds}s到${maxSeconds}s的视频"))
            return
        }
        // 输出文件
        val outputDir = FileUtil.trimmerDirPath
        val outputFile = File(outputDir, "trim_${System.currentTimeMillis()}.mp4")
        if (outputFile.exists()) {
            outputFile.delete()
        }
        // The !! throws if media is null; onCreate finishes the activity in that case.
        val sourceVideoFile = File(media!!.availablePath) //原始视频文件
        if (!sourceVideoFile.exists()) {
            emitter.onError(ViewStateError(0, "视频文件丢失"))
            return
        }
        val startTimeString: String = DateTimeUtil.formatDuration(startSeconds.toInt())

        // Use ffmpeg to cut video
        val command =
            "ffmpeg -i " + sourceVideoFile.absolutePath + " -ss " + startTimeString + " -t " + durationSeconds.toInt() +
                    " -codec copy -avoid_negative_ts 1 " + outputFile.absolutePath
        // Cuts durationSeconds from startTimeString with -codec copy, so the streams are copied
        // without re-encoding. executeCommand returns a success flag that picks the emitter
        // outcome.
        val trimSuccess = FFmpegManager.getInstance().executeCommand(command)
        if (trimSuccess) {
            emitter.onSuccess(outputFile)
        } else {
            emitter.onError(ViewStateError(0, "裁切视频失败，请重试"))
        }
    }

    /**
     * Called from map on the io thread; the thrown ViewStateError (code 100) reaches doOnError.
     */
    private fun checkTrimmedFile(file: File): File {
        if (!file.exists()) {
            val error = RuntimeException("裁剪失败，请重试")
            throw ViewStateError(100, "裁剪失败，请重试", error)
        }
        return file
    }

    /**
     * The caller reads the output path under "RESULT_KEY_OUTPUT_FILE_PATH".
     */
    private fun returnResult(file: File) {
        val intent = Intent().apply {
            putExtra("RESULT_KEY_OUTPUT_FILE_PATH", file.absolutePath)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun pauseVideo(disposable: Disposable?) {
        binding.trimmerView.onVideoPause()
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)

        // Writes the range into the shared VideoTrimmerConstant; toInt narrows the Long values.
        VideoTrimmerConstant.setMaxShootDuration(maxSeconds.toInt())
        VideoTrimmerConstant.setMinShootDuration(minSeconds.toInt())
    }

    // 如果有上次未结束的订阅，先释放，再保存新的
    fun setDisposable(disposable: Disposable?) {
        // Disposing the earlier subscription keeps its result callbacks, including finish(), from
        // firing once it has been replaced or cleared.
        this.disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        this.disposable = disposable
    }

    // 开始裁切
    private fun startTrim() {
        // subscribeOn puts create and map on io, and observeOn moves the later callbacks to the
        // main thread. doOnSubscribe pauses playback when subscribing. The two doOnSuccess blocks
        // run in order: returnResult first, then onTrimFinished. doFinally runs after either
        // success or error.
        val disposable = Single.create { emitter: SingleEmitter<File> ->
            trimVideo(emitter)
        }.map {
            checkTrimmedFile(it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                returnResult(it)
            }.doOnSubscribe {
                pauseVideo(it)
            }.doOnSuccess {
                onTrimFinished(it)
            }.doOnError {
                showTrimError(it)
            }.doFinally {
                onTrimComplete()
            }.subscribe()
        setDisposable(disposable)
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initListeners()

        // With no media it shows a toast and finishes, and initVideoByURI is never called.
        if (media == null) {
            // error
            ToastUtil.showText("视频异常，请返回重试")
            finish()
            return
        }

        // availablePath is wrapped as a file Uri for the trimmer view.
        binding.trimmerView.initVideoByURI(Uri.fromFile(File(media!!.availablePath)))
    }

    /**
     * Clearing the disposable stops a pending trim from delivering after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 停止裁剪
        setDisposable(null)
    }

    override fun onPause() {
        super.onPause()
        // The toolbar title string is used as the tracked page name.
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    companion object {
        private const val KEY_MIN_TIME = "key.min.seconds"
        private const val KEY_MAX_TIME = "key.max.seconds"

        private const val KEY_MEDIA = "KEY_MEDIA"

        /**
         * listFiles returns null when the directory is missing or unreadable, and then nothing is
         * deleted. Only names ending in ".jpg" or "mp4" are removed.
         */
        fun deleteCacheFiles() {
            val dirFile = File(FileUtil.trimmerDirPath)
            // 删除文件夹里以.jpg或mp4结尾的文件
            val files = dirFile.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.name.endsWith(".jpg") || file.name.endsWith("mp4")) {
                        file.delete()
                    }
                }
            }
        }

        fun newIntent(ctx: Context, media: LocalMedia): Intent {
            return Intent(ctx, VideoTrimmerActivity::class.java).apply {
                putExtra(KEY_MEDIA, media)
            }
        }

        /**
         * require throws IllegalArgumentException unless 1 <= min < max. For example, (3, 60)
         * passes, while (0, 10) and (5, 5) fail.
         */
        fun newIntentWithRange(ctx: Context, media: LocalMedia, min: Long, max: Long): Intent {
            require(1 <= min && min < max) {
                "min must less than max & more than 0"
            }
            return Intent(ctx, VideoTrimmerActivity::class.java).apply {
                putExtra(KEY_MEDIA, media)
                putExtra(KEY_MIN_TIME, min)
                putExtra(KEY_MAX_TIME, max)
            }
        }
    }
}
