/*
 * Base activity that styles the system bars through ImmersionBar when it is created. It also
 * offers overridable hooks: resetting or reapplying the status bar goes through StatusBarUtil, and
 * the toolbar title is empty unless a subclass overrides it.
 */
package com.pelreza.escort.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.pelreza.escort.R
import app.util.StatusBarUtil

open class BaseActivity : AppCompatActivity() {

    open fun resetImmersionBar() {
        StatusBarUtil.reset()
    }

    open fun getToolbarTitle(): String = ""

    open fun applyImmersionBar() {
        StatusBarUtil.setStatusBar(this)
    }

    override fun onCreate(bundle: Bundle?) {
        val immersion = ImmersionBar.with(this)
        immersion.statusBarDarkFont(true)
        immersion.transparentStatusBar()
        immersion.navigationBarColor(R.color.common_white)
        immersion.navigationBarDarkIcon(true)
        immersion.init()
        super.onCreate(bundle)
    }

}
