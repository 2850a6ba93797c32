/*
 * Shows a page from a URL passed in the launching Intent inside an embedded web view under a
 * custom toolbar, and exposes a JavaScript bridge so the page can read the user's token, open the
 * login or credit-history screens and share a link. Launcher builds the Intent with the URL and
 * title extras. onCreate inflates the layout and sets up the toolbar, onStart configures the web
 * view and bridge, and onResume loads the URL. Back presses step through web history before
 * closing. Only when the URL equals the configured H5 server URL does the activity offer an
 * options menu.
 */
package com.pelreza.escort.module.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.pelreza.escort.R
import com.pelreza.escort.common.base.BaseActivity
import com.pelreza.escort.module.account.AccountActivity
import com.pelreza.escort.module.mine.UserCenterActivity
import lib.core.base.app.AppContext
import lib.core.main.databinding.LayoutActWebviewBinding
import lib.core.main.logic.account.AccountManager
import lib.core.main.logic.config.server.ServerConfig
import lib.core.main.logic.platform.share.ShareHelper
import lib.core.main.logic.stats.Analytics
import lib.core.utils.ScreenUtils
import lib.core.utils.storage.cache.CacheUtils
import java.util.Locale

@SuppressLint("SetJavaScriptEnabled")
class WebViewActivity : BaseActivity() {
    /**
     * Read lazily on first access, once intent is available; null when the launcher put no URL
     * extra.
     */
    private val urlLazy = lazy { intent.getStringExtra(KEY_URL) }
    /**
     * Exact string comparison with the configured server URL, so any difference such as a trailing
     * slash or query makes this false and hides the menu.
     */
    private val ownPageLazy = lazy { url == ServerConfig.get().h5ServerURL }

    private val url by urlLazy
    val isOwnPage by ownPageLazy
    private lateinit var mBinding: LayoutActWebviewBinding

    /**
     * Back first walks the page's own history; only when nothing is left does the activity itself
     * go back.
     */
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = LayoutActWebviewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Posted so it runs after the first layout pass. Status bar plus cutout height, plus 24,
        // becomes the left and right padding, e.g. 60 + 0 + 24 gives 84 on each side; a zero
        // height leaves padding untouched.
        mBinding.toolbar.post {
            var statusBarHeight = ScreenUtils.statusBarHeight() + ScreenUtils.cutoutHeight()
            if (statusBarHeight > 0) {
                statusBarHeight += 24
                mBinding.toolbar.setPadding(
                    statusBarHeight,
                    mBinding.toolbar.paddingTop,
                    statusBarHeight,
                    mBinding.toolbar.paddingBottom
                )
            }
        }
        mBinding.titleBar?.rightButton?.setOnClickListener {
            onRetry()
        }
        // A missing title extra shows an empty title rather than failing.
        val title = intent.getStringExtra(KEY_TITLE) ?: ""
        setupToolbar(title)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is inflated only for the own H5 page; other URLs fall back to the default menu
        // handling.
        return if (isOwnPage) {
            menuInflater.inflate(R.menu.menu_act_webview,menu)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // History and form data are cleared and JavaScript disabled, then the view is detached
        // from the root before destroy() releases it.
        mBinding.webView.clearHistory()
        mBinding.webView.clearFormData()
        mBinding.webView.settings.apply {
            @Suppress("DEPRECATION")
            javaScriptEnabled = false
        }
        mBinding.root.removeAllViews()
        mBinding.webView.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_integral_rule -> {
                Analytics.logEvent("enter_integrate.integrate_enter_rule.tap")
                // Opens a second instance of this activity through the companion, with the rules
                // page as its URL.
                Launcher.launch(this, "积分规则", "https://h5.example/static/integralRule.html")
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        // onStop below also pauses the web view, so pausing happens on both callbacks.
        mBinding.webView.onPause()
    }

    public override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
        // The URL is loaded on every resume, so the page is fetched again each time the activity
        // comes back to the foreground, e.g. after the login screen opened by the bridge closes.
        loadUrl()
    }

    public override fun onStart() {
        super.onStart()
        // Runs on every start, before onResume loads the URL, so settings, clients and the bridge
        // are in place before the first load; a restart applies them again.
        setupWebView()
    }

    public override fun onStop() {
        super.onStop()
        mBinding.webView.onPause()
    }

    override fun applySystemUiFlags(visibility: Int) {
        super.applySystemUiFlags(visibility)
        mBinding.titleBar?.root?.visibility = visibility
    }

    fun setupToolbar(titleStr: String) {
        mBinding.toolbar.title = ""
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_ios_white_24dp)
        mBinding.tvTitle.text = titleStr
        setSupportActionBar(mBinding.toolbar)
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // A view keeps one click listener, so this replaces the onRetry listener set in onCreate;
        // the right button ends up reloading the URL.
        mBinding.titleBar?.rightButton?.setOnClickListener {
            loadUrl()
        }
    }

    private fun loadUrl() {
        mBinding.webView.loadUrl(url)
    }

    fun setupWebView() {
        val settings = mBinding.webView.settings
        mBinding.webView.isHorizontalScrollBarEnabled = false // 隐藏滚动条
        mBinding.webView.isVerticalScrollBarEnabled = false //隐藏滚动条

        settings.domStorageEnabled = true
        settings.setAppCachePath(CacheUtils.getCachePath())
        settings.setAppCacheEnabled(true)
        settings.allowFileAccess = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false // 是否隐藏缩放控件
        settings.displayZoomControls = false
        // LOAD_NO_CACHE makes every load go to the network even though an app cache path is set
        // above.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.javaScriptEnabled = true
        settings.blockNetworkImage = false
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"

        // Pages reach the bridge methods through the global JavaScript object named
        // escort_android.
        mBinding.webView.addJavascriptInterface(JsBridge(), "escort_android")

        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mBinding.progressBar?.visibility = View.GONE
                // Set on finish and cleared by onReceivedError, which may fire before
                // onPageFinished for the same load.
                loadSuccess = true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mBinding.progressBar?.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                loadSuccess = false
            }
        }

        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // The alert is confirmed at once without showing a dialog; returning true tells
                // the web view the alert was handled, and immersive mode is reapplied afterwards.
                result?.confirm()
                ScreenUtils.applyImmersiveMode(this@WebViewActivity)
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                mBinding.progressBar?.progress = newProgress
                // The bar is hidden at 100 as well as in onPageFinished, whichever comes first.
                if (newProgress == 100) {
                    mBinding.progressBar?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Holds no reference to the activity and uses the application context for launches; methods
     * annotated JavascriptInterface are called from the web view's JavaScript thread, not the UI
     * thread.
     */
    class JsBridge {
        /**
         * JS中获取登录token
         */
        @JavascriptInterface
        fun getUserToken(): String {
            // Returns an empty string when there is no current account or its token is null, so
            // the page always gets a string.
            return AccountManager.currentAccount.value?.accessToken ?: ""
        }

        /**
         * JS中登录跳转
         */
        @JavascriptInterface
        fun loginAccount() {
            AccountActivity.launch(AppContext.get(), false)
        }

        /**
         * JS中积分记录跳转
         */
        @JavascriptInterface
        fun goToCreditHistory() {
            UserCenterActivity.launchCreditHistory(AppContext.get())
        }

        /**
         * JS中分享链接给微信
         * @param target 微信分享目标，朋友圈：timeline，好友：session
         * @param coverUrl 封面Url
         * @param title 标题
         * @param content 内容
         * @param linkUrl  链接
         */
        @JavascriptInterface
        fun shareLink2Wx(target: String, coverUrl: String, title: String, content: String, linkUrl: String) {
            // Matching ignores case, so "Session" or "TIMELINE" work; any other target returns
            // without sharing.
            val isTimeline = when (target.lowercase(Locale.getDefault())) {
                "session" -> false
                "timeline" -> true
                else -> return
            }
            ShareHelper.shareLink(isTimeline, coverUrl, title, content, linkUrl)
        }
    }

    /**
     * The companion is named Launcher, so callers can use WebViewActivity.launch or
     * Launcher.launch.
     */
    companion object Launcher {
        private const val KEY_URL = "key.url"
        private const val KEY_TITLE = "key.title"

        fun launch(ctx: Context, title: String, url: String) {
            Intent(ctx, WebViewActivity::class.java).run {
                putExtra(KEY_URL, url)
                putExtra(KEY_TITLE, title)
                ctx.startActivity(this)
            }
        }

        /**
         * The result comes back to the fragment's onActivityResult with requestCode.
         */
        fun launchForResult(fragment: Fragment, requestCode: Int, title: String, url: String) {
            Intent(fragment.context, WebViewActivity::class.java).run {
                putExtra(KEY_URL, url)
                putExtra(KEY_TITLE, title)
                fragment.startActivityForResult(this, requestCode)
            }
        }
    }
}
