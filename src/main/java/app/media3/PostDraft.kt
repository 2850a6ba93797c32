package app.media3

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.context.AppContextHolder
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream

/**
 * 发帖草稿：标题、内容、活动标签（coverPath 存的是所选标签 id）、图片或一个视频。
 * PublishPostViewModel 持有它并在每次修改后重新赋值通知观察者。
 */
class PostDraft {
    var title: String = ""
    var content: String = ""

    /**
     * The id of the selected activity tag, or "" for none.
     */
    var coverPath: String = ""
    val images: MutableList<UploadImage> = mutableListOf()
    var video: UploadVideo? = null

    /**
     * An image of the draft. isSelected tells where it came from: true for the recorder's own
     * photos, false for the gallery. description holds the uploaded URL once it is uploaded.
     */
    class UploadImage(val isSelected: Boolean, val localMedia: LocalMedia) {
        var description: String = ""
    }

    /**
     * The draft's video. Size and duration are read from the file, and the first frame is saved as
     * its thumbnail, so this is built off the main thread. title and description hold the uploaded
     * video and thumbnail URLs.
     */
    class UploadVideo(val file: File) {
        var title: String = ""
        var description: String = ""
        val width: Int
        val height: Int

        /**
         * Whole seconds.
         */
        val duration: Int
        val thumbnailPath: String

        init {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file.absolutePath)
                width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                duration = ((retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000L).toInt()
                val thumb = File(AppContextHolder.getAppContext().cacheDir, file.nameWithoutExtension + "_thumb.jpg")
                retriever.getFrameAtTime(0)?.let { frame ->
                    FileOutputStream(thumb).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }
                thumbnailPath = thumb.absolutePath
            } finally {
                retriever.release()
            }
        }
    }
}
