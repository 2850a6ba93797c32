/*
 * Holds the media rows, grouped by day under date-title rows, in mediaListLiveData, and changes
 * them through paging, selection, deletion and export. Each change copies the current list value,
 * swaps the changed rows for newly built MediaManageEntity objects instead of mutating them, and
 * sets the new list on the main thread. Database paging, deleting through MediaEntityDao and
 * copying files run as RxJava Singles on the io scheduler. They report progress, error and done to
 * StatusViewModel under a status code and end with setIdle. Selection, deletion and export return
 * at once while the list value is null, so loadMedia has to fill it first.
 */
package app.media.manage

import android.net.Uri
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import app.core.ApiSubscriber
import app.database.DatabaseHolder
import app.media2.FileUtil
import app.ui.StatusViewModel
import app.wechat.MediaEntityDao
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.entity.local.MediaManageData
import com.pelreza.escort.ui.base.ViewStateError
import ext.logInfo
import java.io.File
import java.util.Calendar
import java.util.Locale
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ManageImageViewModel : StatusViewModel() {
    /**
     * Passed as the first argument of every observePage query in loadMedia.
     */
    private val mediaType = 1

    /**
     * Taken from the Uri given to exportToUri, and null when that call has no Uri.
     */
    private var currentPath: String? = null
    val displayPath: String
        get() {
            val sb = StringBuilder()
            // Drops the part before the first colon and joins the rest without colons, e.g.
            // "/tree/primary:DCIM/Out" gives "DCIM/Out" and "a:b:c" gives "bc"; a null path gives
            // an empty string.
            currentPath?.split(":")?.forEachIndexed { index, s ->
                if (index != 0) {
                    sb.append(s)
                }
            }
            return sb.toString()
        }

    val mediaListLiveData = MutableLiveData<List<MediaManageData>>()
    /**
     * Set by loadMedia to true only when the last page came back with exactly PAGE_SIZE rows.
     */
    val hasMoreLiveData = MutableLiveData(false)
    val checkedCount: Int
        get() {
            // Counts only entity rows, so date titles are ignored; 0 before the first load.
            return mediaListLiveData.value?.asSequence()?.filterIsInstance<MediaManageData.MediaManageEntity>()
                ?.count { it.checked } ?: 0
        }


    /**
     * Rebuilds every entity row from its media with the given checked flag, so other entity state
     * is not copied over; title rows are kept as they are.
     */
    fun selectAll(checked: Boolean) {
        val old = mediaListLiveData.value?.toMutableList() ?: return
        Single.just(old)
            .subscribeOn(Schedulers.io())
            .map { oldLiveData ->
                oldLiveData.map {
                    if (it is MediaManageData.MediaManageEntity) {
                        val new = MediaManageData.MediaManageEntity(it.media)
                        new.checked = checked
                        return@map new
                    } else {
                        return@map it
                    }
                }.toMutableList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Reported under STATUS_CHECK, while the rebuilt list is only set on the main
                // thread after the io work.
                setProgress(STATUS_CHECK)
            }
            .doOnSuccess {
                mediaListLiveData.value = it
            }
            .doOnError {
                setError(STATUS_CHECK, it)
            }
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }

    fun toggleChecked(media: MediaManageData.MediaManageEntity) {
        val old = mediaListLiveData.value?.toMutableList() ?: return
        // Matched by filePath, so the caller's object need not be the instance in the list; with
        // duplicate paths only the first is changed.
        val index = old.indexOfFirst {
            it is MediaManageData.MediaManageEntity
                    && it.media.filePath == media.media.filePath
        }
        if (index != -1) {
            val current = old[index] as MediaManageData.MediaManageEntity
            // A fresh entity leaves the previous list's object untouched, so the new list differs
            // from the old one by reference.
            val updated = MediaManageData.MediaManageEntity(current.media).apply {
                checked = !current.checked
                isLastClickItem = current.isLastClickItem
            }
            old.removeAt(index)
            old.add(index, updated)
            mediaListLiveData.value = old
        }
    }

    fun markLastClicked(media: MediaManageData.MediaManageEntity) {
        val old = mediaListLiveData.value?.toMutableList() ?: return
        // Clears the old marker in the same copy without posting, so the list is set only once
        // with both changes.
        clearLastClicked(old, false)
        val index = old.indexOfFirst {
            it is MediaManageData.MediaManageEntity && it.media.filePath == media.media.filePath
        }
        if (index != -1) {
            val current = old[index] as MediaManageData.MediaManageEntity
            val updated = MediaManageData.MediaManageEntity(current.media).apply {
                checked = current.checked
                isLastClickItem = true
            }
            old.removeAt(index)
            old.add(index, updated)
            mediaListLiveData.value = old
        }
    }

    /**
     * Edits the given list in place; with no list it works on a copy of the live value and posts
     * it only when post is true.
     */
    private fun clearLastClicked(old: MutableList<MediaManageData>? = null, post: Boolean = true) {
        // Returns when there is neither a given list nor a live value.
        val real = old ?: mediaListLiveData.value?.toMutableList() ?: return
        val index = real.indexOfFirst {
            it is MediaManageData.MediaManageEntity && it.isLastClickItem
        }
        if (index != -1) {
            val lastClicked = real[index] as MediaManageData.MediaManageEntity
            val updated = MediaManageData.MediaManageEntity(lastClicked.media).apply {
                checked = lastClicked.checked
                isLastClickItem = false
            }
            real.removeAt(index)
            real.add(index, updated)
            if (post) {
                mediaListLiveData.value = real
            }
        }
    }

    fun deleteSelected() {
        val old = mediaListLiveData.value?.toMutableList() ?: return
        Single.just(old)
            .subscribeOn(Schedulers.io())
            .map { oldLiveData ->
                val hasLockedFile = oldLiveData.asSequence()
                    .filterIsInstance<MediaManageData.MediaManageEntity>()
                    .any { it.checked && it.media.isLocked() }
                // Any checked locked file aborts before anything is deleted.
                if (hasLockedFile) {
                    throw ViewStateError(STATUS_DELETE, "选中文件有已上锁的文件，无法删除，请手动解锁后删除")
                }
                var allSuccess = true
                // Walks backwards so removeAt(i) shifts only rows already visited.
                for (i in oldLiveData.lastIndex downTo 0) {
                    val item = oldLiveData[i]
                    if (item is MediaManageData.MediaManageEntity && item.checked) {
                        if (item.media.isLocked()) {
                            continue
                        }
                        val updateMedia = MediaEntity(item.media)
                        try {
                            MediaEntityDao.deleteMedia(updateMedia)
                            // A row leaves the list only after deleteMedia returns without
                            // throwing.
                            oldLiveData.removeAt(i)
                        } catch (e: Exception) {
                            logInfo("ManageImageViewModel", "update media lock state failed", e)
                            allSuccess = false
                        }
                    }
                }
                // The shortened list is set only when every deletion succeeded; otherwise the
                // error goes to setError instead.
                if (!allSuccess) {
                    throw ViewStateError(STATUS_DELETE, "部分文件删除失败，请稍后重试")
                }
                return@map oldLiveData
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(STATUS_DELETE)
            }
            .doOnSuccess {
                mediaListLiveData.value = it
            }
            .doOnSuccess {
                // Runs after the list above is set, so done is reported on the updated list.
                setDone(STATUS_DELETE)
            }
            .doOnError {
                setError(STATUS_DELETE, it)
            }
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Returns local midnight of the same day in the default time zone, e.g. a time of 14:35:20.123
     * becomes 00:00:00.000 of that date.
     */
    private fun startOfDay(timestamp: Long): Long {
        val cal = Calendar.getInstance(Locale.getDefault())
        cal.timeInMillis = timestamp
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    /**
     * With more, keeps the loaded entities and pages on from the oldest one; without it, starts
     * from the current time and drops the earlier rows.
     */
    fun loadMedia(more: Boolean = true) {
        Single.create<List<MediaManageData.MediaManageEntity>> { emitter ->
            val selectedMedia = if (more) {
                // Sorted newest first so lastOrNull below is the oldest loaded row and gives the
                // page start.
                mediaListLiveData.value?.filterIsInstance<MediaManageData.MediaManageEntity>()
                    ?.sortedByDescending { it.media.startTimestamp }
                    ?: emptyList()
            } else {
                emptyList()
            }
            emitter.onSuccess(selectedMedia)
        }.flatMap { selectedMedia ->
            val start = selectedMedia.lastOrNull()?.media?.startTimestamp
                ?: System.currentTimeMillis()
            DatabaseHolder.getDatabase().mediaDao().observePage(mediaType, -1, start, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // A full page of 20 sets true, while 15 rows would set false.
                    hasMoreLiveData.value = it.size == PAGE_SIZE
                }
                .observeOn(Schedulers.io())
                .map { list -> list.map { MediaManageData.MediaManageEntity(it) } }
                .map { mediaList ->
                    val temp = ArrayList(selectedMedia)
                    // Earlier rows come first, then the new page; the order is rebuilt by the
                    // grouping below.
                    temp.addAll(mediaList)
                    temp
                }
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { list ->
                // group by day, newest day first, each day preceded by a date title
                val map = HashMap<Long, ArrayList<MediaManageData.MediaManageEntity>>()
                for (item in list) {
                    // Rows at 09:00 and 21:00 on the same day share one key, their midnight.
                    val key = startOfDay(item.media.startTimestamp)
                    map.getOrPut(key) { arrayListOf() }.add(item)
                }
                val result = ArrayList<MediaManageData>()
                // Days go newest first, each led by a DateTitleEntity holding its midnight
                // timestamp and followed by its rows, newest first.
                for (key in map.keys.sortedDescending()) {
                    val list = map[key]
                    if (list.isNullOrEmpty()) continue
                    result.add(MediaManageData.DateTitleEntity(key))
                    val itemList = list.sortedByDescending { it.media.startTimestamp }
                    result.addAll(itemList)
                }
                result
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(STATUS_LOAD)
            }
            .doOnSuccess {
                mediaListLiveData.value = it
            }
            .doOnError {
                setError(STATUS_LOAD, it)
            }
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * With a Uri, copies each checked file into that document tree and reports STATUS_EXPORT2;
     * without one, calls FileUtil.isInDocumentTree for each and reports STATUS_EXPORT.
     */
    fun exportToUri(uri: Uri? = null) {
        val isUserSelect = uri == null
        currentPath = uri?.path
        val old = mediaListLiveData.value?.toMutableList() ?: return
        Single.just(old)
            .subscribeOn(Schedulers.io())
            .map { oldLiveData ->
                val selectedFiles = oldLiveData
                    .filterIsInstance<MediaManageData.MediaManageEntity>()
                    .filter { it.checked }
                    .map { it.media }
                // Sums the sizes of the checked files and compares them with the free space of the
                // data directory before anything is copied.
                val totalSize = selectedFiles.sumOf { File(it.filePath).length() }
                val available = Environment.getDataDirectory().freeSpace
                if (totalSize > available) {
                    throw ViewStateError(STATUS_EXPORT, "可用空间不足，请清理后再试")
                }

                var allSuccess = true
                for (i in oldLiveData.indices) {
                    val item = oldLiveData[i]
                    if (item is MediaManageData.MediaManageEntity && item.checked) {
                        val updateMedia = MediaEntity(item.media)
                        try {
                            if (isUserSelect) {
                                FileUtil.isInDocumentTree(updateMedia.filePath)
                            } else {
                                FileUtil.copyToDocumentTree(updateMedia.filePath, uri!!)
                            }
                            // Rows that passed are replaced by an entity rebuilt from the copied
                            // media.
                            oldLiveData[i] = MediaManageData.MediaManageEntity(updateMedia)
                        } catch (e: Exception) {
                            logInfo("ManageImageViewModel", "update media lock state failed", e)
                            allSuccess = false
                        }
                    }
                }
                // One failure fails the whole export, so the list is set only when every checked
                // file passed.
                if (!allSuccess) {
                    throw ViewStateError(STATUS_EXPORT, "部分文件导出失败")
                }
                return@map oldLiveData
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setProgress(STATUS_EXPORT)
            }
            .doOnSuccess {
                mediaListLiveData.value = it
            }
            .doOnSuccess {
                // The done code tells the UI whether a Uri was given.
                setDone(if (isUserSelect) STATUS_EXPORT else STATUS_EXPORT2)
            }
            .doOnError {
                setError(STATUS_EXPORT, it)
            }
            .doFinally {
                setIdle()
            }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * Status codes name the operation that StatusViewModel reports; PAGE_SIZE is the row count
     * each observePage call asks for.
     */
    companion object {
        private const val STATUS_LOAD = 1
        private const val STATUS_CHECK = 2
        private const val STATUS_EXPORT = 3
        private const val STATUS_DELETE = 4
        private const val STATUS_EXPORT2 = 5
        private const val PAGE_SIZE = 20
    }

}
