package setting

import android.text.format.Formatter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.AccountRepository
import app.api.DataCollectRepository
import app.context.AppContextHolder
import app.core.ApiSubscriber
import app.media2.FileUtil
import app.state.AccountLiveData
import app.ui.LoadState
import app.util.DateFormatType
import app.util.DateTimeUtil
import com.pelreza.escort.ui.base.ViewStateError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The settings screen's work: the cache size shown beside 清理缓存, clearing it, uploading the
 * log folder and logging out. Each finishes with LoadState.Done: 1 logout, 2 cache cleared,
 * 3 log uploaded.
 */
class SettingViewModel : ViewModel() {

    val uiState = MutableLiveData<LoadState>(LoadState.Idle)

    /** The cache size, e.g. "1.50 MB". */
    val label = MutableLiveData<String?>()

    private val accountRepository = AccountRepository()
    private val dataCollectRepository = DataCollectRepository()

    fun refresh() {
        val size = FileUtil.getTotalSize(File(FileUtil.cacheDir))
        label.value = Formatter.formatFileSize(AppContextHolder.getAppContext(), size)
    }

    /** Deletes the files under the cache folder; the folders stay, as FileUtil made them. */
    fun clearCache() {
        Completable.fromAction {
            File(FileUtil.cacheDir).walkBottomUp().filter { it.isFile }.forEach { it.delete() }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { uiState.value = LoadState.Progress(2) }
            .doOnComplete {
                refresh()
                uiState.value = LoadState.Done(2)
            }
            .doOnError { uiState.value = LoadState.Failure(2, it) }
            .doFinally { uiState.value = LoadState.Idle }
            .subscribe(ApiSubscriber.create())
    }

    /** Zips the log folder into the cache, uploads the zip and reports its address. */
    fun uploadLog() {
        Single.fromCallable {
            val time = DateTimeUtil.formatDate(System.currentTimeMillis(), DateFormatType.STANDARD_YYYY_MM_DD_HH_MM_SS_SSS)
                .replace(Regex("[ :.-]"), "_")
            val target = File(FileUtil.cacheDir, "log_${AccountLiveData.value?.userId}_$time.zip").absolutePath
            try {
                FileUtil.zipFolder(FileUtil.logDirPath, target)
            } catch (e: Exception) {
                throw ViewStateError(3, "文件压缩失败，请稍后重试", e)
            }
            val url = dataCollectRepository.uploadLogFile(target)
            File(target).delete()
            if (url.isBlank()) throw ViewStateError(3, "文件上传失败，请检查网络后再试")
            url
        }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { dataCollectRepository.reportLog(fileUrl = it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { uiState.value = LoadState.Progress(3) }
            .doOnComplete { uiState.value = LoadState.Done(3) }
            .doOnError { uiState.value = LoadState.Failure(3, it) }
            .doFinally { uiState.value = LoadState.Idle }
            .subscribe(ApiSubscriber.create())
    }

    fun logout() {
        accountRepository.logout()
            .doOnSubscribe { uiState.value = LoadState.Progress(1) }
            .doOnComplete { uiState.value = LoadState.Done(1) }
            .doOnError { uiState.value = LoadState.Failure(1, it) }
            .doFinally { uiState.value = LoadState.Idle }
            .subscribe(ApiSubscriber.create())
    }
}
