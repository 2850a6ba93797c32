/*
 * Loads one product by the id in its arguments and hands it to a list adapter for display. When
 * the adapter's callback fires, the fragment checks stock and asks the server whether the product
 * exists. If that check completes, it navigates to the place-order destination with the product
 * attached. An ApiException while loading leaves this screen, while other errors only update the
 * network flag kept by the base class.
 */
package com.pelreza.escort.module.store.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.main.common.base.BaseFragment
import app.core.main.common.http.api.iInternet
import app.core.main.common.rx.RxHelper.SchedulerProvider
import app.core.main.databinding.LayoutFragProductDetailBinding
import app.core.main.module.store.adapter.ProductDetailAdapter
import app.core.utils.ScreenUtils
import app.core.utils.ext.info
import app.core.utils.ext.showToast
import com.pelreza.escort.R
import com.pelreza.escort.common.http.exception.ApiException
import com.pelreza.escort.entity.internet.resp.ProductDetailResp
import com.pelreza.escort.module.store.StoreActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException

class ProductDetailFragment : BaseFragment() {

    private lateinit var mBinding: LayoutFragProductDetailBinding

    private val productId: String by lazy {
        // Missing arguments or a missing key give an empty id, which loadProduct treats as nothing
        // to load.
        arguments?.getString(KEY_DATA_ID) ?: ""
    }

    private val adapter: ProductDetailAdapter by lazy {
        // The adapter may pass null; showProduct reports that with a toast.
        ProductDetailAdapter(this) {
            showProduct(it)
        }
    }

    private fun loadProduct() {
        // A blank id returns before any request, so neither the loading indicator nor the network
        // state changes.
        if (productId.isBlank()) return
        this.info("ProductDetailFragment", "productId = $productId")
        // Unlike in the order list, hideLoading runs after the error handling here, because
        // doOnTerminate is placed after doOnError.
        iInternet.productDetail(productId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnNext { setNetworkAvailable(true) }
            .doOnNext { adapter.bind(it) }
            .doOnError { error ->
                when (error) {
                    is ApiException -> {
                        // Pops back one destination, or finishes the activity when there is
                        // nothing to pop.
                        val navController = Navigation.findNavController(mBinding.root)
                        if (!navController.popBackStack()) {
                            requireActivity().finish()
                        }
                    }
                    else -> {
                        // Only an IOException marks the network unavailable; any other non-API
                        // error keeps it marked available.
                        setNetworkAvailable(error !is IOException)
                    }
                }
            }
            .doOnTerminate { hideLoading() }
            .subscribe(SchedulerProvider.defaultObserver())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().run {
            if (this is StoreActivity) {
                updateToolbar(false, "商品详情")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutFragProductDetailBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.root.post(object : Runnable {
            override fun run() {
                ScreenUtils.Insets.run {
                    val padding = statusBarHeight() + navigationBarHeight()
                    if (padding > 0) {
                        val paddingHorizontal = 24 + padding
                        // MarginLayoutParams works with any parent whose params extend it. With
                        // insets of 60 and 120, each margin becomes 204.
                        mBinding.recyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            marginStart = paddingHorizontal
                            marginEnd = paddingHorizontal
                        }
                    }
                }
                // The runnable can run after the fragment is detached, when requireContext would
                // throw, so the adapter setup is skipped.
                if (!isAdded) return
                mBinding.recyclerView.run {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = this@ProductDetailFragment.adapter
                }
            }
        })
        // The request starts right away without waiting for the posted runnable. The lazily
        // created adapter receives the result whether or not it is attached yet.
        loadProduct()
    }

    override fun onRetry() {
        super.onRetry()
        // Repeats the same request as the first load, using the id read once from the arguments.
        loadProduct()
    }

    private fun showProduct(product: ProductDetailResp?) {
        if (product == null) {
            showToast("商品信息加载失败，请稍后重试")
            return
        }
        // Zero or negative inventory stops here, before any request is made.
        if (product.inventory <= 0) {
            showToast("库存不足")
            return
        }
        // Navigation happens only when productExist completes. An error leaves the user on this
        // screen and goes to the default observer.
        iInternet.productExist(product.id)
            .doOnSubscribe { showLoading() }
            .doOnTerminate { hideLoading() }
            .doOnComplete {
                val navController = Navigation.findNavController(mBinding.root)
                navController.navigate(R.id.productPlaceOrderFragment, Bundle().apply {
                    // putSerializable accepts only Serializable values, so ProductDetailResp must
                    // implement it.
                    putSerializable("KEY_PRODUCT_DATA", product)
                })
            }
            .subscribe(SchedulerProvider.defaultObserver())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Callers put the product id under this constant as a String; its value is KEY_PRODUCT_ID.
         */
        const val KEY_DATA_ID = "KEY_PRODUCT_ID"
    }

}
