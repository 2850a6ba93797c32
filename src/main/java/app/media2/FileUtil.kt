/*
 * Holds the app's storage paths and general file helpers. Each directory property is a lazy value
 * or getter that creates its folder and a .nomedia marker when read, so reading a path also makes
 * sure it exists. Most folders sit under the external files folder or the internal files folder.
 * workDirPath starts at the external files folder and can be moved to another mounted volume by
 * setVideoStorageLocation; workVideoDir, workImageDir and the space queries then follow it.
 * Thumbnail, gallery and document-tree work is passed to a lazily built MediaSaver.
 */
package app.media2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Size
import app.context.AppContextHolder
import app.util.DeviceInfo
import ext.logVerbose
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtil {
    private const val TAG = "FileUtil"

    private const val BUFFER = 8192

    /**
     * 媒体文件操作者
     */
    private val mediaOperator by lazy {
        MediaSaver()
    }

    /**
     * Getter, not cached: each read calls ensureVideoDir on the current workDirPath, so the folder
     * is recreated if deleted and tracks any change of workDirPath.
     */
    val workVideoDir: String get() = ensureVideoDir(workDirPath)

    val workImageDir: String get() = ensureImageDir(workDirPath)

    /**
     * 应用提供的外部存储目录
     */
    val externalFilesDirPath by lazy {
        // The !! throws if the platform reports no external files folder. Because workDirPath is
        // initialised from this value, it is resolved when FileUtil is first used.
        AppContextHolder.getAppContext().getExternalFilesDir(null)!!.absolutePath
    }

    /**
     * 当前工作目录(存储app生成文件的root路径目录)，默认指向内部存储目录，
     * 可以通过[setVideoStorageLocation]指定workPath为sd卡路径
     */
    var workDirPath: String = externalFilesDirPath
        private set

    /**
     * 本应用的files目录，【获取前需确保getFilesDir已初始化，否则将导致空指针异常】
     */
    val filesDirPath by lazy {
        AppContextHolder.getAppContext().filesDir.absolutePath
    }

    /**
     * 日志文件夹， 位于[filesDirPath]/log
     */
    val logDirPath by lazy {
        createSubDir(filesDirPath, "log").apply {
            createNoMediaFile(this)
        }
    }

    /**
     * 缓存目录，位于[externalFilesDirPath]/cache
     */
    private val cacheDirPath by lazy {
        createSubDir(externalFilesDirPath, "cache").apply {
            createNoMediaFile(this)
        }
    }

    val cacheDir: String get() = cacheDirPath

    /**
     * Sits under cacheDirPath, so reading it also creates the cache folder first.
     */
    private val repairVideoDirPath by lazy {
        createSubDir(cacheDirPath, "RepairVideo").apply {
            createNoMediaFile(this)
        }
    }

    val repairVideoDir: String get() = repairVideoDirPath

    /**
     * 裁剪目录，位于[cacheDirPath]/trimmer
     */
    val trimmerDirPath by lazy {
        createSubDir(cacheDirPath, "trimmer").apply {
            createNoMediaFile(this)
        }
    }

    /**
     * 视频缓存目录，位于[cacheDirPath]/.video
     */
    private val videoDirPath by lazy {
        createSubDir(cacheDirPath, ".video").apply {
            createNoMediaFile(this)
        }
    }


    /**
     * 图片缓存目录，位于[cacheDirPath]/.img
     */
    private val imageDirPath by lazy {
        createSubDir(cacheDirPath, ".img").apply {
            createNoMediaFile(this)
        }
    }

    /**
     * 百度导航文件夹，位于[cacheDirPath]/baiduNavi
     */
    private val baiduNaviDirPath by lazy {
        createSubDir(cacheDirPath, "baiduNavi").apply {
            createNoMediaFile(this)
        }
    }

    /**
     * 数据采集路径，位于私有目录下
     */
    val dataCollectDirPath by lazy {
        // The two-level child is created in one step because createSubDir uses mkdirs.
        createSubDir(filesDirPath, "escort/dataCollect").apply {
            createNoMediaFile(this)
        }
    }

    /**
     * 图片采集目录，位于[dataCollectDirPath]/img_collect
     */
    val imgCollectDirPath by lazy {
        createSubDir(dataCollectDirPath, "img_collect").apply {
            createNoMediaFile(this)
        }
    }

    fun getAvailableSpace() = DeviceInfo.getAvailableStorageBytes(workDirPath)

    fun getTotalSpace() = DeviceInfo.getTotalStorageBytes(workDirPath)

    fun getWorkImageDirs() =
        mutableListOf<String>().apply { getMountedStoragePaths().forEach { add(ensureImageDir(it)) } }

    fun getVideoDirs() =
        mutableListOf<String>().apply { getMountedStoragePaths().forEach { add(ensureVideoDir(it)) } }

    fun getMountedStoragePaths(): List<String> =
        mutableListOf<String>().apply {
            // Entries can be null for volumes that are unavailable. The state check then keeps
            // only volumes reporting MEDIA_MOUNTED, so removed or unmounted cards are left out.
            val mountedPaths = AppContextHolder.getAppContext().getExternalFilesDirs(null) ?: return@apply
            mountedPaths.forEach {
                if (it?.let { it1 -> Environment.getExternalStorageState(it1) } == Environment.MEDIA_MOUNTED) {
                    it?.absolutePath?.also {
                        add(it)
                    }
                }
            }
        }

    /**
     * 判断文件是否可读取
     *
     * @param path 文件路径
     */
    fun isAccessible(path: String): Boolean {
        return mediaOperator.isValidVideo(path)
    }

    /**
     * 确保[path]下的image目录存在，并返回其路径
     */
    private fun ensureImageDir(path: String): String {
        val file = createSubDir(path, "image")
        createNoMediaFile(file)
        return file
    }

    /**
     * 确保[path]下的video目录存在，并返回其路径
     */
    private fun ensureVideoDir(path: String): String {
        // Uses the plain name video, unlike the cache's hidden .video folder used for thumbnails.
        val file = createSubDir(path, "video")
        createNoMediaFile(file)
        return file
    }


    fun getFileNameWithoutExtension(path: String?): String {
        if (path == null) return ""
        val name = File(path).name.let {
            if (it.contains(".")) {
                // Cuts at the first dot, so "clip.v2.mp4" gives "clip" and ".nomedia" gives an
                // empty string.
                return@let it.substring(0, it.indexOf("."))
            }
            it
        }
        return name
    }


    /**
     * 获取文件总大小
     */
    fun getTotalSize(file: File): Long {
        var totalSize: Long = 0
        // Adds up file lengths recursively. A directory whose listing fails counts as 0 bytes
        // instead of raising an error.
        if (file.isDirectory) {
            val files =
                file.listFiles() ?: arrayOf()
            for (f in files) totalSize += getTotalSize(f)
        } else {
            totalSize += file.length()
        }
        return totalSize
    }

    /**
     * bitmap 转换成jpeg
     *
     * @param quality 0 - 100, 数值越小质量越差
     * @return true  转换成功
     */
    fun saveBitmapAsJpeg(bitmap: Bitmap, path: String, quality: Int = 100): Boolean {
        val file = File(path)
        if (!file.exists()) {
            // Creates missing parent folders; an existing file is truncated by the
            // FileOutputStream below.
            createFileWithParents(path)
        }
        var bs: FileOutputStream? = null
        return try {
            bs = FileOutputStream(file)
            // The result of compress is returned as is; an exception while opening or writing
            // gives false. Errors on flush or close in finally are ignored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bs)
        } catch (e: Exception) {
            false
        } finally {
            try {
                bs?.flush()
                bs?.close()
            } catch (ignore: Exception) {
            }
        }
    }


    /**
     * 获取视频缩略图
     *
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @return 指定大小的视频缩略图
     */
    fun extractVideoFrame(videoPath: String, width: Int, height: Int): Bitmap? {
        return mediaOperator.getVideoThumbnail(videoPath, width, height)
    }

    /**
     * 设置视频存储的路径
     */
    fun setVideoStorageLocation(sdCardInfo: SdCardInfo): Boolean {
        // A volume is chosen when its path contains sdCardInfo.path as a substring, and the first
        // such volume wins. With no match, workDirPath stays unchanged and false is returned.
        val paths = getMountedStoragePaths()
        logVerbose(
            TAG,
            "setVideoStorageLocation: info[$sdCardInfo], paths[${getMountedStoragePaths()}]"
        )
        paths.forEach {
            if (it.contains(sdCardInfo.path)) {
                workDirPath = it
                return true
            }
        }

        return false
    }

    /**
     * 压缩文件到一个指定的目录
     *
     * @param folderPath   原文件夹路径
     * @param zipFilePath 压缩包Zip路径
     */
    @Throws(IOException::class)
    fun zipFolder(folderPath: String, zipFilePath: String) {
        val srcFolder = File(folderPath)
        if (!srcFolder.exists() || !srcFolder.isDirectory) {
            throw IOException("Folder $folderPath does't exist or isn't a directory")
        }
        val zipFile = File(zipFilePath)
        if (!zipFile.exists()) {
            val parentZipFolder = zipFile.parentFile
            if (parentZipFolder != null && !parentZipFolder.exists()) {
                if (!parentZipFolder.mkdirs()) {
                    throw IOException("Zip folder ${parentZipFolder.absolutePath} not created")
                }
            }
            if (!zipFile.createNewFile()) {
                throw IOException("Zip file $zipFilePath not created")
            }
        }
        // FileOutputStream truncates an existing zip, so the archive holds only this run's
        // entries.
        val out = ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile)))
        try {
            val data = ByteArray(BUFFER)
            val filesToZip = srcFolder.list() ?: arrayOf()
            for (filename in filesToZip) {
                if (filename == "." || filename == "..") {
                    continue
                }
                val file = File(srcFolder, filename)
                // Only regular files directly inside the folder are added. Subfolders are skipped,
                // not walked, and each entry is named by its bare file name.
                if (!file.isFile) {
                    continue
                }
                val origin = BufferedInputStream(FileInputStream(file), BUFFER)
                try {
                    out.putNextEntry(ZipEntry(filename))
                    var count: Int
                    // Copies in blocks of BUFFER bytes until read returns -1. Closing out in the
                    // outer finally also closes the last entry.
                    while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                        out.write(data, 0, count)
                    }
                } finally {
                    try {
                        origin.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
        } finally {
            try {
                out.close()
            } catch (ignored: IOException) {
            }
        }
    }

    fun createSubDir(parentDir: String, dirName: String): String {
        val dir = File("$parentDir", dirName)
        // The result of mkdirs is not checked; the absolute path is returned either way.
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }

        return dir.absolutePath
    }

    fun createFileWithParents(filePath: String): File {
        val file = File(filePath)
        val parentDir = file.parentFile
        if (parentDir != null && !parentDir.exists()) {
            createSubDir("", parentDir.path)
        }
        if (file.exists()) {
            // An existing file is deleted and recreated, so the caller always gets an empty file.
            file.delete()
        }
        file.createNewFile()

        return file
    }

    fun saveCompressedImage(imgPath: String, fileName: String): String {
        // 获取这个图片的宽和高，注意此处的bitmap为null
        val options = BitmapFactory.Options()
        // The first decode reads only width and height and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imgPath, options)
        // Averages the two ratios to 640x360. For 1920x1080 this is (3 + 3) / 2 = 3. An image
        // smaller than 640x360 gives 0, which the decoder treats as no subsampling.
        options.inSampleSize = (options.outWidth / 640 + options.outHeight / 360) / 2
        options.inJustDecodeBounds = false

        val b = BitmapFactory.decodeFile(imgPath, options)

        // Saved under the hidden cache .img folder; an empty string is returned if decoding or
        // saving fails.
        val path = "$imageDirPath${File.separator}$fileName"
        if (b != null && saveBitmapAsJpeg(b, path)) {
            return path
        }

        return ""
    }

    fun createNoMediaFile(dirPath: String) {
        val file = File(dirPath, ".nomedia")
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
    }

    fun saveVideoThumbnail(videoPath: String, fileName: String): String {
        // Grabs a 640x360 frame and writes it as a JPEG under the hidden cache .video folder. An
        // empty string means no frame could be taken or the write failed.
        val b = extractVideoFrame(videoPath, 640, 360)
        val path = "$videoDirPath${File.separator}$fileName"
        if (b != null && saveBitmapAsJpeg(b, path)) {
            return path
        }

        return ""
    }

    /**
     * 删除文件
     *
     * @param path 被删除的path,应该是一个文件或者文件夹
     */
    fun deleteRecursive(path: String) {
        val file = File(path)
        if (!file.exists()) return

        if (file.isDirectory) {
            // Children are deleted first because File.delete fails on a directory that is not
            // empty.
            for (child in file.listFiles() ?: arrayOf()) {//首先遍历文件夹中的子目录和文件，如果有子目录则递归子目录
                deleteRecursive(child.path)
            }
        }
        file.delete()//如果是文件而不是子目录直接删除
    }

    @Throws(IOException::class)
    fun copyToDocumentTree(filePath: String, parentUri: Uri) =
        mediaOperator.saveImageToTree(filePath, parentUri)

    fun isInDocumentTree(filePath: String) = mediaOperator.saveImageToGallery(filePath)

    @Throws(IOException::class)
    fun existsInDocumentTree(filePath: String, parentUri: Uri) =
        mediaOperator.saveVideoToTree(filePath, parentUri)

    @Throws(FileNotFoundException::class)
    fun isDocumentReadable(filePath: String) = mediaOperator.saveVideoToGallery(filePath)

    fun getImageSize(path: String): Size {
        val options = BitmapFactory.Options().apply {
            // not to decode real image data, but get image width and height
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        // Holds -1 for both sides when the file cannot be decoded.
        return Size(options.outWidth, options.outHeight)
    }
}
