/*
 * Hosts a web page in a fragment under a toolbar. Launcher.start packs the URL, title, toolbar
 * flag and headers into intent extras, which the lazy properties read back on first use. onCreate
 * sets the layout and calls initWebView, which attaches WebViewFragment to the frame. A caller can
 * later use configureToolbar to show up to three named menu items and route their clicks back as
 * menu ids. Back presses reach the activity only when no hosted BaseFragment reports immersion as
 * enabled.
 */
package com.pelreza.escort.ui.webview

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.pelreza.escort.R
import com.pelreza.escort.entity.jsbridge.JsToolbarConfiguration
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.BaseFragment
import app.ui.binding.FrameToolbarBinding
import ext.setVisible

/**
 * A simple activity hosting web page
 */
class WebViewActivity : BaseActivity() {

    private val binding by lazy { FrameToolbarBinding.inflate(layoutInflater) }

    private val url by lazy {
        // Reading this without a key.url extra throws, so the activity depends on start, which
        // always sets it.
        intent.getStringExtra("key.url")!!
    }

    private val titleText by lazy {
        intent.getStringExtra("key.title").orEmpty()
    }

    private val showToolbar by lazy {
        // Defaults to showing the toolbar when the extra is absent.
        intent.getBooleanExtra("key.show.toolbar", true)
    }

    fun configureToolbar(
        config: JsToolbarConfiguration,
        menuItemClickCallback: (Int) -> Unit
    ) {
        // A null isShowToolbar falls to the else branch, so the toolbar is hidden unless the flag
        // is explicitly true.
        if (config.isShowToolbar == true) {
            binding.toolbar.setVisible(true)
            binding.toolbar.inflateMenu(R.menu.menu_other_page)
            val menu: Menu = binding.toolbar.menu
            // Every inflated item is hidden first, so only the slots that config names become
            // visible.
            for (index in 0 until menu.size()) {
                val item = menu.getItem(index)
                item.isVisible = false
            }
            // Entry i fills slot i. For example, menus [A, "", C] shows items one and three.
            // Entries past the third are ignored.
            config.menus?.forEachIndexed { index, jsToolbarMenu ->
                if (index < 3 && !jsToolbarMenu.name.isBlank()) {
                    // 仅支持3个自定义的菜单
                    val item = when (index) {
                        0 -> binding.toolbar.menu.findItem(R.id.action_item_one)
                        1 -> binding.toolbar.menu.findItem(R.id.action_item_two)
                        2 -> binding.toolbar.menu.findItem(R.id.action_item_three)
                        else -> null
                    }
                    item?.let {
                        it.isVisible = true
                        it.title = jsToolbarMenu.name
                    }
                }
            }
            binding.toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_item_one -> {
                        // The click reports the id of the entry at the same position in
                        // config.menus, or -1 when menus is null.
                        menuItemClickCallback(config.menus?.get(0)?.id ?: -1)
                        return@setOnMenuItemClickListener true
                    }

                    R.id.action_item_two -> {
                        menuItemClickCallback(config.menus?.get(1)?.id ?: -1)
                        return@setOnMenuItemClickListener true
                    }

                    R.id.action_item_three -> {
                        menuItemClickCallback(config.menus?.get(2)?.id ?: -1)
                        return@setOnMenuItemClickListener true
                    }
                }
                // Returning false for other ids leaves those clicks to the toolbar's default
                // handling.
                false
            }
            binding.toolbar.title = config.title.orEmpty()
        } else {
            // 隐藏标题栏
            binding.toolbar.setVisible(false)
        }
    }

    fun initWebView() {
        binding.toolbar.setVisible(showToolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.title = titleText
        // The tag check stops a second fragment from being added when the fragment manager has
        // already restored one after recreation.
        if (supportFragmentManager.findFragmentByTag("KEY_WEB_VIEW_FRAG_TAG") == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.frameLayout.id, WebViewFragment.newInstance(url, intent.getStringArrayExtra("key.headers") ?: emptyArray()), "KEY_WEB_VIEW_FRAG_TAG")
                .commit()
        }
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments.filterIsInstance(BaseFragment::class.java)
        // 任一Fragment处理了返回事件时，不再交给Activity处理
        val handleGesture = fragments.any {
            // Only isImmersionEnabled is consulted. If any BaseFragment returns true, the press is
            // swallowed and the activity stays open.
            it.isImmersionEnabled()
        }
        if (!handleGesture) {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root must be set before initWebView, because the transaction targets
        // binding.frameLayout's id.
        setContentView(binding.root)
        initWebView()
    }

    companion object Launcher {

        fun start(
            ctx: Context,
            title: String,
            url: String,
            showToolbar: Boolean = true,
            headers: Array<String> = emptyArray(),
        ) {
            val intent = Intent(ctx, WebViewActivity::class.java)
            intent.run {
                putExtra("key.url", url)
                putExtra("key.title", title)
                putExtra("key.show.toolbar", showToolbar)
                putExtra("key.headers", headers)
                // An Application context has no task of its own, so NEW_TASK is required to start
                // an activity from it.
                if (ctx is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                ctx.startActivity(this)
            }
        }
    }

}
