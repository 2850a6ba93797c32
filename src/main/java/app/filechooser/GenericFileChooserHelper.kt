/*
 * Fallback helper that takes every request and opens the system document picker through an
 * activity-result launcher. It turns the returned intent into URIs for the page.
 */
package app.filechooser

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.tencent.smtt.sdk.WebChromeClient

/**
 * 打开系统通用文件选择器模型，将选择结果解析后给到web
 * @property [launcher]activity的result回调，用于确认选择后的文件地址并给到web
 * */
internal class GenericFileChooserHelper(frag: Fragment) : BaseFileChooserHelper(frag) {

    /**
     * Registered in the property initializer, so the helper has to be built before the fragment
     * reaches STARTED; otherwise registerForActivityResult throws.
     */
    private val launcher = frag.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onGenericResult(it)
    }

    /** 处理操作回调 */
    private fun onGenericResult(result: ActivityResult) {
        try {
            // parseResult maps the result code and intent to a URI array, or null on cancel; any
            // exception is also answered with null.
            deliverResult(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        } catch (e: Exception) {
            deliverResult(null)
        }
    }

    /** 打开文件选择器 */
    override fun openChooser(params: WebChromeClient.FileChooserParams): Boolean {
        // createIntent may yield null, in which case a plain ACTION_GET_CONTENT intent is used.
        val selectIntent = params.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT)
        selectIntent.addCategory(Intent.CATEGORY_OPENABLE)
        selectIntent.type = params.acceptTypes?.firstOrNull { it.isNotBlank() } ?: "*/*"
        val targetIntent = Intent.createChooser(selectIntent, "请选择需要上传的文件")
        try {
            // A failed launch answers the page with null at once. True is returned either way
            // because the callback is answered or still pending.
            launcher.launch(targetIntent)
        } catch (e: Exception) {
            deliverResult(null)
        }
        return true
    }

    override fun accepts(params: WebChromeClient.FileChooserParams) = true
}
