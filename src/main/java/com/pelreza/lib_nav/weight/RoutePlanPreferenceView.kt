/*
 * A panel that shows six route-planning rules in a two-column grid. Tapping a rule reports it to a
 * callback and hides the panel, and the back button also hides it. The list is filled only after
 * the recycler view has a non-zero measured size. At that point a global layout listener posts a
 * DataUpdateRunnable, which gives the adapter that height and the rules and then unregisters the
 * listener.
 */
package com.pelreza.lib_nav.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.common.nav.adapter.RoutePlanPreferenceAdapter
import app.common.nav.databinding.RoutePlanPreferenceViewBinding
import app.common.nav.model.RoutePlanRule

class RoutePlanPreferenceView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : ConstraintLayout(ctx, attrs) {

    private val mBinding: RoutePlanPreferenceViewBinding by lazy {
        RoutePlanPreferenceViewBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    // Fills the list once the recycler view has been measured
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        with(mBinding) {
            if (0 != recyclerView.measuredHeight && 0 != recyclerView.measuredWidth) {
                postDataUpdate()
            }
        }
    }
    /**
     * lazy calls the shared provider's invoke once per view, so each view gets its own new list.
     */
    private val mPreferenceList by lazy(DefaultPreferencesProvider.DEFAULT_PREFERENCES)
    /**
     * it is the clicked position, used to look up the rule in mPreferenceList before the panel
     * hides.
     */
    private val adapter = RoutePlanPreferenceAdapter(onItemClick = {
        onItemSelectedListener?.invoke(mPreferenceList[it])
        hideView()
    })
    private var onItemSelectedListener: ((RoutePlanRule) -> Unit)? = null

    init {
        mBinding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        setupRecyclerView()
    }

    fun setCurrentSelect(data: RoutePlanRule) {
        // indexOf gives -1 when the rule is not among the six defaults.
        adapter.setSelectedPosition(mPreferenceList.indexOf(data))
    }

    fun setOnItemSelectedListener(block: ((RoutePlanRule) -> Unit)?) {
        onItemSelectedListener = block
    }

    private fun hideView() {
        visibility = GONE
    }

    private class DefaultPreferencesProvider : () -> ArrayList<RoutePlanRule> {

        /**
         * The order here sets the grid order: with two columns, AUTO and TIME_FIRST fill the first
         * row.
         */
        override fun invoke() = ArrayList<RoutePlanRule>().apply {
            add(RoutePlanRule.AUTO)
            add(RoutePlanRule.TIME_FIRST)
            add(RoutePlanRule.LESS_MONEY)
            add(RoutePlanRule.AVOID_TRAFFIC)
            add(RoutePlanRule.NO_HIGHWAY)
            add(RoutePlanRule.HIGHWAY)
        }

        companion object {
            @JvmField
            val DEFAULT_PREFERENCES = DefaultPreferencesProvider()
        }
    }

    private class DataUpdateRunnable(
        private val recyclerView: RecyclerView, private val routePlanView: RoutePlanPreferenceView
    ) : Runnable {
        override fun run() {
            // The runnable reads the measured height when it runs, which is after the layout pass
            // that posted it.
            with(routePlanView.adapter) {
                setParentHeight(recyclerView.measuredHeight)
                setData(routePlanView.mPreferenceList)
            }
            // Removing the listener stops later layout passes from posting more updates.
            routePlanView.mBinding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(
                routePlanView.layoutListener
            )
        }
    }

    private fun postDataUpdate() {
        mBinding.recyclerView.post(
            DataUpdateRunnable(
                recyclerView = mBinding.recyclerView, routePlanView = this
            )
        )
    }

    fun setupRecyclerView() {
        with(mBinding) {
            recyclerView.setItemViewCacheSize(6)
            (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.adapter = adapter
        }
        mBinding.ibBack.setOnClickListener {
            hideView()
        }
    }
}
