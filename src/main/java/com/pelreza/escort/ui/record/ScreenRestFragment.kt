/*
 * Covers the screen with a tappable black view and, while that view is resumed, turns the window
 * brightness down and hides the status and navigation bars. The companion's show adds the fragment
 * over android.R.id.content under a fixed tag, or re-shows one already added. onResume applies the
 * dim, bar-free state. Pausing puts the bars and default brightness back, then removes the
 * fragment, so each show leads to one resume. A tap on the view removes the fragment too, which
 * also passes through onPause. The window changes only happen when the host is a HomeActivity.
 */
package com.pelreza.escort.ui.record

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.main.HomeActivity

class ScreenRestFragment : BaseFragment() {

    fun hideSystemBars() {
        // With any other host this returns early and the flags stay untouched.
        val activity: HomeActivity = (activity as? HomeActivity) ?: return
        val systemUiVisibility: Int = activity.window.decorView.systemUiVisibility
        val hideFlags: Int =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
        // The flags are ORed into the current value so other visibility bits survive.
        // showSystemBars clears exactly these three.
        activity.window.decorView.systemUiVisibility = systemUiVisibility or hideFlags
    }

    fun setScreenBrightness(brightness: Float) {
        val home: HomeActivity = (activity as? HomeActivity) ?: return
        val wd: Window = home.window
        val layoutParams: WindowManager.LayoutParams = home.window.attributes
        // Any value outside 0..1 becomes BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to
        // the system. So onPause's -1.0f restores the default, while onResume's 0.0f stays 0.0f,
        // the lowest override.
        layoutParams.screenBrightness = if (brightness > 1.0 || brightness < 0.0f)
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        else
            brightness
        // The modified attributes must be assigned back to the window for the change to take
        // effect.
        wd.attributes = layoutParams
    }

    /**
     * 显示系统状态栏和导航栏
     */
    fun showSystemBars() {
        val act: HomeActivity = (activity as? HomeActivity) ?: return
        var uiVisibility: Int = act.window.decorView.systemUiVisibility
        val hideFlags: Int =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
        // Masking with the inverted flags clears only those three bits, so any other bits set on
        // the decor view are kept.
        uiVisibility = uiVisibility and hideFlags.inv()
        act.window.decorView.systemUiVisibility = uiVisibility
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = View(context).apply {
        // A clickable view consumes touches, so taps do not reach the activity views underneath.
        isClickable = true
        setBackgroundColor(Color.BLACK)
    }

    /**
     * Brightness and bars are restored before the fragment removes itself, so the window is back
     * to normal whatever caused the pause.
     */
    override fun onPause() {
        // 默认亮度
        setScreenBrightness(-1.0f)
        // 重新显示导航栏和状态栏
        showSystemBars()
        onInvisible()
        super.onPause()
        (activity as? AppCompatActivity)?.let { remove(it) }
    }

    /**
     * Each resume re-applies zero brightness and hidden bars, because onPause undid them.
     */
    override fun onResume() {
        super.onResume()
        // 亮度调到0
        setScreenBrightness(0.0f)
        // 隐藏导航栏和状态栏
        hideSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any tap dismisses the rest screen; removal then runs onPause, which undoes the dimming.
        view.setOnClickListener {
            (activity as? AppCompatActivity)?.let { act -> remove(act) }
        }
    }

    companion object {
        /**
         * Shared by show and remove, so both find the same instance.
         */
        private const val tag: String = "ScreenRestFragment"

        fun create(): ScreenRestFragment {
            return ScreenRestFragment()
        }

        /**
         * Does nothing when no fragment is found under the tag. Allowing state loss lets this run
         * from onPause or after the state was saved.
         */
        fun remove(act: AppCompatActivity) {
            val fm: FragmentManager = act.supportFragmentManager
            fm.findFragmentByTag(tag)?.also { f: Fragment ->
                fm.beginTransaction()
                    .remove(f)
                    .commitAllowingStateLoss()
            }
        }

        /**
         * Reuses an instance found by tag: if it is already added it is only shown again,
         * otherwise it is added full-size over the content. Plain commit() means this must be
         * called before the activity saves its state.
         */
        fun show(act: AppCompatActivity) {
            val fm: FragmentManager = act.supportFragmentManager
            val fragment: ScreenRestFragment =
                (fm.findFragmentByTag(tag) as? ScreenRestFragment) ?: create()
            fm.beginTransaction().apply {
                if (fragment.isAdded) {
                    show(fragment)
                } else {
                    add(android.R.id.content, fragment, tag)
                }
            }.commit()
        }
    }
}
