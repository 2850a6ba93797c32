/*
 * Drives the repair of a damaged recording, tracked through repairStep and StatusViewModel status
 * codes. startFindRepair (code 1) finds an intact recording of the same file type and has
 * FFmpegManager rebuild the damaged file against it. It then publishes the output path in
 * filePathLive and moves to step 3. startInsertMedia (code 2) needs that path: it copies the
 * output over the original file, inserts a rebuilt MediaEntity and exposes it as selectedMedia.
 * Both actions do their work on Schedulers.single() and report progress, done or error, then idle,
 * on the main thread.
 */
package app.media

import androidx.lifecycle.MutableLiveData
import app.database.DatabaseHolder
import app.media.dao.MediaDao
import app.media2.FileUtil
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import app.wechat.MediaEntityDao
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.ui.base.ViewStateError
import java.io.File
import video.FFmpegManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class MediaRepairViewModel(media: MediaEntity) : StatusViewModel() {
    /**
     * Starts at step 1. A successful repair sets it to 3, and callers can set other steps through
     * setRepairStep.
     */
    val repairStep = MutableLiveData<Int>(1)
    val mediaLive = MutableLiveData<MediaEntity>(media)
    val filePathLive = MutableLiveData<String>()

    /**
     * Stays null until startInsertMedia succeeds; after that it holds the newly inserted entity.
     */
    var selectedMedia: MediaEntity? = null
        private set

    fun setRepairStep(step: Int) {
        repairStep.value = step
    }

    fun startFindRepair() {
        Single.create<String> {
            findAndRepairMedia(1, it)
        }.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onFindStart(1, it) }
            .doOnSuccess { onRepairSuccess(1, it) }
            .doOnError { onFindError(1, it) }
            .doFinally { onFindFinished() }
            .subscribe(ApiSubscriber.create())
    }

    private fun findAndRepairMedia(statusCode: Int, emitter: SingleEmitter<String>) {
        // A throw inside Single.create is routed to doOnError, so each failed check here ends the
        // chain as an error under status code 1.
        val media = mediaLive.value ?: throw  ViewStateError(statusCode, "文件不存在，请重试")
        // An intact recording of the same file type serves as the repair reference
        val dao: MediaDao = DatabaseHolder.getDatabase().mediaDao()
        // The nearest earlier recording by start time is preferred, and a later one is the
        // fallback. If neither exists, the repair stops with an error.
        val item = dao.findPreviousByTime(media.startTimestamp, media.fileType)
            ?: dao.findNextByTime(media.startTimestamp, media.fileType)
            ?: throw ViewStateError(statusCode, "未发现可用的完整视频，请先录制一个同配置的视频再试")
        if (!File(media.filePath).exists()) {
            throw ViewStateError(statusCode, "损坏文件不存在")
        }

        // A null result becomes an empty path so that it goes through the same accessibility
        // check.
        val filePath = FFmpegManager.getInstance()
            .repairVideo(FileUtil.repairVideoDir, item.filePath, media.filePath) ?: ""
        if (!FileUtil.isAccessible(filePath)) {
            // runCatching keeps a failed delete from replacing the ViewStateError that the
            // subscriber should receive.
            runCatching {
                val f = File(filePath)
                if (f.exists()) f.delete()
            }
            throw ViewStateError(statusCode, "修复失败")
        }

        emitter.onSuccess(filePath)
    }

    private fun onFindStart(statusCode: Int, d: Disposable) {
        setProgress(statusCode)
    }

    private fun onRepairSuccess(statusCode: Int, it: String) {
        filePathLive.value = it
        setDone(statusCode)
        setRepairStep(3)
    }

    private fun onFindError(statusCode: Int, e: Throwable) {
        setError(statusCode, e)
    }

    private fun onFindFinished() {
        setIdle()
    }

    private fun onInsertStart(statusCode: Int, disposable: Disposable) {
        setProgress(statusCode)
    }

    private fun onInsertEnd(statusCode: Int) {
        setDone(statusCode)
    }

    private fun onRepairError(statusCode: Int, e: Throwable) {
        setError(statusCode, e)
    }

    private fun onRepairFinished() {
        setIdle()
    }

    fun startInsertMedia() {
        Completable.create {
            copyAndInsertMedia(2, it)
        }.subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onInsertStart(2, it) }
            .doOnComplete { onInsertEnd(2) }
            .doOnError { onRepairError(2, it) }
            .doFinally { onRepairFinished() }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Runs on the single-thread scheduler; any throw here reaches doOnError under status code 2.
     */
    private fun copyAndInsertMedia(statusCode: Int, emitter: CompletableEmitter) {
        val media = mediaLive.value
        val sourcePath = filePathLive.value

        // Insertion is valid only after a successful repair has set filePathLive; a null or blank
        // value stops it.
        if (media == null || sourcePath == null || sourcePath.isBlank()) {
            throw ViewStateError(statusCode, "数据异常，请重新修复")
        }
        val sourceFile = File(sourcePath)
        // An empty output file is rejected as well as a missing one.
        if (!sourceFile.exists() || sourceFile.length() == 0L) {
            throw ViewStateError(statusCode, "修复的文件不存在,请重新修复")
        }
        val targetFile = File(media.filePath)
        // Overwriting replaces the damaged original in place, so the new entity points at the same
        // path as the old one.
        sourceFile.copyTo(targetFile, true)
        // The entity is rebuilt from the copied file at the original path, and a null result fails
        // the insert.
        val newMedia = MediaEntity.create(media.cameraMode, media.filePath, media.roadInfo) ?: throw ViewStateError(statusCode, "插入失败，请重启 app 等待索引重新建立")
        MediaEntityDao.insert(newMedia)
        // This is set before onComplete, so it is already in place when the completion callbacks
        // run on the main thread.
        selectedMedia = newMedia
        emitter.onComplete()
    }

    companion object
}
