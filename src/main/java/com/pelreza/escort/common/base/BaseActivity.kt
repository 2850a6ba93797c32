/*
 * Base activity that keeps the screen on for its lifetime, keeps the system UI hidden while
 * resumed, and forwards notifications to registered page observers. onCreate sets the
 * keep-screen-on flag and posts system UI setup, and onDestroy clears that flag. onResume hides
 * the system UI and attaches the visibility listener, which onPause detaches. Observers are held
 * in a set, so adding the same one twice keeps a single entry.
 */
package com.pelreza.escort.common.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.pelreza.lib_utils.base.NotchActivity
import app.core.base.page.observer.ObserverOwner
import app.core.base.page.observer.PageObserver
import app.core.utils.ScreenUtils

/**
 * Activity 基类
 */
open class BaseActivity : NotchActivity(), ObserverOwner {

    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Hides the system UI again whenever the reported flags include the fullscreen bit, and acts
     * only while attached between onResume and onPause.
     */
    private val systemUiVisibilityListener = View.OnSystemUiVisibilityChangeListener { flags ->
        if (flags and View.SYSTEM_UI_FLAG_FULLSCREEN != 0) {
            // 检测到全屏标志时重新处理 System UI
            ScreenUtils.hideSystemUI(this)
        }
    }
    private val observers = mutableSetOf<PageObserver>()

    override fun addObserver(observer: PageObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: PageObserver) {
        observers.remove(observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 此 Activity 需要一直保持屏幕亮着
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // Posted to the decor view's queue, so setup runs later on the main thread rather than
        // inside onCreate.
        window.decorView.post { ScreenUtils.setupSystemUI(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Activity 即将销毁，允许息屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        window.decorView.setOnSystemUiVisibilityChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        ScreenUtils.hideSystemUI(this)
        window.decorView.setOnSystemUiVisibilityChangeListener(systemUiVisibilityListener)
    }

    override fun setViewsHidden(hide: Boolean) {
        // Passes View.GONE when hiding and View.VISIBLE otherwise; applySystemUiFlags does nothing
        // unless a subclass overrides it.
        applySystemUiFlags(if (hide) View.GONE else View.VISIBLE)
    }

    open fun applySystemUiFlags(flags: Int) {
    }

    open fun notifyObservers() {
        // Calls onNotify on each observer in insertion order, which is the iteration order of the
        // set that mutableSetOf returns.
        observers.forEach { it.onNotify() }
    }
}
