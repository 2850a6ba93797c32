package app.datacollect

import android.media.MediaMetadataRetriever
import androidx.exifinterface.media.ExifInterface
import ext.logInfo
import ext.logVerbose
import java.io.File
import video.FFmpegManager

/** 视频帧提取类 */
class VideoFrameExtractor {

    private val mediaHelper = FFmpegManager.getInstance()
    private var outputDirectory: String? = null
    private var rotation: Int? = null
    private var exifOrientation = "1"

    companion object {
        private const val TAG = "DataCollectImageCaptureHelper"
    }

    /**
     * Returns false on any failure, including an unreadable source or an output path that exists
     * as a file.
     */
    fun extractVideo(videoPath: String, outputDir: String): Boolean {
        return try {
            val mRetriever = MediaMetadataRetriever()
            try {
                mRetriever.setDataSource(videoPath)

                rotation = mRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    ?.let {
                        it.toIntOrNull()
                    }

                val duration = mRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.let { it.toLongOrNull() }

                logVerbose(TAG, "video rotation[$rotation]")
                logVerbose(TAG, "video duration[$duration]")

                // Maps rotation degrees to EXIF orientation: 90 to 6, 180 to 3, 270 to 8; anything
                // else, including missing metadata, to 1.
                exifOrientation = when (rotation) {
                    90 -> "6"
                    180 -> "3"
                    270 -> "8"
                    else -> "1"
                }
            } finally {
                mRetriever.release()
            }

            val dir = File(outputDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            if (!dir.isDirectory) {
                throw IllegalArgumentException("output dir is a file not a directory")
            }

            // Set only after the directory is known to exist.
            outputDirectory = outputDir

            mediaHelper.configure(videoPath, outputDir)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns an empty string when no frame file is produced or any step throws.
     */
    fun getFrameAt(startMillis: Long, endMillis: Long): String {
        return try {
            // The frame time is the offset between the two values; e.g. 1000 and 4500 give 3500.
            val timeStamp = endMillis - startMillis
            val imagePath = mediaHelper.extractImage(timeStamp) ?: ""
            val file = File(imagePath)
            if (!file.exists()) {
                throw RuntimeException("get frame failed")
            } else {
                // 写入图片方向信息
                writeExif(file)
                file.absolutePath
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun release() {
        try {
            mediaHelper.release()
        } catch (e: Exception) {
            logInfo(TAG, "release mMediaRetriever occured error ", e)
        }
        outputDirectory = null
    }

    /**
     * A failed EXIF write is only logged; the frame path is still returned.
     */
    private fun writeExif(file: File) {
        try {
            val exif = ExifInterface(file)
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation)
            exif.saveAttributes()
        } catch (e: Exception) {
            logInfo(TAG, "write exif failed", e)
        }
    }

}
