package app.media3

import android.database.Cursor
import app.context.AppContextHolder
import app.media2.FileUtil
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnQueryAlbumListener
import com.luck.picture.lib.interfaces.OnQueryAllAlbumListener
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import com.luck.picture.lib.loader.IBridgeMediaLoader
import java.io.File

/**
 * PictureSelector 的媒体加载器：只列出行车记录仪自己的文件，isCamera 为 true 时是录像目录的视频，
 * 否则是抓拍目录的图片；新的在前，一个相册。
 */
class LocalMediaLoader(private val isCamera: Boolean) : IBridgeMediaLoader(
    AppContextHolder.getAppContext(),
    SelectorProviders.getInstance().selectorConfig
) {

    private fun files(): List<File> {
        val dirs = if (isCamera) FileUtil.getVideoDirs() else FileUtil.getWorkImageDirs()
        return dirs.flatMap { File(it).listFiles()?.toList() ?: emptyList() }
            .filter { it.isFile && !it.name.startsWith(".") }
            .sortedByDescending { it.lastModified() }
    }

    private fun media(file: File): LocalMedia = LocalMedia.generateLocalMedia(context, file.absolutePath).apply {
        bucketId = BUCKET_ID
    }

    private fun folder(list: List<File>) = LocalMediaFolder().apply {
        bucketId = BUCKET_ID
        folderName = if (isCamera) "行车视频" else "抓拍图片"
        folderTotalNum = list.size
        firstImagePath = list.firstOrNull()?.absolutePath
        data = ArrayList(list.map { media(it) })
    }

    override fun getAlbumFirstCover(bucketId: Long): String? = files().firstOrNull()?.absolutePath

    override fun loadAllAlbum(query: OnQueryAllAlbumListener<LocalMediaFolder>) {
        query.onComplete(listOf(folder(files())))
    }

    /**
     * Pages count from 1; hasMore is true while files remain after this page.
     */
    override fun loadPageMediaData(
        bucketId: Long, page: Int, pageSize: Int, query: OnQueryDataResultListener<LocalMedia>
    ) {
        val all = files()
        val from = ((page - 1) * pageSize).coerceIn(0, all.size)
        val to = (from + pageSize).coerceAtMost(all.size)
        query.onComplete(ArrayList(all.subList(from, to).map { media(it) }), to < all.size)
    }

    override fun loadOnlyInAppDirAllMedia(query: OnQueryAlbumListener<LocalMediaFolder>) {
        query.onComplete(folder(files()))
    }

    // Files are listed from the directories, not queried from MediaStore.
    override fun getSelection(): String? = null

    override fun getSelectionArgs(): Array<String>? = null

    override fun getSortOrder(): String? = null

    override fun parseLocalMedia(data: Cursor, isUsePool: Boolean): LocalMedia? = null

    private companion object {
        const val BUCKET_ID = -2L
    }
}
