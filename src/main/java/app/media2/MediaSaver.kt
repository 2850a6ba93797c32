/*
 * Copies a local image or video into shared storage and can also pull a preview frame from a
 * video. A file goes either into a document tree the user picked or into the MediaStore gallery.
 * Tree saves create a new document and stream the bytes with copyStream. Gallery saves run in a
 * fixed order: build a ContentValues row, insert it, stream the bytes with copyStream, then call a
 * companion notify method. On Q and later the notify call clears IS_PENDING; on older versions it
 * writes the size and broadcasts a scan request. Each saved name is FILE_PREFIX, an underscore and
 * the current epoch milliseconds, with a .jpg or .mp4 extension.
 */
package app.media2

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.documentfile.provider.DocumentFile

import app.context.AppContextHolder

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.net.URLConnection

class MediaSaver {
    /**
     * On Q and later this returns a path relative to the volume, such as DCIM plus FOLDER_NAME
     * plus fileName, for use as RELATIVE_PATH; an empty fileName gives just the folder with a
     * trailing separator. Below Q it returns an absolute path under the public DCIM directory for
     * the DATA column.
     */
    fun getSavePath(fileName: String): String {
        val target: String
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Environment.DIRECTORY_DCIM + File.separator + FOLDER_NAME + File.separator + fileName
        } else {
            val saveDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), FOLDER_NAME)
            // Creates the folder before its path is handed to MediaStore; the returned flag is
            // ignored, and it is false when the folder already exists.
            saveDir.mkdirs()
            target = saveDir.absolutePath + File.separator + fileName
            target
        }
    }

    /**
     * Looks up the type from the extension of the source file name using the JDK file-name map,
     * and returns null for an unknown extension; the saved name's own .jpg or .mp4 extension plays
     * no part.
     */
    fun getMimeType(file: File): String? {
        val fileNameMap = URLConnection.getFileNameMap()
        return fileNameMap.getContentTypeFor(file.name)
    }

    /**
     * Checks the file with isValidVideo first, which opens and decodes it once, then opens it
     * again here; any exception gives null, and the retriever is always released.
     */
    fun getVideoThumbnail(videoPath: String, width: Int, height: Int): Bitmap? {
        if (!isValidVideo(videoPath)) {
            return null
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            // On O_MR1 and later, returns the sync frame closest to time zero, scaled to fit
            // within width by height while keeping its aspect ratio.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                return retriever.getScaledFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val options = MediaMetadataRetriever.BitmapParams()
                options.preferredConfig = Bitmap.Config.RGB_565
                return retriever.getFrameAtIndex(0, options)
            }
            // Fallback for older versions: a full-size frame at or near time zero.
            return retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /**
     * A video counts as valid only if the file exists, is non-empty and a frame at time zero can
     * be decoded; errors from the data source or decoder give false.
     */
    fun isValidVideo(path: String): Boolean {
        val videoFile = File(path)
        if (!videoFile.exists() || videoFile.length() == 0L) {
            return false
        }
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val frame = retriever.getFrameAtTime(0)
            frame != null
        } catch (e: Exception) {
            false
        } finally {
            retriever.release()
        }
    }

    /**
     * Returns false if the source is missing. Throws IOException if the tree URI cannot be wrapped
     * or the document cannot be created; otherwise returns the copyStream result.
     */
    @Throws(IOException::class)
    fun saveImageToTree(filePath: String, parentUri: Uri): Boolean {
        val file = File(filePath)
        if (!file.exists()) {
            return false
        }
        val fileName = "${FILE_PREFIX}_${System.currentTimeMillis()}.jpg"
        val mimeType = getMimeType(file)
        val context = AppContextHolder.getAppContext()
        val resolver = context.contentResolver
        val directory = DocumentFile.fromTreeUri(context, parentUri) ?: throw IOException("create file error.")
        // An unknown MIME type is passed as an empty string.
        val savedFile = directory.createFile(mimeType ?: "", fileName) ?: throw IOException("create file is null.")
        // If this returns null, the !! inside copyStream throws, and copyStream turns that into
        // false.
        val outputStream: OutputStream? = resolver.openOutputStream(savedFile.uri)
        val inputStream = FileInputStream(file)

        return copyStream(outputStream, inputStream)
    }

    /**
     * Returns false when the source is missing or the insert yields no URI; otherwise returns
     * whether the bytes were copied.
     */
    fun saveImageToGallery(filePath: String): Boolean {
        val file = File(filePath)
        if (!file.exists()) {
            return false
        }
        val fileName = "${FILE_PREFIX}_${System.currentTimeMillis()}.jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        val mimeType = getMimeType(file)
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        // MediaStore date columns take seconds, so 1700000000123 ms becomes 1700000000.
        val current = System.currentTimeMillis() / 1000
        values.put(MediaStore.Images.Media.DATE_ADDED, current)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, current)

        val imageUri: Uri
        // On Q and later the row is inserted as pending, with only the folder as its relative
        // path. Older versions need the full absolute file path in DATA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
            values.put(MediaStore.Images.Media.RELATIVE_PATH, getSavePath(""))
            imageUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            values.put(MediaStore.Images.Media.DATA, getSavePath(fileName))
            imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val context = AppContextHolder.getAppContext()
        val insertedUri = context.contentResolver.insert(imageUri, values) ?: return false
        val outputStream = context.contentResolver.openOutputStream(insertedUri)
        val inputStream = FileInputStream(file)

        // Notify runs even when the copy failed, so on Q and later the pending flag is still
        // cleared.
        val success = copyStream(outputStream, inputStream)
        // 通知媒体库更新
        val resolver = context.contentResolver
        // This File is only read below Q, where getSavePath returns an absolute path.
        notifyMediaScanned(insertedUri, context, resolver, File(getSavePath(""), fileName))
        return success
    }

    /**
     * Same flow as saveImageToTree, with an .mp4 name.
     */
    @Throws(IOException::class)
    fun saveVideoToTree(srcPath: String, parentUri: Uri): Boolean {
        val file = File(srcPath)
        if (!file.exists()) {
            return false
        }
        val fileName = "${FILE_PREFIX}_${System.currentTimeMillis()}.mp4"
        val mimeType = getMimeType(file)
        val activity = AppContextHolder.getAppContext()
        val resolver = activity.contentResolver
        val directory = DocumentFile.fromTreeUri(activity, parentUri) ?: throw IOException("create file error.")
        val savedFile = directory.createFile(mimeType ?: "", fileName) ?: throw IOException("create file is null.")
        val outputStream = resolver.openOutputStream(savedFile.uri)
        val inputStream = FileInputStream(file)
        return copyStream(outputStream, inputStream)
    }

    /**
     * Metadata is read before anything is inserted. A bad data source or a non-numeric value
     * throws out of this method after the retriever is released.
     */
    @Throws(FileNotFoundException::class)
    fun saveVideoToGallery(srcPath: String): Boolean {
        val file = File(srcPath)
        if (!file.exists()) {
            return false
        }

        val fileName = "${FILE_PREFIX}_${System.currentTimeMillis()}.mp4"
        val retriever = MediaMetadataRetriever()
        val wdisplay: Int?
        val hdisplay: Int?
        val duration: Int?
        try {
            retriever.setDataSource(file.absolutePath)

            // A missing metadata key gives null, and the column is then stored as null.
            wdisplay = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
            hdisplay = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
        } finally {
            retriever.release()
        }
        val mimeType = getMimeType(file)
        val values = ContentValues()
        values.put(MediaStore.Video.Media.TITLE, fileName)
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)

        // DATE_TAKEN is in milliseconds while the added and modified dates are in seconds.
        // Duration is stored only on Q and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val date = System.currentTimeMillis()
            values.put(MediaStore.Video.Media.DATE_ADDED, date / 1000)
            values.put(MediaStore.Video.Media.DATE_MODIFIED, date / 1000)
            values.put(MediaStore.Video.Media.DATE_TAKEN, date)
            values.put(MediaStore.Video.Media.DURATION, duration)
            values.put(MediaStore.Video.Media.IS_PENDING, 1)
            values.put(MediaStore.Video.Media.RELATIVE_PATH, getSavePath(""))
        } else {
            values.put(MediaStore.Video.Media.DATA, getSavePath(fileName))
        }

        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
        values.put(MediaStore.Video.Media.WIDTH, wdisplay)
        values.put(MediaStore.Video.Media.HEIGHT, hdisplay)
        // For example 1920 and 1080 give "1920x1080"; missing values give "nullxnull".
        values.put(MediaStore.Video.Media.RESOLUTION, "${wdisplay}x${hdisplay}")
        values.put(MediaStore.Video.Media.SIZE, file.length())

        // The same external video collection URI is used on every version.
        val mediaUri = Uri.parse("content://media/external/video/media")
        val applicaion = AppContextHolder.getAppContext()
        val resolver = applicaion.contentResolver
        val insertedUri = resolver.insert(mediaUri, values) ?: return false
        val outputStream = resolver.openOutputStream(insertedUri)
        val inputStream = FileInputStream(file)
        val success = copyStream(outputStream, inputStream)
        // 通知媒体库更新
        notifyMediaScannedWithFile(insertedUri, applicaion, resolver, File(getSavePath(""), fileName))
        return success
    }

    /**
     * Copies in 4096-byte chunks until read returns -1; for example, 10000 bytes are read as 4096,
     * 4096 and 1808. A null stream or any I/O error returns false, and both streams are closed
     * either way, with close errors ignored.
     */
    fun copyStream(outputStream: OutputStream?, inputStream: FileInputStream?): Boolean {
        return try {
            val buffer = ByteArray(4096)
            var len = 0
            while (inputStream!!.read(buffer).also { len = it } != -1) {
                outputStream!!.write(buffer, 0, len)
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignore: Exception) {
                }
            }
            try {
                inputStream?.close()
            } catch (ignore: Exception) {
            }
        }
    }

    companion object {
        private const val FOLDER_NAME = "护驾"
        private const val FILE_PREFIX = "护驾"

        /**
         * On Q and later, clears IS_PENDING so the item becomes visible. Below Q, it stores the
         * file length as SIZE when a file is given and broadcasts a scan request carrying the
         * content URI.
         */
        @JvmStatic
        fun notifyMediaScanned(uri: Uri, context: Context, resolver: ContentResolver, file: File?) {
            val values = ContentValues()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            } else {
                if (file != null) {
                    values.put(MediaStore.Images.Media.SIZE, file.length())
                }
                resolver.update(uri, values, null, null)
                context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri))
            }
        }

        @JvmStatic
        fun notifyMediaScannedWithFile(uri: Uri, context: Context, resolver: ContentResolver, file: File?) {
            val values = ContentValues()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            } else {
                if (file != null) {
                    values.put(MediaStore.Images.Media.SIZE, file.length())
                }
                resolver.update(uri, values, null, null)
                context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)))
            }
        }
    }
}
