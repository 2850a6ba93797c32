package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 文件管理页面共享状态：编辑模式、当前数据源，由 FileManagerActivity 与其两个页面共用
 */
class FileManagerViewModel : ViewModel() {

    /**
     * Starts outside edit mode; the toolbar's edit action flips it.
     */
    val editMode = MutableLiveData(false)

    /**
     * The source the pager shows: 100 for the video page (where it opens), 101 for the image page.
     * The video page loads when it reads 100.
     */
    val refreshCommand = MutableLiveData(100)

    /**
     * Load progress of the image source in percent; the image page loads when it reads 100.
     */
    val progress = MutableLiveData<Int>()

    fun observableEditMode(): LiveData<Boolean> = editMode

    fun toggleEditMode() {
        editMode.value = editMode.value != true
    }

    fun switchSource(source: Int) {
        refreshCommand.value = source
        if (source == 101) {
            progress.value = 100
        }
    }
}
