/*
 * Keeps the web page's pending file-chooser callback for one fragment and sets the contract each
 * subclass fills in: accepts says whether a helper takes a request, and openChooser starts its
 * picker. onShowFileChooser must run first because it stores the callback that deliverResult later
 * answers. deliverResult answers that callback once, with the chosen URIs or null.
 */
package app.filechooser

import android.net.Uri
import androidx.fragment.app.Fragment
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import ext.logInfo
import ext.logVerbose
import java.lang.ref.WeakReference

/**
 * 文件选择抽象模型。它需要知道[ValueCallback]和WebChromeClient.FileChooserParams，
 * 用于web界面文件选择回调和打开不同的文件选择器等
 *
 * @property [fragmentRef]Fragment的弱引用
 * @property [filePathCallback]用于返回选择的文件路径。
 * */
internal abstract class BaseFileChooserHelper(frag: Fragment) {

    /**
     * Held weakly, so getFragment can return null once the fragment is gone; subclasses then
     * answer the page with null.
     */
    private val fragmentRef = WeakReference(frag)
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    fun getFragment(): Fragment? {
        return fragmentRef.get()
    }

    /**
     * 用于给不同的WebView打开不同的文件并选中地址返回
     * @return 打开选择器时发生异常则返回false
     * */
    fun onShowFileChooser(
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams
    ): Boolean {
        // Stored before openChooser runs, so a subclass can answer at once, even inside
        // openChooser when its checks fail.
        this.filePathCallback = callback
        val acceptType = params.acceptTypes
        logVerbose("BaseFileChooserHelper", "onShowFileChooser:acceptType:${acceptType.joinToString()}")
        return try {
            openChooser(params)
        } catch (e: Exception) {
            // An exception while opening the picker is logged and reported as false to the WebView
            // caller.
            logInfo("BaseFileChooserHelper", e.message, e)
            false
        }
    }

    /**
     * 用于回调web的返回值
     * */
    fun deliverResult(uris: Array<Uri>?) {
        // A null array tells the page nothing was chosen. The callback is then cleared, so any
        // later call does nothing.
        filePathCallback?.onReceiveValue(uris)
        filePathCallback = null
    }

    /**
     * 用于校验当前Helper是否承接请求的文件选择操作。
     * */
    abstract fun accepts(params: WebChromeClient.FileChooserParams): Boolean

    /**
     * 用于打开选择产出的选择器
     * */
    abstract fun openChooser(params: WebChromeClient.FileChooserParams): Boolean

    companion object
}
