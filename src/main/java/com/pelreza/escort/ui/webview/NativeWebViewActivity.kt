/*
 * Shows a web page inside the app. The launcher puts a title and a URL into the intent extras, and
 * onCreate reads them back through lazy properties. It sets up the WebView with JavaScript, DOM
 * storage, file access, zoom and caching turned off, then loads the URL. Page callbacks keep a
 * progress bar in step with loading. The activity's onPause, onResume and onDestroy are passed on
 * to the WebView.
 */
package com.pelreza.escort.ui.webview

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.ActivityNativeWebViewBinding
import app.util.ToastUtil
import com.pelreza.escort.ui.base.BaseActivity
import ext.logError
import ext.setVisible

class NativeWebViewActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so nothing may touch
     * binding before that.
     */
    private val binding by lazy { ActivityNativeWebViewBinding.inflate(layoutInflater) }
    /**
     * A null or blank title hides the toolbar entirely in initWebView.
     */
    private val pageTitle by lazy { intent.getStringExtra("key.title") }

    /**
     * Read once; onCreate refuses to load anything when this is null or blank.
     */
    private val link by lazy { intent.getStringExtra("key.link") }

    /**
     * Must run before loadUrl so that the settings and clients are already in place for the first
     * page.
     */
    private fun initWebView() {
        binding.toolbar.setVisible(pageTitle != null && !pageTitle.isNullOrBlank())
        binding.toolbar.title = pageTitle ?: ""

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // 不使用水平滚动条
        binding.webView.isHorizontalScrollBarEnabled = false
        // 不使用垂直滚动条
        binding.webView.isVerticalScrollBarEnabled = false

        binding.webView.settings.apply {
            //禁止在线存储数据
            domStorageEnabled = false
            //禁用文件访问
            allowFileAccess = false
            //使用广泛的视角
            useWideViewPort = true
            //概述的载入模式
            loadWithOverviewMode = true
            //禁用支持缩放
            setSupportZoom(false)
            //禁用内置缩放机制
            builtInZoomControls = false
            //禁用显示缩放控件
            displayZoomControls = false
            //不使用缓存:
            cacheMode = WebSettings.LOAD_NO_CACHE
            //禁止JavaScript自动打开窗口
            javaScriptCanOpenWindowsAutomatically = false
            //禁用js
            javaScriptEnabled = false
            //用于设置web页是否阻止加载网络图片资源
            blockNetworkImage = false
            //用于设置 WebView 是否自动加载图片资源
            loadsImagesAutomatically = true
            //设置 WebView 的默认字符编码
            defaultTextEncodingName = "utf-8"
        }

        // The progress bar is shown when a page starts and hidden when it finishes;
        // onProgressChanged below can also hide it earlier.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.setVisible(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.setVisible(true)
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                logError("WebViewFragment", "onConsoleMessage:" + consoleMessage?.message())
                return super.onConsoleMessage(consoleMessage)
            }

            // Confirms every alert at once and returns true, so no dialog appears and the page's
            // script goes on as if the user pressed OK.
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                result?.confirm()
                return true
            }

            // Drives the bar from WebView progress, for example 60 keeps it visible at 60 and 100
            // hides it.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.progress = newProgress
                binding.progressBar.setVisible(newProgress < 100)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initWebView()

        // With no usable link, the user gets a toast and is left on an empty page; the activity is
        // not finished.
        if (link.isNullOrBlank()) {
            ToastUtil.showText("数据异常，请退出后重试")
        } else {
            // The blank check above means link is non-null here.
            binding.webView.loadUrl(link!!)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    /**
     * The WebView is destroyed before super.onDestroy so that its native resources are released
     * while the activity still exists.
     */
    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * Keeps the extra keys in one place; they must match the keys read by the lazy properties
     * above.
     */
    companion object Launcher {
        fun start(ctx: Context, title: String, url: String) {
            val intent = Intent(ctx, NativeWebViewActivity::class.java)
            // An Application context has no task of its own, and starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK. An Activity context does not need the flag.
            if (ctx is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("key.link", url)
            intent.putExtra("key.title", title)
            ctx.startActivity(intent)
        }
    }

}
