package com.pelreza.escort.ui.webview

import analytics.EventDispatcher
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.api.ApiProvider
import app.context.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.pelreza.escort.entity.jsbridge.JSEvent
import com.pelreza.escort.entity.jsbridge.JsAppInfoEntity
import com.pelreza.escort.entity.jsbridge.JsBridgeResp
import com.pelreza.escort.entity.jsbridge.JsLatLng
import com.pelreza.escort.entity.jsbridge.JsToolbarConfiguration
import com.pelreza.escort.entity.jsbridge.JsTrackEventEntity
import com.pelreza.escort.entity.jsbridge.JsTrackPageLifeEntity
import com.pelreza.escort.entity.jsbridge.RoadNavigationEntity
import com.pelreza.escort.entity.jsbridge.SafeAreaEntity
import com.pelreza.escort.entity.jsbridge.UserInfo
import com.pelreza.escort.entity.local.YRLocationEntity
import com.pelreza.escort.ui.account.AccountActivity
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.base.dialog.PermissionExplainDialog
import com.pelreza.escort.ui.community.posts.new_.NewPostsHomeActivity
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mine.credit.CreditHistoryActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import com.pelreza.escort.ui.mine.userinfo.UserInfoActivity
import com.pelreza.escort.ui.msg.home.MsgCenterActivity
import com.pelreza.escort.ui.order.result.OrderResultActivity
import com.pelreza.escort.worker.MediaCheckWorker
import app.track.GsonUtil
import app.core.PermissionUtils
import app.ui.binding.WebPageBinding
import ext.isIntentResolvable
import ext.logDebug
import ext.logInfo
import ext.logTrace
import ext.logVerbose
import ext.setVisible
import app.filechooser.BaseFileChooserHelper
import app.filechooser.GenericFileChooserHelper
import app.filechooser.ImageFileChooserHelper
import app.filechooser.VideoFileChooserHelper
import app.media2.FileUtil
import org.json.JSONArray
import org.json.JSONObject
import permission.PermissionRequester
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import app.state.AccountLiveData
import app.state.LocationLiveData
import app.util.ScreenUtil
import app.util.ToastUtil
import app.wechat.WeChatAgent
import java.io.File
import java.util.Locale

class WebViewFragment : BaseFragment() {
    companion object {
        /**
         * Each header entry has the form "name:value", for example arrayOf("X-Token:abc").
         * onViewCreated drops entries that have no colon and turns a "User-Agent" entry into the
         * WebView's user-agent string instead of a request header.
         */
        fun newInstance(
            url: String,
            headers:Array<String> = emptyArray()
        ): WebViewFragment {
            return WebViewFragment().apply {
                val bundle = Bundle()
                bundle.putString(KEY_URL, url)
                bundle.putStringArray(KEY_HEADERS, headers)
                arguments = bundle
            }
        }

        private const val KEY_URL = "KEY_URL"
        private const val KEY_HEADERS = "KEY_HEADERS"
    }

    /**
     * Assigned in onCreateView, so any use before that throws; the WebView inside it is destroyed
     * in onDestroyView.
     */
    lateinit var binding: WebPageBinding
    /**
     * Set to true on the first onPageFinished and never set back to false, so the pause and resume
     * calls into the page start after the first load and then continue for every later navigation.
     */
    var pageReady = false
    var pageListener: PageListener? = null
    /**
     * Wrapper added to the activity's decor view while a custom (fullscreen) view is shown; it is
     * null otherwise.
     */
    var customViewContainer: FrameLayout? = null
    /**
     * Stored by onShowCustomView so that a back press in landscape can tell the WebView to hide
     * its custom view.
     */
    var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    /**
     * Read lazily from the arguments and fixed for the fragment's life; requireArguments throws if
     * the fragment was built without newInstance. It does not follow navigation, which pageUrl
     * tracks instead.
     */
    private val url by lazy { requireArguments().getString(KEY_URL) }
    @Volatile
    private var pageUrl: String? = null
    /**
     * Carries bridge work onto the main thread; onDestroy removes every pending post.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts with back-press interception off; interceptEvent replaces it with whatever the page
     * sends.
     */
    var jsEvent = JSEvent(false)
    /**
     * Order matters, because onShowFileChooser uses the first helper whose accepts returns true,
     * so the video and image helpers get a chance before the generic one.
     */
    internal val fileChooserHandlers: List<BaseFileChooserHelper> = listOf(
        VideoFileChooserHelper(this),
        ImageFileChooserHelper(this),
        GenericFileChooserHelper(this)
    )

    /**
     * Returns true when the back press was consumed. The checks run in priority order: the page's
     * own interception, then leaving landscape fullscreen, then WebView history. False means none
     * applied, so the caller's default handling runs.
     */
    override fun isImmersionEnabled(): Boolean {
        if (jsEvent.interceptBackPressed) {
            // The page must define a global onBackPressed; once interception is enabled, native
            // history navigation is skipped entirely.
            binding.webView.loadUrl("javascript:onBackPressed()")
            return true
        } else if (activity?.requestedOrientation ==
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            activity?.requestedOrientation ==
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            // Hands the exit back to the WebView through its stored callback and drops the
            // reference so it is not reused.
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
            return true
        } else if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }
    /**
     * Glide loads the image as a bitmap and submit() is called without a target, so the listener
     * does all the work. Both callbacks return false, which lets Glide finish its normal handling.
     * On success the bitmap is written as a timestamped JPEG under FileUtil.workImageDir.
     */
    private fun saveImageFromUrl(url: String) {
        Glide.with(this).asBitmap().load(url).listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                ToastUtil.showText("保存失败")
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                Log.d("WebViewFragment", "onResourceReady: ${Thread.currentThread().name}")
                val file = File(FileUtil.workImageDir, "img_wvsave_${System.currentTimeMillis()}.jpg")
                val saved = FileUtil.saveBitmapAsJpeg(resource, file.absolutePath)
                if (saved) {
                    ToastUtil.showText("保存成功")
                    // If the fragment has detached, the success toast has already shown but the
                    // media worker is not scheduled.
                    val ctx = context ?: return false
                    // Enqueues the media check with an argument of 0L right after the file is
                    // written.
                    MediaCheckWorker.Scheduler.enqueue(ctx, 0L)
                } else {
                    ToastUtil.showText("保存失败")
                }
                return false
            }
        }).submit()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // A single bridge instance serves the page, so its fields (shouldRequestLocation,
        // permissionWarned) persist across page navigations inside this WebView.
        val jsBridge = JsBridge()
        binding.webView.apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            // Page scripts reach every @JavascriptInterface method through the global object
            // escort_android.
            addJavascriptInterface(jsBridge, "escort_android")
            settings.run {
                // Fixing text zoom at 100 keeps page layout from scaling with the system font
                // size.
                setTextZoom(100)
                domStorageEnabled = true
                setAppCachePath(FileUtil.cacheDir)
                setAppCacheEnabled(true)
                allowFileAccess = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                // LOAD_NO_CACHE makes every load go to the network, even though an app cache path
                // is also configured.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptCanOpenWindowsAutomatically = false
                javaScriptEnabled = true
                blockNetworkImage = false
                loadsImagesAutomatically = true
                defaultTextEncodingName = "utf-8"
            }
            webViewClient = object : WebViewClient() {
                // Marks the page ready, hides the progress bar, removes page-specific elements,
                // and sends onPageResume only if the fragment is currently resumed.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    pageListener?.onPageFinished2()
                    binding.progressBar.setVisible(false)
                    pageReady = true
                    // For URLs containing these host fragments, an injected script removes header
                    // and button elements by class name after each load; the result callback is
                    // empty.
                    if (url?.contains("xqpark.cn") == true) {
                        binding.webView.evaluateJavascript("function deleteDivByClassName(className) {\n    let eleArr = document.getElementsByClassName(className)\n    for (let i = 0; i < eleArr.length; i++) {\n        eleArr[i].remove()\n    }\n}                        \ndeleteDivByClassName(\"common-head\")\ndeleteDivByClassName(\"order-operate-btn map-btn\")\ndeleteDivByClassName(\"common-head pr\")")  {  }
                    }
                    if (url?.contains("kuaidi100") == true) {
                        // Same cleanup by element id for URLs that contain the second host
                        // fragment.
                        binding.webView.evaluateJavascript("function deleteDivById(id) {\n    let ele = document.getElementById(id)\n    ele.remove()\n}                        \ndeleteDivById(\"m_third_result_redpacket\")\ndeleteDivById(\"m_third_result_banner\")") {  }
                    }

                    // If the page finishes while the fragment is not resumed, the next onResume
                    // sends onPageResume instead, because pageReady is now true.
                    if (isResumed) {
                        binding.webView.loadUrl("javascript:onPageResume()")
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Records the URL actually being loaded, including redirects, so the bridge's
                    // host check follows navigation rather than the initial URL.
                    pageUrl = url
                    binding.progressBar.setVisible(true)
                    pageListener?.onPageStarted2()
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    pageListener?.onPageError()
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url.isNullOrBlank()) {
                        return false
                    }
                    if (handlePayUrl(url)) {
                        return true
                    }
                    if (handleOrderQuery(url)) {
                        return true
                    }
                    if (url.startsWith("escort://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if (intent.isIntentResolvable()) {
                            requireActivity().startActivity(intent)
                            return true
                        }
                        return false
                    }
                    return false
                }

                // This older error callback is also overridden, and both overloads report to
                // pageListener.onPageError.
                @Deprecated("")
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    pageListener?.onPageError()
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // The bar shows the reported percentage and is hidden once progress reaches
                    // 100.
                    binding.progressBar.progress = newProgress
                    binding.progressBar.setVisible(newProgress < 100)
                }

                override fun onShowCustomView(
                    view: View?,
                    callback: IX5WebChromeClient.CustomViewCallback?
                ) {
                    super.onShowCustomView(view, callback)
                    // Switches to landscape fullscreen with the supplied view, such as a video
                    // player, and keeps the callback that back handling needs.
                    setFullScreen(true, view)
                    customViewCallback = callback
                }

                override fun onHideCustomView() {
                    super.onHideCustomView()
                    setFullScreen(false)
                }

                // Only delegates; console output gets no extra handling.
                override fun onConsoleMessage(p0: ConsoleMessage?): Boolean {
                    return super.onConsoleMessage(p0)
                }

                override fun onJsAlert(
                    webView: WebView?,
                    url: String?,
                    message: String?,
                    result: JsResult?
                ): Boolean {
                    // Alerts are confirmed immediately without any UI, so scripts waiting on
                    // alert() continue at once.
                    result?.confirm()
                    return true
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    value: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // Each null argument, and the case where no helper accepts the params, falls
                    // back to the default chrome-client behaviour.
                    webView ?: return super.onShowFileChooser(webView, value, fileChooserParams)
                    value ?: return super.onShowFileChooser(webView, value, fileChooserParams)
                    fileChooserParams ?: return super.onShowFileChooser(webView, value,
                        fileChooserParams
                    )

                    // the first helper that accepts these params handles the chooser
                    return fileChooserHandlers.firstOrNull {
                        it.accepts(fileChooserParams)
                    }?.onShowFileChooser(
                        value, fileChooserParams
                    ) ?: super.onShowFileChooser(webView, value, fileChooserParams)
                }
            }
            // Long presses on images offer to save them; other long presses are not consumed.
            setOnLongClickListener {
                onImageLongClick(it)
            }
        }
    }

    /**
     * A URL with this exact prefix closes the hosting activity rather than navigating.
     */
    private fun handleOrderQuery(url: String): Boolean {
        if (url.startsWith("escort://com.pelreza.escort/order/list/query")) {
            requireActivity().finish()
            return true
        }
        return false
    }

    /**
     * Matches Alipay or WeChat pay scheme URLs by substring. The result type comes from the
     * fragment's initial URL, not the current page. For example, an initial URL containing
     * "energyH5/order" gives type 1 and any other gives 0. Returns false when no app can handle
     * the intent, so the WebView tries the URL itself after the toast.
     */
    private fun handlePayUrl(url: String): Boolean {
        val isPayUrl = url.contains("alipays://platformapi")
        val isWxPayUrl = url.contains("weixin://wap/pay")
        if (isPayUrl || isWxPayUrl) {
            val data = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, data)
            return if (intent.isIntentResolvable()) {
                val currentUrl = this.url
                val type = if ((currentUrl?.contains("energyH5/home") == true) || (currentUrl?.contains("energyH5/order") == true)) {
                    1
                } else {
                    0
                }
                // Posted, so the activity launches and the finish happen after
                // shouldOverrideUrlLoading has returned true.
                mainHandler.post {
                    openOrderResult(type, intent)
                }
                true
            } else {
                val tip = "当前手机未安装${if (isWxPayUrl) "微信" else "支付宝"}，请安装后重试"
                ToastUtil.showText(tip)
                false
            }
        }
        return false
    }

    /**
     * Starts the result screen first and the payment app second, so the payment app sits on top
     * and the user returns to the result screen; the WebView's own activity is then finished.
     */
    private fun openOrderResult(type: Int, intent: Intent) {
        OrderResultActivity.start(requireContext(), type)
        requireContext().startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Does nothing unless the decor view is a FrameLayout. Entering forces landscape, wraps the
     * custom view in a new container on the decor view and hides the WebView. Leaving forces
     * portrait, not whatever orientation was there before, and tears the container down.
     */
    private fun setFullScreen(enable: Boolean, view: View? = null) {
        val activity = this.activity ?: return
        val decorView: FrameLayout = activity.window?.decorView as? FrameLayout ?: return
        if (enable) {
            if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            customViewContainer = FrameLayout(activity)
            if (view != null) {
                customViewContainer?.addView(view)
            }
            decorView.addView(customViewContainer)
            binding.webView.visibility = View.GONE
        } else {
            if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            binding.webView.visibility = View.VISIBLE
            // The container is detached from the decor view before its children are removed and
            // the field is cleared, so the next fullscreen entry builds a fresh one.
            decorView.removeView(customViewContainer)
            customViewContainer?.removeAllViews()
            customViewContainer = null
        }
    }

    /**
     * Only IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE hits with a non-blank extra (the image URL)
     * consume the long press and open the save dialog.
     */
    private fun onImageLongClick(v: View?): Boolean {
        val hr = binding.webView.hitTestResult
        val url = hr.extra
        return when (hr.type) {
            WebView.HitTestResult.IMAGE_TYPE,
            WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                if (!url.isNullOrBlank()) {
                    showSaveImageDialog(url)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Needs an attached activity for the dialog; if the fragment has detached, nothing is shown.
     */
    private fun showSaveImageDialog(url: String) {
        val activity = activity ?: return
        AlertDialog.Builder(activity).setTitle("提示").setMessage("保存图片到本地")
            .setPositiveButton("确定") { dialog, which -> onSaveConfirmed(url, dialog, which) }
            .setNegativeButton("取消") { dialog, which -> onSaveCancelled(dialog, which) }.create().show()
    }

    private fun onSaveConfirmed(url: String, dialog: DialogInterface?, which: Int) {
        saveImageFromUrl(url)
        dialog?.dismiss()
    }

    private fun onSaveCancelled(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The WebView must be configured (bridge, settings, clients) before loadUrl so that the
        // first page already sees escort_android.
        setupWebView()
        val headerMap = HashMap<String, String>()
        // headers are passed as "name:value" strings
        arguments?.getStringArray(KEY_HEADERS)?.filter { it.contains(":") }?.forEach {
            try {
                val index = it.indexOfFirst { c -> c.toString() == ":" }
                val name = it.substring(0, index)
                val value = it.substring(index + 1)
                headerMap[name] = value
            } catch (e: Exception) {
                logInfo("WebViewFragment", "parse header failed", e)
            }
        }
        // Logs header names only, not their values.
        logVerbose("WebViewFragment", "headerMap = ${headerMap.keys}")
        // The User-Agent header is moved into the WebView settings and removed from the map, so it
        // is not also sent as an extra request header.
        if (headerMap.containsKey("User-Agent")) {
            binding.webView.settings.userAgentString = headerMap["User-Agent"]
            headerMap.remove("User-Agent")
        }
        binding.webView.loadUrl(url, headerMap)
        // Registers a LiveData observer tied to the view lifecycle; the observer's onChanged does
        // nothing.
        LocationLiveData.observe(viewLifecycleOwner, LocationObserver())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending bridge posts (toolbar config, exit, permission requests, payment launch)
        // so they do not run against a destroyed fragment.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // JavaScript is switched off and child views are removed before destroy(), and every later
        // use of binding.webView hits a destroyed WebView.
        binding.webView.apply {
            clearHistory()
            clearFormData()
            settings.javaScriptEnabled = false
            removeAllViews()
            destroy()
        }
    }

    override fun onPause() {
        if (pageReady) {
            // The page is told about the pause before webView.onPause() runs, while its scripts
            // are still active.
            binding.webView.loadUrl("javascript:onPagePause()")
        }
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The WebView is resumed first so that the page's onPageResume script can run.
        binding.webView.onResume()
        if (pageReady) {
            binding.webView.loadUrl("javascript:onPageResume()")
        }
    }

    /**
     * Each callable method returns a JsBridgeResp serialized to JSON, and failures become failed
     * responses rather than exceptions. Codes used here are 100 (no login, token or location, or
     * exit failure), 101 (blank token) and 201 (storage permission pending).
     */
    inner class JsBridge {
        /**
         * Makes sure getDeviceLocation asks for location permission at most once for the life of
         * this bridge.
         */
        private var shouldRequestLocation = true

        // token, user info, broadcasts and routes are served only to pages of the app's own web hosts
        private fun isOwnPage(): Boolean {
            // Falls back to the initial URL before the first onPageStarted and returns false if no
            // host can be parsed. Only hosts are compared, so scheme, port and path do not matter:
            // a page on host A passes when any one of the six configured API URLs also has host A.
            val host = Uri.parse(pageUrl ?: url ?: return false).host ?: return false
            return ApiProvider.dataSource.run { listOf(getBaseUrl(), getIntegralRuleUrl(), getSummaryUrl(), getListUrl(), getPrivacyUrl(), getAgreementUrl()) }
                .any { Uri.parse(it).host == host }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun sendBroadcast(action: String): String {
            // Sends an implicit broadcast with only the given action and no extras; a blank action
            // or a foreign page gives a failed response.
            return try {
                if (action.isBlank()) {
                    throw IllegalArgumentException("action cant be blank")
                }
                check(isOwnPage()) { "page not allowed" }
                val intent = Intent(action)
                requireContext().sendBroadcast(intent)
                JsBridgeResp.createSuccessResp(null).toJson()
            } catch (e: Exception) {
                e.printStackTrace()
                JsBridgeResp.createFailedResp(msg = e.message).toJson()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun getAccessToken(): String {
            // A missing account makes the !! throw, which becomes code 100 with the exception
            // message or a not-logged-in fallback; a foreign page also ends up as code 100, with
            // "page not allowed".
            return try {
                check(isOwnPage()) { "page not allowed" }
                val userInfo = AccountLiveData.value!!
                JsBridgeResp.createSuccessResp(userInfo.accessToken).toJson()
            } catch (e: Exception) {
                JsBridgeResp.createFailedResp(code = 100, msg = e.message ?: "用户未登录").toJson()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun getUserInfo(): String {
            return try {
                check(isOwnPage()) { "page not allowed" }
                val account = AccountLiveData.value
                // An account with a blank or null token counts as logged out and gives code 101; a
                // foreign page gives a failed response with the default code.
                if (account?.accessToken.isNullOrBlank()) {
                    JsBridgeResp.createFailedResp(code = 101, msg = "用户未登录").toJson()
                } else {
                    JsBridgeResp.createSuccessResp(UserInfo(account!!)).toJson()
                }
            } catch (e: Exception) {
                JsBridgeResp.createFailedResp(msg = e.message ?: "").toJson()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun getUserToken(): String {
            // Returns the raw token, not JSON. The result is an empty string when there is no
            // token or the page fails the host check, which runs only when a token exists.
            return AccountLiveData.value?.accessToken?.takeIf { isOwnPage() } ?: ""
        }

        @Suppress("unused")
        @JavascriptInterface
        fun getDeviceLocation(coordinateSystemType: String): String {
            // If permission is missing, the first such call posts a permission request; either way
            // the method goes on and answers from the current LocationLiveData value without
            // waiting.
            PermissionUtils.hasLocationPermission(AppContextHolder.getAppContext())
                .takeIf { !it && shouldRequestLocation }?.apply {
                shouldRequestLocation = false
                mainHandler.post {
                    requestLocationPermission(this@WebViewFragment, this@JsBridge)
                }
            }
            return try {
                val entity = LocationLiveData.value!!
                // Matching is case-sensitive: "gcj02" maps to code 2 and "wgs84" to code 1, and
                // any other string, including "GCJ02", is served as BD09 with code 3.
                val (coordType, latLng) = when (coordinateSystemType) {
                    "gcj02" -> {
                        Pair(2, entity.getGcj02LatLng())
                    }
                    "wgs84" -> {
                        Pair(1, entity.getWGS84LatLng())
                    }
                    // bd09
                    else -> {
                        Pair(3, entity.getBD09LatLng())
                    }
                }
                JsBridgeResp.createSuccessResp(
                    JsLatLng(coordType, latLng.latitude.toDouble(), latLng.longitude.toDouble())
                ).toJson()
            } catch (e: Exception) {
                // A null location value (from the !!) or a conversion failure is logged and
                // reported as code 100.
                logDebug("WebViewFragment", e.message, e)
                JsBridgeResp.createFailedResp(code = 100, msg = "cant get location info")
                    .toJson()
            }
        }

        @JavascriptInterface
        fun configToolbar(json: String): String {
            return try {
                val configuration = GsonUtil.getGson().fromJson(json, JsToolbarConfiguration::class.java)
                configuration.menus?.forEach {
                    if (!it.isValid()) {
                        throw RuntimeException("menu is invalid , please check params")
                    }
                }
                val activity = requireActivity()
                if (activity !is WebViewActivity) {
                    throw RuntimeException("current webview can not config toolbar")
                }
                mainHandler.post {
                    applyToolbarConfig(activity, configuration, this@WebViewFragment)
                }
                JsBridgeResp.createSuccessResp(null).toJson()
            } catch (e: Exception) {
                JsBridgeResp.createFailedResp(msg = e.message).toJson()
            }
        }

        @JavascriptInterface
        fun getSafeArea(): String {
            val safeArea = activity?.let { ctx ->
                val dw = ScreenUtil.getScreenWidth(ctx)
                val statusBarHeight = ScreenUtil.getStatusBarHeight(ctx)
                if (Build.VERSION.SDK_INT >= 28) {
                    val decorView = ctx.window.decorView
                    val windowInsets = decorView.rootWindowInsets
                    val displayCutout = windowInsets?.displayCutout
                    SafeAreaEntity(
                        top = safeArea2Design(375, dw, statusBarHeight.coerceAtLeast(displayCutout?.safeInsetTop ?: 0)),
                        bottom = safeArea2Design(375, dw, displayCutout?.safeInsetBottom ?: 0),
                        left = safeArea2Design(375, dw, displayCutout?.safeInsetLeft ?: 0),
                        right = safeArea2Design(375, dw, displayCutout?.safeInsetRight ?: 0)
                    )
                }
                else {
                    val top = safeArea2Design(375, dw, statusBarHeight)
                    if (ctx.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ctx.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        SafeAreaEntity(
                            left = top,
                            right = top
                        )
                    } else {
                        SafeAreaEntity(top = top)
                    }
                }
            } ?: SafeAreaEntity()
            return JsBridgeResp.createSuccessResp(safeArea).toJson()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun interceptEvent(json: String): String {
            return try {
                val jsEvent = GsonUtil.fromJson(json, JSEvent::class.java)!!
                this@WebViewFragment.jsEvent = JSEvent(jsEvent)
                JsBridgeResp.createSuccessResp(null).toJson()
            } catch (e: NullPointerException) {
                JsBridgeResp.createFailedResp(msg = "params is invalid").toJson()
            } catch (e: Exception) {
                JsBridgeResp.createFailedResp(msg = e.message).toJson()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun getAppInfo(): String {
            return try {
                // JsAppInfoEntity is built from the fragment's context; if the fragment has
                // detached, requireContext throws and a failed response is returned.
                val appInfo = JsAppInfoEntity(requireContext())
                JsBridgeResp.createSuccessResp(appInfo).toJson()
            } catch (e: Exception) {
                JsBridgeResp.createFailedResp(msg = e.message ?: "").toJson()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun exit(): String {
            return try {
                val activity = requireActivity()
                mainHandler.post {
                    finishActivity(activity)
                }
                JsBridgeResp.createSuccessResp(null).toJson()
            } catch (e: Exception) {
                JsBridgeResp.createFailedResp(code = 100, msg = e.message).toJson()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun shareLink2Wx(target: String, coverUrl: String, title: String, content: String, linkUrl: String) {
            // The target is matched case-insensitively to "timeline" or "session"; any other value
            // returns without sharing and without a response.
            val isTimeline = when(target.lowercase(Locale.getDefault())) {
                "timeline" -> true
                "session" -> false
                else -> return
            }
            WeChatAgent.shareWebpage(isTimeline, coverUrl, title, content, linkUrl)
        }

        /**
         * Maps a resolved route path to a screen. Fixed names open their activities, and any other
         * path is treated as a fully qualified activity class. Parsing errors in the fixed
         * branches propagate to startRoute's catch and become a failed response.
         */
        private fun routeTo(path: String, json: String) {
            val activity = activity ?: return
            when (path) {
                "ui.mine.userinfo" -> {
                    UserInfoActivity.start(activity)
                }
                "main.order.service" -> {
                    // Translates the page's service type: 1 becomes 2 and 2 becomes 3, while
                    // anything else, including a missing key (optInt gives 0), becomes 1.
                    val serviceType = JSONObject(json).optInt("serviceType")
                    val realServiceType = if (serviceType == 1) {
                        2
                    } else if (serviceType == 2) {
                        3
                    } else {
                        1
                    }
                    OrderHomeActivity.start(activity, 2, realServiceType)
                }
                "message.center" -> {
                    MsgCenterActivity.start(activity)
                }
                "ui.main" -> {
                    logVerbose("WebViewFragment", json)
                    val args = JSONObject(json)
                    // Maps the page name to a tab index (community 1, mall 2, reward 3, mine 4),
                    // and "record", unknown or missing names go to 0.
                    val page = args.opt("page")
                    val type = when(page) {
                        "community" -> { 1 }
                        "mall" -> { 2 }
                        "reward" -> { 3 }
                        "mine" -> { 4 }
                        "record" -> { 0 }
                        else -> { 0 }
                    }
                    HomeActivity.start(activity, type)
                }
                "account.login" -> {
                    // Records a login track event with source 3 before opening the login screen.
                    EventDispatcher.postEvent(EventDispatcher.TrackEvent.LoginEvent(3))
                    AccountActivity.start(activity, false)
                }
                "credit.history" -> {
                    CreditHistoryActivity.start(activity)
                }
                "main.order.home" -> {
                    OrderHomeActivity.start(activity)
                }
                "ui.community.posts.new" -> {
                    NewPostsHomeActivity.start(activity)
                }
                "main.mall.home" -> {
                    HomeActivity.start(activity, 2)
                }
                "weblink.new" -> {
                    val jsonObject = JSONObject(json)
                    val title = jsonObject.optString("title")
                    val link = jsonObject.optString("link")
                    // Defaults to true when "isShowToolbar" is missing or is not a boolean or a
                    // "true"/"false" string.
                    var isShowToolbar = true
                    try {
                        isShowToolbar = jsonObject.getBoolean("isShowToolbar")
                    } catch (e: Exception) {
                    }
                    // Keeps only string items that contain a colon, the same "name:value" form
                    // that newInstance expects.
                    val headers = arrayListOf<String>()
                    (jsonObject.optJSONArray("headers") ?: JSONArray("[]"))
                    .also {
                        for (index in 0 until it.length()) {
                            try {
                                val item = it.get(index) as? String
                                if (item?.contains(":") == true) {
                                    headers.add(item)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Links starting with "escort" open as deep links and never in a new WebView;
                    // if none resolves, nothing happens.
                    if (link.startsWith("escort")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        if (intent.isIntentResolvable()) {
                            activity.startActivity(intent)
                        }
                        return
                    }
                    WebViewActivity.start(activity, title, link, isShowToolbar, headers.toTypedArray())
                }
                "map.navi.plan" -> {
                    // Both start and end must be present, otherwise the !! throws and startRoute
                    // returns a failed response; the points are copied into fresh JsLatLng objects
                    // before the dialog is shown.
                    val entity = GsonUtil.getGson().fromJson(json, RoadNavigationEntity::class.java)
                    val start = entity.start!!.let { JsLatLng(it.coordType, it.latitude, it.longitude) }
                    val end = entity.end!!.let { JsLatLng(it.coordType, it.latitude, it.longitude) }
                    val resultEntity = RoadNavigationEntity(start, end)
                    NavigationMethodSelDialog.show(
                        fragment = this@WebViewFragment,
                        data = resultEntity
                    )
                }
                else -> {
                    try {
                        // Class.forName needs a fully qualified class name; failures here are only
                        // logged, so startRoute still reports success.
                        val intent = Intent(activity, Class.forName(path))
                        if (!intent.isIntentResolvable()) {
                            throw RuntimeException("do not find match activity to handle intent")
                        }
                        putExtrasFromJson(json, intent)
                        // NEW_TASK is added after the JSON extras have been copied.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        logDebug("WebViewFragment", "route failed", e)
                    }
                }
            }
        }

        @JvmOverloads
        @JavascriptInterface
        fun startRoute(path: String, json: String? = null): String {
            logTrace("WebViewFragment", "startRoute:path[$path],json[$json]")
            return try {
                check(isOwnPage()) { "page not allowed" }
                val activity = requireActivity()
                val routePath = RouteResolver.resolveRoutePath(activity, path) ?: throw IllegalArgumentException("invalid route path")
                routeTo(routePath, json ?: "{}")
                JsBridgeResp.createSuccessResp(null).toJson()
            } catch (e: Exception) {
                logInfo("WebViewFragment", e.message, e)
                JsBridgeResp.createFailedResp(msg = e.message).toJson()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun submitTrackEvent(dataType: Int, json: String): String {
            return try {
                val gson = GsonUtil.getGson()
                when(dataType) {
                    1 -> {
                        val entity = gson.fromJson(json, JsTrackEventEntity::class.java)
                        val fullTrackEvent = EventDispatcher.TrackEvent.GenericEvent(entity.eventId, entity.paramsToMap())
                        EventDispatcher.postEvent(fullTrackEvent)
                    }
                    2 -> {
                        val entity = gson.fromJson(json, JsTrackPageLifeEntity::class.java)
                        if (entity.page.isNullOrBlank()) {
                            throw IllegalArgumentException("pageName cant be null")
                        }
                        when(entity.type) {
                            1 -> EventDispatcher.notifyPageEnter(entity.page)
                            2 -> EventDispatcher.notifyPageExit(entity.page)
                            else -> throw IllegalArgumentException("invalid lifeType (${entity.type})")
                        }
                    }
                    else -> throw IllegalArgumentException("invalid data type ($dataType)")
                }
                JsBridgeResp.createSuccessResp(null).toJson()
            } catch (e: Exception) {
                JsBridgeResp.createFailedResp(msg = e.message).toJson()
            }
        }

        @Suppress("unused")
        @JavascriptInterface
        fun loginAccount() {
            // Goes through the same host check as startRoute, and the JSON result is discarded.
            startRoute("account.login")
        }

        @JavascriptInterface
        fun goToCreditHistory() {
            startRoute("credit.history")
        }

        // copies the JSON values into the intent as typed extras
        private fun putExtrasFromJson(json: String?, intent: Intent) {
            // The extra type is chosen from the simple class name of each parsed value, so nested
            // objects, arrays and any other value classes are skipped. For example,
            // {"id":5,"rate":1.5,"name":"a"} gives Int id=5, Double rate=1.5 and String name="a".
            if (json.isNullOrBlank()) return
            val jsonObj = JSONObject(json)
            val keys = jsonObj.keys()
            var booleans: HashMap<String, Boolean>? = null
            var integers: HashMap<String, Int>? = null
            var longs: HashMap<String, Long>? = null
            var doubles: HashMap<String, Double>? = null
            var strings: HashMap<String, String>? = null
            while (keys.hasNext()) {
                val key = keys.next()
                jsonObj.opt(key)?.let { obj ->
                    val valStr = obj.toString().trim()
                    // Numbers are re-parsed from their trimmed string form, and a value that fails
                    // to parse becomes 0 of that type.
                    when (obj.javaClass.simpleName) {
                        "String" -> {
                            (strings
                                ?: HashMap<String, String>().also { strings = it })[key] = valStr
                        }
                        "Integer" -> {
                            (integers
                                ?: HashMap<String, Int>().also { integers = it })[key] = (valStr.toIntOrNull()
                                ?: 0)
                        }
                        "Long" -> {
                            (longs
                                ?: HashMap<String, Long>().also { longs = it })[key] = (valStr.toLongOrNull()
                                ?: 0.toLong())
                        }
                        "Boolean" -> {
                            (booleans
                                ?: HashMap<String, Boolean>().also { booleans = it })[key] = (valStr.toBoolean())
                        }
                        "Double" -> {
                            (doubles
                                ?: HashMap<String, Double>().also { doubles = it })[key] = (valStr.toDoubleOrNull()
                                ?: 0.toDouble())
                        }
                    }
                }
            }
            // Extras are written grouped by type; JSON object keys are unique, so no key is
            // written twice.
            booleans?.forEach { (k, v) -> intent.putExtra(k, v) }
            integers?.forEach { (k, v) -> intent.putExtra(k, v) }
            longs?.forEach { (k, v) -> intent.putExtra(k, v) }
            doubles?.forEach { (k, v) -> intent.putExtra(k, v) }
            strings?.forEach { (k, v) -> intent.putExtra(k, v) }
        }

        @JavascriptInterface
        fun saveImageToAlbum(base64: String): String {
            val task = Runnable {
                val index = base64.indexOf(',')
                val imgArr = Base64.decode(base64.substring(index + 1), 0)
                // A null from decodeByteArray means the bytes were not a readable image and is
                // turned into an exception the caller reports.
                val bitmap = BitmapFactory.decodeByteArray(imgArr, 0, imgArr.size) ?: throw NullPointerException("create bitmap failed")
                val path = File(FileUtil.cacheDir, "h5_img_${System.currentTimeMillis()}.jpg").absolutePath
                val saved = FileUtil.saveBitmapAsJpeg(bitmap, path)
                if (saved) {
                    if (FileUtil.isInDocumentTree(path)) {
                        logVerbose("WebViewFragment", "save bitmap success")
                        ToastUtil.showText("保存成功")
                    } else {
                        throw RuntimeException("save image to album failed")
                    }
                } else {
                    throw RuntimeException("save bitmap to file failed")
                }
            }
            return if (!PermissionX.isGranted(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                mainHandler.post {
                    requestStoragePermission(this@WebViewFragment, task)
                }
                JsBridgeResp.createFailedResp(code = 201, msg = "请授予存储权限").toJson()
            } else {
              try {
                  task.run()
                  JsBridgeResp.createSuccessResp(null).toJson()
              } catch (e: Exception) {
                  JsBridgeResp.createFailedResp(msg = e.message).toJson()
              }
            }
        }

        private fun requestStoragePermission(fragment: WebViewFragment, task: Runnable) {
            // Runs the deferred save only when every requested permission is granted; errors at
            // that point are only logged, because the page already got its 201 response.
            PermissionRequester(fragment).createRequestFor(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        try {
                            task.run()
                        } catch (e: Exception) {
                            logInfo("WebViewFragment", "save bitmap failed", e)
                        }
                    } else {
                        ToastUtil.showText("获取权限失败，授予权限后操作")
                    }
                }
        }

        /**
         * Whatever value the activity passes back for a clicked menu item is inserted as-is into a
         * call to the page's onToolbarMenuItemClicked.
         */
        private fun applyToolbarConfig(act: FragmentActivity, configuration: JsToolbarConfiguration, d: WebViewFragment) {
            (act as WebViewActivity).configureToolbar(configuration) {
                d.binding.webView.loadUrl("javascript:onToolbarMenuItemClicked($it)")
            }
        }

        /**
         * HomeActivity exits the whole app, while any other activity just finishes; any exception
         * is swallowed.
         */
        private fun finishActivity(act: FragmentActivity) {
            try {
                when (act) {
                    is HomeActivity -> {
                        act.exitApp()
                    }
                    else -> {
                        act.finish()
                    }
                }
            } catch (e: Exception) {
                // ignored
            }
        }

        /**
         * Shows PermissionExplainDialog before the system prompt for coarse and fine location.
         */
        private fun requestLocationPermission(fragment: WebViewFragment, bridge: JsBridge) {
            PermissionRequester(fragment)
                .createRequestFor(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList ->
                    explainLocationPermission(scope, deniedList)
                }.request { allGranted, grantedList, deniedList ->
                    onLocationPermissionResult(bridge, allGranted, grantedList, deniedList)
                }
        }

        private fun explainLocationPermission(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(PermissionExplainDialog(1, deniedList))
        }

        private fun onLocationPermissionResult(bridge: JsBridge, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
            // The missing-permission toast appears at most once per bridge, because
            // permissionWarned is never cleared.
            if (!allGranted && !bridge.permissionWarned) {
                ToastUtil.showText("当前页面缺少定位权限，将导致功能无法正常使用")
                bridge.permissionWarned = true
            }
        }

        private var permissionWarned = false
    }
    /**
     * Scales a pixel value to a w0-wide design: value * w0 / w1, computed in float, so a w1 of 0
     * yields Infinity or NaN rather than throwing.
     */
    private fun safeArea2Design(w0: Int, w1: Int, value: Int) = value * w0 * 1.0F / w1
    object RouteResolver {
        /**
         * Known route names pass through unchanged. Any other path is matched as a substring
         * against the app's declared activity class names that start with its package name; null
         * means no match.
         */
        fun resolveRoutePath(act: Activity, path: String): String? {
            return when (path) {
                "main.order.service",
                "account.login",
                "ui.community.posts.new",
                "weblink.new",
                "map.navi.plan",
                "ui.main",
                "main.order.home",
                "message.center",
                "credit.history",
                "main.mall.home",
                "ui.mine.userinfo"
                -> path
                else ->  {
                    // GET_ACTIVITIES fills info.activities with the activities declared in the app
                    // manifest.
                    val info = act.packageManager.getPackageInfo(act.packageName, PackageManager.GET_ACTIVITIES)
                    val names = info.activities.map(ActivityInfo::name)
                    val fit = arrayListOf<String>()
                    names.forEach {
                        if (it.startsWith("${act.packageName}") && it.contains(path)) {
                            fit.add(it)
                        }
                    }
                    // prefer the matching activity with the shortest class name path
                    when {
                        fit.isEmpty() -> null
                        fit.size == 1 -> fit[0]
                        else -> {
                            // Counts dot-separated segments and keeps the first candidate with the
                            // fewest. For "p.a.b.XActivity" (4) against "p.XActivity" (2) the
                            // second wins, and ties keep the earlier entry because the comparison
                            // is strict.
                            var firstName = fit[0]
                            var firstLength = fit[0].split(".").size
                            fit.subList(1, fit.size).forEach {
                                val length = it.split(".").size
                                if (firstLength > length) {
                                    firstName = it
                                    firstLength = length
                                }
                            }
                            firstName
                        }
                    }
                }
            }
        }
    }
    /**
     * Its onChanged does nothing; onViewCreated registers it on LocationLiveData for the view's
     * lifetime.
     */
    class LocationObserver : Observer<YRLocationEntity?> {
        override fun onChanged(t: YRLocationEntity?) {

        }
    }
    /**
     * Called from the WebViewClient: onPageStarted2 when a load begins, onPageFinished2 when it
     * ends, and onPageError from both error callback overloads.
     */
    interface PageListener {
        fun onPageStarted2()
        fun onPageFinished2()
        fun onPageError()
    }
}
