/*
 * Holds a paged, date-grouped list of media rows for a management screen and runs bulk actions on
 * the checked rows. Data flows from loadPage, which appends a database page after the oldest row
 * already shown, through groupMediaByDate, which puts a DateTitleEntity before each day's rows,
 * into mediaList on the main thread. Row edits never change an entry in place: each puts a fresh
 * MediaManageEntity at the same index of a list copy and publishes that copy. Reload, check-all,
 * lock, delete and export do their work on a new thread, report through numeric status codes, and
 * end with setIdle.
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
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class ManageVideoViewModel : StatusViewModel() {
    private var queryType = 0
    /**
     * Set by exportToUri from the tree Uri's path and read by getExportPath; it becomes null when
     * exporting without a uri.
     */
    private var currentPath:String? = null
    private val mediaList = MutableLiveData<List<MediaManageData>>()
    /**
     * Only setSelectMode writes this, so it is 0 or 1; value 1 changes the paging query argument
     * and makes lockSelected drop changed rows instead of replacing them.
     */
    private val selectMode = MutableLiveData(0) // 选择模式
    /**
     * Set to true when the last page came back with exactly PAGE_SIZE rows, meaning another page
     * may follow.
     */
    private val hasMore = MutableLiveData(false)

    /**
     * selectMode
     */
    val selectModeLiveData: MutableLiveData<Int>
        get() = selectMode

    /**
     * hasMore
     */
    val hasMoreLiveData: MutableLiveData<Boolean>
        get() = hasMore

    /**
     * mediaList
     */
    val mediaListLiveData: MutableLiveData<List<MediaManageData>>
        get() = mediaList


    /**
     * Existing date titles are dropped first, so the input may already be grouped. Example: rows
     * at 10:00 and 18:00 on one day and 09:00 the day before give [title(later day), 18:00, 10:00,
     * title(earlier day), 09:00].
     */
    private fun groupMediaByDate(entities: List<MediaManageData>): List<MediaManageData> {
        // 过滤出实际的媒体实体（不是标题）
        val mediaEntities = entities.filterIsInstance<MediaManageData.MediaManageEntity>()

        // 按日期分组（只保留日期部分，忽略时间）
        val groupMap = HashMap<Long, MutableList<MediaManageData.MediaManageEntity>>()

        mediaEntities.forEach { entity ->
            val startOfDay = getStartOfDay(entity.media.startTimestamp)
            // The bucket for a day is created on the first row seen for that day.
            groupMap.getOrPut(startOfDay) { mutableListOf() }.add(entity)
        }

        // 构建分组后的列表
        val groupedList = mutableListOf<MediaManageData>()

        // Days are emitted newest first.
        groupMap.keys.sortedDescending().forEach { date ->
            val itemsInDate = groupMap[date]
            if (itemsInDate.isNullOrEmpty()) return@forEach

            // 添加日期标题
            groupedList.add(MediaManageData.DateTitleEntity(date))

            // 按时间排序（最新的在前）
            val sortedItems = itemsInDate.sortedByDescending { it.media.startTimestamp }
            groupedList.addAll(sortedItems)
        }

        return groupedList
    }

    /**
     * 获取一天的开始时间戳（00:00:00）
     */
    private fun getStartOfDay(timestamp: Long): Long {
        // Calendar.getInstance uses the default time zone, so day boundaries follow the device's
        // local midnight, not UTC.
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = timestamp
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 统计选中项数量
     */
    fun countCheckedItems(): Int {
        // Returns 0 before the first load; date titles are never counted.
        return mediaList.value?.count {it is MediaManageData.MediaManageEntity && it.checked} ?: 0
    }

    /**
     * 重新加载
     */
    fun reloadMedia(checkAll: Boolean) {
        // With checkAll false this starts again from the newest page; with true it keeps the shown
        // rows and appends the next page. Querying and grouping run off the main thread, and the
        // LiveData is set only after switching back to the main thread.
        loadPage(checkAll)
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .map { groupMediaByDate(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(1) }
            .doOnSuccess { mediaList.value = it }
            .doOnError { setError(1, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * 替换媒体
     */
    fun replaceMedia(mediaEntity: MediaEntity) {
        // Rows are matched by filePath; the checked and last-click flags of the old row are
        // carried over so replacing media keeps the selection. It does nothing before the first
        // load or when no row has that path.
        val currentList = mediaList.value ?: return
        val mutableList = currentList.toMutableList()
        val index = mutableList.indexOfFirst {
            it is MediaManageData.MediaManageEntity &&
                    it.media.filePath == mediaEntity.filePath
        }
        if (index == -1) {
            return
        }
        val oldEntity = mutableList[index] as MediaManageData.MediaManageEntity
        val newEntity = MediaManageData.MediaManageEntity(mediaEntity)
        newEntity.isLastClickItem = oldEntity.isLastClickItem
        newEntity.checked = oldEntity.checked
        mutableList.removeAt(index)
        mutableList.add(index, newEntity)
        mediaList.value = mutableList
    }

    /**
     * 加载数据流
     */
    private fun loadPage(checkAll: Boolean): Single<List<MediaManageData>> {
        // Because the elvis chain binds to the else branch, checkAll true yields the shown
        // entities without titles, newest first, and checkAll false yields an empty list.
        return Single.create<List<MediaManageData>> { emitter ->
            val oldList = if(!checkAll)  emptyList() else mediaList.value
                ?.filterIsInstance<MediaManageData.MediaManageEntity>()
                ?.sortedByDescending { it.media.startTimestamp }
                ?:emptyList()
            emitter.onSuccess(oldList)
        }.flatMap { oldList ->
            val lastEntity = oldList.lastOrNull() as MediaManageData.MediaManageEntity?
            val currentCursor = lastEntity?.media?.startTimestamp ?: System.currentTimeMillis()
            // A mode of 1 is passed as 1; any other value, including 0 or null, is passed as -1.
            val selectMode = if (selectMode.value == 1) 1 else -1
            // hasMore is written on the main thread, then work moves back to a new thread for the
            // mapping steps.
            DatabaseHolder
                    .getDatabase()
                    .mediaDao()
                    .observePage(queryType, selectMode, currentCursor, PAGE_SIZE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { list ->
                        hasMore.value = list.size == PAGE_SIZE
                    }
                    .observeOn(Schedulers.newThread())
                    .map  { list ->
                        list.map { MediaManageData.MediaManageEntity(it) }
                    }
                    .map {
                        // The new page goes after the kept rows; the result is still ungrouped and
                        // callers group it.
                        oldList + it
                    }
        }
    }

    /**
     * 设置选择模式
     */
    fun setSelectMode(selectMode: Int) {
        // Any value other than 1 becomes 0.
        val newSelectMode = when (selectMode) {
            1 -> 1
            else -> 0
        }
        // 如果当前模式已经是指定模式，则不做任何操作
        if (this.selectMode.value == newSelectMode) {
            return
        }
        this.selectMode.value = newSelectMode
        // A changed mode changes the query filter, so the list restarts from the first page.
        reloadMedia(false)
    }

    /**
     * 上锁/解锁
     */
    fun lockSelected(isLocked: Boolean) {
        val currentList = mediaList.value ?: return
        // All edits go to this copy; mediaList changes only when the whole chain succeeds.
        val mutableList = currentList.toMutableList()
        // 更新选中项的锁定状态
        Single.just(mutableList)
            .subscribeOn(Schedulers.newThread())
            .map {
                var updatesSuccess = true
                // Walking indices backwards keeps removeAt from shifting entries not yet visited.
                mutableList.indices.reversed().forEach { index ->
                    val item = mutableList[index]
                    if (item is MediaManageData.MediaManageEntity && item.checked) {
                        if (item.media.isLocked() != isLocked) {
                            // The media is copied before its lock flag changes, so the entity
                            // still shown is not altered before publish.
                            val media = MediaEntity(item.media)
                            media.setLocked(isLocked)
                            // 更新数据库
                            try {
                                DatabaseHolder.getDatabase().mediaDao().insert(media)
                                // 选择模式为1时移除该项，否则替换为更新后的项
                                if(selectMode.value != 1) {
                                    mutableList[index] = MediaManageData.MediaManageEntity(media)
                                } else {
                                    mutableList.removeAt(index)
                                }
                            } catch (e: Exception) {
                                updatesSuccess = false
                                logInfo("ManageVideoViewModel", "update media lock state failed", e)
                            }
                        }
                    }
                }
                // Any failed row fails the chain with code 3; rows already written stay written,
                // but the edited list is not published.
                if (!updatesSuccess) {
                    throw ViewStateError(3, "部分文件操作失败，请稍后重试")
                }
                mutableList
            }
            .flatMap { items ->
                val count = items.count { it is MediaManageData.MediaManageEntity }
                // With fewer than PAGE_SIZE entities left, the edited list is discarded and the
                // first page is reloaded so the screen refills. Example: 20 rows shown, 4 removed
                // in mode 1, 16 < 20, so a reload runs.
                if (count < PAGE_SIZE) {
                    loadPage(false)
                } else {
                    Single.just(items)
                }
            }
            .map { items ->
                groupMediaByDate(items)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { mediaList.value = it }
            .doOnSuccess { setDone(3) }
            .doOnError { setError(3, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * 设置是否全选
     */
    fun setCheckedAll(newChecked: Boolean) {
        val currentList = mediaList.value ?: return
        val mutableList = currentList.toMutableList()
        // 在子线程中更新所有项的选中状态
        Single.just(mutableList)
            .subscribeOn(Schedulers.newThread())
            .map {
                // Each entity is rebuilt from its media with only the checked flag set;
                // isLastClickItem is not copied over.
                mutableList.indices.forEach { index ->
                    val item = mutableList[index]
                    if (item is MediaManageData.MediaManageEntity) {
                        val media = MediaManageData.MediaManageEntity(item.media)
                        media.checked = newChecked
                        mutableList[index] = media
                    }
                }
                mutableList
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(2) }
            .doOnSuccess { mediaList.value = it }
            .doOnSuccess { setDone(2) }
            .doOnError { setError(2, it) }
            .doFinally { setIdle() }.subscribe(ApiSubscriber.create())
    }

    /**
     * 更新选中项
     */
    fun toggleItem(mediaItem: MediaManageData.MediaManageEntity) {
        val currentList = mediaList.value ?: return
        val mutableList = currentList.toMutableList()
        // 更新选中状态
        val index = mutableList.indexOfFirst {it is MediaManageData.MediaManageEntity && it.media.filePath == mediaItem.media.filePath }
        if (index == -1) {
            return
        }
        val oldEntity = mutableList[index] as MediaManageData.MediaManageEntity
        val newEntity = MediaManageData.MediaManageEntity(oldEntity.media)
        newEntity.checked = !oldEntity.checked
        newEntity.isLastClickItem = oldEntity.isLastClickItem
        mutableList.removeAt(index)
        mutableList.add(index,newEntity)
        mediaList.value = mutableList
    }

    /**
     * 选中项目
     */
    fun selectItem(mediaEntity: MediaManageData.MediaManageEntity) {
        // The previous last-click mark is cleared on the same copy without publishing, then the
        // target is marked, so both changes reach observers in one update. If the target is not
        // found, the cleared copy is discarded and nothing changes.
        val currentList = mediaList.value ?: return
        val mutableList = currentList.toMutableList()
        // 清理之前点击过的
        clearLastClickItem(mutableList, false)
        // 更新选中状态
        val index = mutableList.indexOfFirst {it is MediaManageData.MediaManageEntity && it.media.filePath == mediaEntity.media.filePath }
        if (index == -1) {
            return
        }
        val oldEntity = mutableList[index] as MediaManageData.MediaManageEntity
        val newEntity = MediaManageData.MediaManageEntity(oldEntity.media)
        newEntity.checked = oldEntity.checked
        newEntity.isLastClickItem = true
        mutableList.removeAt(index)
        mutableList.add(index,newEntity)
        mediaList.value = mutableList
    }

    /**
     * 清除最后点击项的标记
     */
    fun clearLastClickItem(mutableList: MutableList<MediaManageData>? = null, notify: Boolean = true) {
        // Edits the caller's list when given, otherwise a copy of the current value; returns
        // quietly when neither exists.
        val list = mutableList ?: mediaList.value?.toMutableList() ?: return
        val index = list.indexOfFirst {it is MediaManageData.MediaManageEntity && it.isLastClickItem }
        if (index == -1) {
            return
        }
        val oldEntity = list[index] as MediaManageData.MediaManageEntity
        val newEntity = MediaManageData.MediaManageEntity(oldEntity.media)
        newEntity.checked = oldEntity.checked
        newEntity.isLastClickItem = false

        list.removeAt(index)
        list.add(index,newEntity)
        // Passing notify false lets a caller batch this change with its own edits and publish
        // once.
        if(notify) {
            mediaList.value = list
        }
    }

    /**
     * 移除选中项
     */
    fun deleteSelected() {
        val currentList = mediaList.value ?: return
        val mutableList = currentList.toMutableList()
        // 在子线程中删除选中项
        Single.just(mutableList)
            .subscribeOn(Schedulers.newThread())
            .map {
                // A checked locked row aborts with code 5 before any deletion starts.
                if(mutableList.any { it is MediaManageData.MediaManageEntity && it.checked && it.media.isLocked() }) {
                    // 如果有锁定的文件，则不能删除
                    throw ViewStateError(5, "选中文件有已上锁的文件，无法删除，请手动解锁后删除")
                }
                var deleteSuccess = true
                // Backwards iteration keeps removeAt from shifting unvisited indices.
                mutableList.indices.reversed().forEach { index ->
                    val item = mutableList[index]
                    if (item is MediaManageData.MediaManageEntity) {
                        if(item.checked && !item.media.isLocked()) {
                            val media = MediaEntity(item.media)
                            try {
                                MediaEntityDao.deleteMedia(media)
                                mutableList.removeAt(index)
                            } catch (e: Exception) {
                                deleteSuccess = false
                                logInfo("ManageVideoViewModel", "update media lock state failed", e)
                            }
                        }
                    }
                }
                // Any failed deletion fails the chain with code 5 and the edited list is not
                // published.
                if (!deleteSuccess) {
                    throw ViewStateError(5, "部分文件删除失败，请稍后重试")
                }
                mutableList
            }
            .flatMap { items ->
                val count = items.count { it is MediaManageData.MediaManageEntity }
                // Same refill rule as lockSelected: under PAGE_SIZE entities left triggers a fresh
                // first-page load.
                if (count < PAGE_SIZE) {
                    loadPage(false)
                } else {
                    Single.just(items)
                }
            }
            .map { items ->
                groupMediaByDate(items)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setProgress(5) }
            .doOnSuccess { mediaList.value = it }
            .doOnSuccess { setDone(5) }
            .doOnError { setError(5, it) }
            .doFinally { setIdle() }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * 导出选中视频
     */
    fun exportToUri(uri: Uri? = null) {
        // No uri selects the FileUtil.isDocumentReadable path and done code 4; a uri selects
        // existsInDocumentTree and done code 6.
        val isG = uri == null
        val treeUri = uri
        currentPath = treeUri?.path
        val currentList = mediaList.value ?: return
        val mutableList = currentList.toMutableList()
        Single.just(mutableList)
                .subscribeOn(Schedulers.newThread())
                .map { items ->
                    val checkedItems = items
                        .filterIsInstance<MediaManageData.MediaManageEntity>()
                        .filter { it.checked }
                    val all = checkedItems.map { it.media }
                    // 计算所有选中文件的总大小
                    val totalSize = all.sumOf { File(it.filePath).length() }

                    // 获取存储设备剩余可用空间
                    val freeSpace = Environment.getDataDirectory().freeSpace

                    // 检查总大小是否超过剩余空间
                    if (totalSize > freeSpace) {
                        throw ViewStateError(4, "可用空间不足，请清理后再试")
                    }

                    var complete = true
                    // Items here is the copy; each checked entity is replaced by a new entity
                    // built from a copy of its media.
                    items.indices.forEach { index ->
                        val item = items[index]
                        if(item !is MediaManageData.MediaManageEntity) {
                            return@forEach
                        }
                        if(!item.checked) {
                            return@forEach
                        }
                        val media = MediaEntity(item.media)
                        try {
                            if (isG) {
                                FileUtil.isDocumentReadable(media.filePath)
                            } else {
                                // treeUri is non-null here because isG is false only when a uri
                                // was given.
                                FileUtil.existsInDocumentTree(media.filePath, treeUri!!)
                            }
                            items[index] = MediaManageData.MediaManageEntity(media)
                        } catch (e: Exception) {
                            complete = false
                            logInfo("ManageVideoViewModel", "update media lock state failed", e)
                        }
                    }
                    // A failure on any row fails the chain with code 4 after all rows were tried,
                    // and the list is not published.
                    if (!complete) {
                        throw ViewStateError(4, "部分文件导出失败")
                    }
                    items
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setProgress(4) }
                .doOnSuccess { mediaList.value = it }
                .doOnSuccess { setDone(if(isG) 4 else 6) }
                .doOnError { setError(4, it) }
                .doFinally { setIdle() }
                .subscribe(ApiSubscriber.create())
    }

    /**
     * 拼接导出路径按冒号分割后除第一段外的部分
     */
    fun getExportPath(): String {
        // Drops the segment before the first colon and joins the rest without separators. Example:
        // "/tree/primary:Movies/Out" gives "Movies/Out", and "a:b:c" gives "bc". Returns an empty
        // string when currentPath is null.
        return buildString {
            currentPath?.split(":")?.forEachIndexed { index, part ->
                if (index != 0) {
                    append(part)
                }
            }
        }
    }

    companion object {
        /**
         * Serves as the page length passed to the query, the full-page test for hasMore, and the
         * refill threshold after lock and delete.
         */
        private const val PAGE_SIZE = 20
    }
}
