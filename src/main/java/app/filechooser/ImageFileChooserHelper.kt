/*
 * Handles accept types that start with "escort/image" by opening the in-app media picker. It
 * answers the page with file URIs built from the compressed copies of the chosen images. The
 * picker limit is read from the accept type's suffix.
 */
package app.filechooser

import android.annotation.SuppressLint
import android.net.Uri
import androidx.fragment.app.Fragment
import app.core.MediaPicker
import app.media3.LocalMediaLoader
import com.tencent.smtt.sdk.WebChromeClient
import java.io.File

/**
 * 打开图库，选择图片文件模型
 *
 * 需要处理逻辑：接收到相册选择的图片后，用其压缩文件路径构造文件url并返回。
 * */
internal class ImageFileChooserHelper(frag: Fragment) : BaseFileChooserHelper(frag) {

    /** 打开文件选择器 */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun openChooser(params: WebChromeClient.FileChooserParams): Boolean {
        // first() throws on an empty accept-type array; onShowFileChooser catches that and returns
        // false.
        val acceptType = params.acceptTypes.first()//文件筛选条件
        val accepts = acceptType.split("/")
        val type = accepts.getOrNull(0)
        val types = accepts.getOrNull(1)
        if (type.equals("escort") && types != null && types.startsWith("image")) {
            val array = types.split("-")
            // For example, "escort/image-3" splits into ["escort", "image-3"], then into ["image",
            // "3"], giving a limit of 3. A missing or non-numeric count gives 1.
            val limit = array.getOrNull(1)?.toIntOrNull() ?: 1
            // A detached or collected fragment has no activity, so the page gets null instead of a
            // picker.
            val activity = getFragment()?.activity
            if (activity != null) {
                val mediaPicker = MediaPicker.create(activity)
                mediaPicker.selectImages(
                    0,
                    limit,
                    loader = LocalMediaLoader(isCamera = false)
                ) { result ->
                    val uris = result?.map {
                        // The compressed file path is used, not the original media path.
                        Uri.fromFile(File(it.compressPath))
                    }?.toTypedArray()
                    // A null picker result passes through as null, meaning nothing was chosen.
                    deliverResult(uris)
                }
            } else {
                deliverResult(null)
            }
        } else {
            deliverResult(null)
        }
        // Every branch either answers the callback or leaves it to the picker, so true is always
        // returned.
        return true
    }

    /**
     * 校验是否是处理对应文件
     * */
    override fun accepts(params: WebChromeClient.FileChooserParams): Boolean {
        val acceptType = params.acceptTypes?.firstOrNull()
        // Null or empty accept types give false, so the request falls through to another helper.
        return acceptType?.startsWith("escort/image") == true
    }
}
