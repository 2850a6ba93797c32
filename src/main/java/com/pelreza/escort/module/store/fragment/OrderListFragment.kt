/*
 * Shows the user's orders in a list and lets each row trigger an order state update. Orders load
 * when the view is created, on retry, from the refresh layout's listener, and after each completed
 * order action. Each load toggles the loading UI, the empty placeholder and the network flag. The
 * list's margins and adapter are set in a posted runnable, so a load started in onViewCreated can
 * finish before the adapter is attached; both paths use the same lazily created adapter.
 */
package com.pelreza.escort.module.store.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.main.common.base.BaseFragment
import app.core.main.common.http.api.iInternet
import app.core.main.common.rx.RxHelper.SchedulerProvider
import app.core.main.databinding.LayoutFragOrderListBinding
import app.core.main.module.store.adapter.OrderListAdapter
import app.core.main.module.store.adapter.OrderListAdapter.OnOrderActionListener
import app.core.utils.ScreenUtils
import com.pelreza.escort.module.store.StoreActivity
import i.k.a.b.b.a.f_2
import i.k.a.b.b.b.b
import i.k.a.b.b.c.g_2
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException

class OrderListFragment : BaseFragment(), OnOrderActionListener {

    private lateinit var mBinding: LayoutFragOrderListBinding

    /**
     * Attaching the fragment here is what routes row actions to onOrderAction.
     */
    private val adapter: OrderListAdapter by lazy {
        OrderListAdapter().apply { attach(this@OrderListFragment) }
    }

    /**
     * Both loadOrders and onOrderAction call this from doOnTerminate, so it runs whether the
     * request succeeds or fails.
     */
    override fun hideLoading() {
        super.hideLoading()
        mBinding.refreshLayout.d()
    }

    override fun showLoading() {
        // The refresh layout already shows its own indicator while it is busy
        when (mBinding.refreshLayout.state) {
            b.Loading,
            b.Refreshing -> {
            }
            else -> {
                super.showLoading()
            }
        }
    }

    private fun loadOrders() {
        // observeOn moves results to the main thread before the placeholder and adapter are
        // touched. Because doOnTerminate sits before doOnError, hideLoading runs before the
        // network flag is set on failure. Only an IOException marks the network unavailable; any
        // other error leaves it marked available.
        iInternet.listOrders(0)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnNext {
                // An empty result shows the no-data placeholder, and the adapter still receives
                // the empty list.
                mBinding.phNoData.root.isVisible = it.isEmpty()
                adapter.update(false, it)
            }
            .doOnNext { setNetworkAvailable(true) }
            .doOnTerminate { hideLoading() }
            .doOnError { error ->
                setNetworkAvailable(error !is IOException)
            }
            .subscribe(SchedulerProvider.defaultObserver())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().run {
            if (this is StoreActivity) {
                // Only a StoreActivity host gets its toolbar updated; any other host keeps its
                // toolbar as it is.
                updateToolbar(false, "我的订单")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutFragOrderListBinding.inflate(inflater, container, false)
        // The listener passed here reloads the orders each time the refresh layout invokes it.
        mBinding.refreshLayout.a(object : g_2 {
            override fun a(refreshLayout: f_2) {
                loadOrders()
            }
        })
        // Posting defers the margin and adapter setup to a later pass of the main thread, after
        // onCreateView has returned.
        mBinding.root.post(object : Runnable {
            override fun run() {
                ScreenUtils.Insets.run {
                    val padding = statusBarHeight() + navigationBarHeight()
                    if (padding > 0) {
                        // The margins grow with the insets. For example, a status bar of 60 and a
                        // navigation bar of 120 give 180, so each side gets 204. With no insets,
                        // the layout's own margins stay unchanged.
                        val paddingHorizontal = 24 + padding
                        mBinding.recyclerView.updateLayoutParams<FrameLayout.LayoutParams> {
                            marginStart = paddingHorizontal
                            marginEnd = paddingHorizontal
                        }
                    }
                }
                mBinding.recyclerView.run {
                    context?.let {
                        layoutManager = LinearLayoutManager(it)
                        adapter = this@OrderListFragment.adapter
                    }
                }
            }
        })
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load, started as soon as the view exists.
        loadOrders()
    }

    override fun onRetry() {
        // The retry action reruns the same request as the initial load.
        loadOrders()
    }

    override fun onOrderAction(orderId: String) {
        // Only a completed update reloads the list. An error skips the reload and goes to the
        // default observer.
        iInternet.updateOrderState(orderId)
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }
            .doOnComplete { loadOrders() }
            .subscribe(SchedulerProvider.defaultObserver())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
