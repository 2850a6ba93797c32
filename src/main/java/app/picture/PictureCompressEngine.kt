/*
 * Compresses selected images with Luban into a picture_selector folder under the app cache dir,
 * skipping files below minFileSize. Outputs are renamed with a PS_CMP_ prefix and keep the source
 * extension. Each result goes to the key-value callback, keyed by source, with the output path or
 * null on error.
 */
package app.picture

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import app.media2.FileUtil
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * minFileSize is passed unchanged to Luban's ignoreBy threshold.
 */
class PictureCompressEngine(private val minFileSize: Int) : CompressFileEngine {

    companion object {
        /**
         * Computed once, when the companion object is first initialized.
         */
        private val CACHE_DIR = FileUtil.cacheDir + File.separator + "picture_selector"

        fun getCacheDirPath(): String {
            return CACHE_DIR
        }
    }

    /**
     * The result of mkdirs is ignored, so the File is returned even if creation failed.
     */
    fun getCacheDirectory(): File {
        val file = File(CACHE_DIR)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener
    ) {
        Luban.with(context)
            .load(source)
            .ignoreBy(minFileSize)
            .setTargetDir(getCacheDirectory().absolutePath)
            .setRenameListener {
                // keep the original extension, fall back to .jpg
                val index = it.lastIndexOf(".")
                // Uses the last dot, so "a.tar.gz" keeps ".gz" and "IMG" without a dot becomes
                // ".jpg".
                val ext = if (index != -1) it.substring(index) else ".jpg"
                DateUtils.getCreateFileName("PS_CMP_") + ext
            }
            .setCompressListener(CompressCallback(call))
            .launch()
    }

    class CompressCallback(private val callback: OnKeyValueResultCallbackListener) : OnNewCompressListener {
        override fun onStart() {

        }

        /**
         * The source string is the key, so the caller can match each output path to its input.
         */
        override fun onSuccess(s: String, out: File) {
            callback.onCallback(s, out.absolutePath)
        }

        override fun onError(source: String, e: Throwable) {
            // A null path marks this source as failed; the throwable itself is dropped.
            callback.onCallback(source, null)
        }
    }

}
