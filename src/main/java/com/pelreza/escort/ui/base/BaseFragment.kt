/*
 * Base fragment on ImmersionFragment that gives its bars the same styling as the base activity. It
 * offers overridable hooks for resetting or reapplying the status bar, and a toolbar title that is
 * empty by default.
 */
package com.pelreza.escort.ui.base

import com.gyf.immersionbar.ImmersionBar
import com.pelreza.escort.R
import com.gyf.immersionbar.components.ImmersionFragment
import app.util.StatusBarUtil

open class BaseFragment : ImmersionFragment() {

    open fun resetImmersionBar() {
        StatusBarUtil.reset()
    }

    open fun getToolbarTitle(): String = ""

    open fun isImmersionEnabled(): Boolean {
        return false
    }

    open fun applyImmersionBar() {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        StatusBarUtil.setStatusBar(requireContext())
    }

    // Applies the default immersion bar style when the library reports it as enabled
    override fun initImmersionBar() {
        if (immersionBarEnabled()) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(true)
            immersionBar.transparentStatusBar()
            immersionBar.navigationBarColor(R.color.common_white)
            immersionBar.navigationBarDarkIcon(true)
            immersionBar.init()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
