/*
 * Handles accept types that start with "escort/video". It picks one video with the in-app media
 * picker, then opens VideoTrimmerActivity with duration bounds and returns the trimmed file.
 * openChooser parses the bounds into durationRange, and launchVideoTrimmer reads them when the
 * picker answers. The trimmer's result comes back through the launcher to onVideoResult, which
 * calls deliverResult.
 */
package app.filechooser

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.core.MediaPicker
import app.media3.LocalMediaLoader
import com.tencent.smtt.sdk.WebChromeClient
import com.pelreza.escort.ui.community.posts.new_.VideoTrimmerActivity
import ext.logVerbose
import java.io.File

/**
 * 打开视频选择器，选中视频后进入裁剪页面，返回裁剪后的视频
 * @property [launcher]activity的result回调，用于确认选择后的视频地址并给到web
 * @property [durationRange]视频最短最大时长限制。默认3-60
 * */
internal class VideoFileChooserHelper(frag: Fragment) : BaseFileChooserHelper(frag) {

    /**
     * Registered at construction, so the helper has to be built before the fragment reaches
     * STARTED.
     */
    private val launcher = frag.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onVideoResult(it)
    }
    /**
     * Shared between openChooser and the asynchronous picker callback; each request overwrites it
     * before the trimmer reads it.
     */
    private var durationRange: Pair<Long, Long> = Pair(3, 60)

    /** 处理操作回调 */
    private fun onVideoResult(result: ActivityResult) {
        // A missing extra becomes File(""), which does not exist, so the page receives null.
        val path = result.data?.getStringExtra("RESULT_KEY_OUTPUT_FILE_PATH") ?: ""
        val file = File(path)
        // Both a RESULT_OK code and an existing output file are required before a URI is returned.
        if (result.resultCode == Activity.RESULT_OK && file.exists()) {
            deliverResult(arrayOf(Uri.fromFile(file)))
        } else {
            deliverResult(null)
        }
    }

    /** 打开文件选择器 */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun openChooser(params: WebChromeClient.FileChooserParams): Boolean {
        // first() throws on an empty accept-type array; onShowFileChooser catches that and returns
        // false.
        val acceptType = params.acceptTypes.first()//文件筛选条件
        val accepts = acceptType.split("/")
        val type = accepts.getOrNull(0)
        val types = accepts.getOrNull(1)
        if (type.equals("escort") && types != null && types.startsWith("video")) {
            // For example, "escort/video-5.30" gives ["video", "5.30"], and the dot split then
            // gives min 5 and max 30.
            val array = types.split("-")
            var minDuration = 3L
            var maxDuration = 60L
            array.getOrNull(1)?.let {
                val subItem = it.split(".")
                val min = subItem.getOrNull(0)?.toLongOrNull()
                val max = subItem.getOrNull(1)?.toLongOrNull()
                if (min != null && max != null) {
                    logVerbose("BaseFileChooserHelper", "min:$min,max:$max")
                    // Accepts only 0 ≤ min ≤ max. "escort/video-30.5" keeps the defaults 3 and 60,
                    // while "5.5" is allowed.
                    if (min in 0..max) {
                        minDuration = min
                        maxDuration = max
                    }
                }
            }
            // With no range suffix, or one that cannot be parsed, the defaults 3 and 60 are
            // stored.
            durationRange = Pair(minDuration, maxDuration)
            launchVideoTrimmer()
        } else {
            deliverResult(null)
        }
        return true
    }

    /**
     * 校验是否是处理对应文件
     * */
    override fun accepts(params: WebChromeClient.FileChooserParams): Boolean {
        val acceptType = params.acceptTypes?.firstOrNull()
        return acceptType?.startsWith("escort/video") == true
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun launchVideoTrimmer() {
        val activity = getFragment()?.activity
        if (activity != null) {
            val mediaPicker = MediaPicker.create(activity)
            mediaPicker.selectVideos(loader = LocalMediaLoader(isCamera = true)) {
                // Only the first picked video is used; an empty or null result answers the page
                // with null.
                val item = it?.firstOrNull()
                if (item != null) {
                    val intent = VideoTrimmerActivity.newIntentWithRange(
                        ctx = activity,
                        media = item,
                        min = durationRange.first,
                        max = durationRange.second
                    )
                    launcher.launch(intent)
                } else {
                    deliverResult(null)
                }
            }
        } else {
            // No activity is available, so the page is answered with null instead of opening a
            // picker.
            deliverResult(null)
        }
    }
}
