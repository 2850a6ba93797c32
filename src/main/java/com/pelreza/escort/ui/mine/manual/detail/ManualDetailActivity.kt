/*
 * Loads a manual's HTML into an X5 WebView and handles full-screen video from the page. The view
 * model factory resolves the manual id once, and the view model's detail LiveData delivers the
 * HTML that is loaded as text. When the page shows a custom view, it is placed in a new container
 * on the decor view, the WebView is hidden and the screen turns landscape. A back press in
 * landscape notifies the stored callback instead of closing the page, and onHideCustomView
 * restores portrait, shows the WebView and removes the container.
 */
package com.pelreza.escort.ui.mine.manual.detail

import analytics.EventDispatcher
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.core.UrlQueryParser
import app.ui.binding.WebToolbarBinding
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.pelreza.escort.entity.internet.resp.manual.ManualItemResp
import com.pelreza.escort.ui.base.BaseActivity
import manual.ManualDetailViewModel
import manual.ManualDetailViewModelFactory

/**
 * 用途：使用手册详情页
 *
 * 手册id取自 data 中的 id 参数；没有时取列表页以key-value形式携带的 [ManualItemResp.id]
 *
 */

class ManualDetailActivity : BaseActivity() {
    private val binding by lazy { WebToolbarBinding.inflate(layoutInflater) }

    private var customViewContainer: FrameLayout? = null
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    /**
     * Runs when viewModel is first read, during onCreate. The data's "id" query wins over the
     * extra; a missing or non-numeric value gives -1, e.g. "?id=12" gives 12, and "?id=abc" gives
     * -1 because the extra is not consulted once a query value exists.
     */
    private val viewModel by viewModels<ManualDetailViewModel> {
        val bundleId = intent?.data?.query.let { UrlQueryParser.parse(it) }?.get("id")
        val manualId =
            bundleId ?: intent.getStringExtra("KEY_MANUAL_ID") ?: ""
        ManualDetailViewModelFactory(manualId.toIntOrNull() ?: -1)
    }

    companion object {
        /**
         * 启动使用手册详情页
         *
         * @param context 上下文
         * @param manual 手册条目，携带其 [ManualItemResp.id]
         */
        fun start(context: Context, manual: ManualItemResp) {
            val intent = Intent(context, ManualDetailActivity::class.java)
            // Stored as a string so it takes the same toIntOrNull path as the query parameter.
            intent.putExtra("KEY_MANUAL_ID", manual.id.toString())
            context.startActivity(intent)
        }
    }

    private fun observeViewModel() {
        viewModel.getDetailLiveData.observe(this) {
            // A null detail or null content loads nothing and leaves the page blank.
            it?.content?.let { html ->
                binding.webView.apply {
                    settings.defaultTextEncodingName = "UTF-8"
                    // The HTML goes in as text in UTF-8, matching the default encoding set above;
                    // loadData would read it as a URL, cut at '#' and decode '%'.
                    loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                }

            }
        }
    }

    private fun setupWebView() {
        binding.apply {
            toolbar.setNavigationOnClickListener { finish() }

            webView.apply {
                webChromeClient = object : WebChromeClient() {

                    override fun onHideCustomView() {
                        super.onHideCustomView()
                        setFullscreen(false)
                    }

                    override fun onShowCustomView(
                        view: View?,
                        callback: IX5WebChromeClient.CustomViewCallback?
                    ) {
                        super.onShowCustomView(view, callback)
                        setFullscreen(true, view)
                        // Kept so that a back press can end the custom view.
                        customViewCallback = callback
                    }

                }
            }
        }
    }

    /**
     * Orientation is set only when it differs from the current one. Each show creates a new
     * container; hide removes it from the decor view and empties it, so the video view is detached
     * before the reference is dropped.
     */
    private fun setFullscreen(isFullscreen: Boolean, view: View? = null) {
        // 获得 activity 的根容器
        val decorView = window.decorView as FrameLayout
        if (isFullscreen) {
            //切换全屏
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            customViewContainer = FrameLayout(this)
            view?.let { customViewContainer?.addView(it) }
            decorView.addView(customViewContainer)
            binding.webView.visibility = View.GONE
        } else {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            binding.webView.visibility = View.VISIBLE
            decorView.removeView(customViewContainer)
            customViewContainer?.removeAllViews()
            customViewContainer = null
        }
    }

    override fun onBackPressed() {
        // Landscape or sensor landscape counts as full screen: back ends the custom view and
        // clears the callback instead of finishing. If the callback is already null in landscape,
        // the press does nothing.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        ) {
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
        } else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupWebView()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        // Page analytics use a fixed page name here rather than a toolbar title.
        EventDispatcher.notifyPageExit("helpDetailActivity")
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter("helpDetailActivity")
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        binding.webView.destroy()
        super.onDestroy()
    }
}
