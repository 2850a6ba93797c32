/*
 * Hosts a NavHostFragment in the view inflated from FragmentHostBinding and decides immersion by
 * asking the fragments that host currently shows; show swaps this fragment into a container under
 * a fixed tag.
 */
package com.pelreza.escort.ui.navi.amap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.pelreza.escort.ui.base.BaseFragment
import app.ui.binding.FragmentHostBinding

class AMapNaviContainerFragment : BaseFragment() {
    companion object {
        /**
         * commit only schedules the transaction, so the fragment is not yet attached when show
         * returns, and whatever sat in containerId is replaced.
         */
        fun show(fm: FragmentManager, @IdRes containerId: Int) {
            fm.beginTransaction()
                .replace(containerId, AMapNaviContainerFragment(), "AMapNaviContainerFragme")
                .commit()
        }
    }

    private lateinit var binding: FragmentHostBinding

    /**
     * A nav host with no BaseFragment children gives false, not the base answer, because any on an
     * empty list is false; only a missing nav host falls back.
     */
    override fun isImmersionEnabled(): Boolean {
        val navHostFragment = childFragmentManager.fragments
            .filterIsInstance<NavHostFragment>()
            .firstOrNull()

        // Delegates to the fragments currently hosted by the navigation host
        return navHostFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<BaseFragment>()
            ?.any { it.isImmersionEnabled() }
            ?: super.isImmersionEnabled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return FragmentHostBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }
}
