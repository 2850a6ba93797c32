/*
 * Shows order confirmation for one product passed as a Serializable argument, collects the
 * delivery fields and submits the order through StoreApi. onCreateView inflates the layout and
 * posts margin adjustments for the system bars. onActivityCreated sets the StoreActivity toolbar
 * title and calls bindProductInfo. bindProductInfo fills the product views and wires the submit
 * button to submitOrder. submitOrder validates the inputs in order, then sends the order and
 * navigates to the success destination with the price.
 */
package com.pelreza.escort.module.store.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.navigation.Navigation
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.ProductDetailResp
import com.pelreza.escort.module.store.StoreActivity
import core.app.main.common.api.StoreApi
import core.app.main.common.base.BaseFragment
import core.app.main.common.helper.RxHelper
import core.app.main.databinding.LayoutFragConfirmOrderBinding
import core.app.util.ScreenUtils
import core.app.util.ext.CellUtils
import core.app.util.ext.setRemoteImage
import core.app.util.ext.showToast
import k.a.z.b.a
import java.util.HashMap

class ConfirmOrderFragment : BaseFragment() {
    override fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Any, Any>? = null
    private lateinit var binding: LayoutFragConfirmOrderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutFragConfirmOrderBinding.inflate(inflater, container, false).apply {
            // Posted so bar heights are read after layout. The layoutStart, layoutEnd and
            // layoutContent bindings are nullable, meaning those views exist only in some layout
            // variants, and ?. skips any that are missing. For example, bars of 63 and 126 give
            // margins of 213.
            root.post {
                val statusHeight = ScreenUtils.statusBarHeight().toInt()
                val navHeight = ScreenUtils.navigationBarHeight().toInt()
                var padding = statusHeight + navHeight
                if (padding > 0) {
                    padding += 24
                    binding.layoutStart?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginStart = padding
                    }
                    binding.layoutEnd?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginEnd = padding
                    }
                    // layoutContent's params are cast to FrameLayout.LayoutParams, so its parent
                    // must be a FrameLayout.
                    binding.layoutContent?.updateLayoutParams<FrameLayout.LayoutParams> {
                        marginEnd = padding
                        marginStart = padding
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Read once and cached. It is null when there are no arguments or no KEY_PRODUCT_DATA entry,
     * and the nullable cast throws if the stored object is not a ProductDetailResp.
     */
    private val product by lazy {
        arguments?.getSerializable(KEY_PRODUCT_DATA) as ProductDetailResp?
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title is set only when the host is StoreActivity, so another host keeps its own
        // toolbar.
        requireActivity().also { act ->
            if (act is StoreActivity) {
                act.updateToolbar(false, "确认订单")
            }
        }
        bindProductInfo()
    }

    private fun bindProductInfo() {
        // With no product, a toast is shown and the submit button is never wired, so no order can
        // be sent.
        if (this.product == null) {
            showToast("数据异常，请退出重试")
            return
        }
        binding.tvName.text = this.product!!.name
        binding.tvPrice.text = this.product!!.price.toString()
        if (this.product!!.majorImages.isNotEmpty()) {
            binding.ivImage.setRemoteImage(this.product!!.majorImages[0].imgUrl)
        }
        // The total is set to the same price string as the unit price.
        binding.tvTotalPrice.text = this.product!!.price.toString()
        binding.btnSubmit.setOnClickListener {
            submitOrder()
        }
    }

    private fun submitOrder() {
        // All four inputs are read before any check. The remark is never validated and may be
        // empty.
        val receiver = binding.inputReceiver.input
        val phone = binding.inputPhone.input
        val addr = binding.inputAddress.input
        val customerRemark = binding.inputRemark.input
        if (product == null) {
            showToast("获取商品信息失败，请退出重试")
            return
        }
        // Checks run in order, and the first failure shows its toast and stops. A valid receiver
        // with a bad phone stops at the phone check, before the address is looked at.
        if (receiver.isBlank()) {
            showToast("请输入收件人姓名")
            return
        }
        if (!CellUtils.isValidPhone(phone)) {
            showToast("请输入正确的收件人电话")
            return
        }
        if (addr.isBlank()) {
            showToast("请输入收件地址")
            return
        }
        // Sends the product id and the four fields to createOrder. The lambdas in the chain show
        // and hide the loading indicator and navigate to the success destination, and RxHelper's
        // default observer subscribes at the end.
        StoreApi.instance
            .createOrder(this.product!!.id, receiver, phone, addr, customerRemark)
            .a(a.a())
            .b { _ -> showLoading() }
            .a { hideLoading() }
            .b { ->
                Navigation.findNavController(binding.root)
                    .navigate(
                        R.id.action_confirm_order_nav_graph_to_apply_success_nav_graph,
                        Bundle().apply {
                            // The price is passed as a string under "KEY_CREDIT_COUNT" for the
                            // success screen.
                            putString(
                                "KEY_CREDIT_COUNT",
                                this@ConfirmOrderFragment.product!!.price.toString()
                            )
                        }
                    )
            }
            .a(RxHelper.instance.defaultObserver())

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears viewCache together with the view so it is not kept past the view's lifetime.
        clearViewCache()
    }

    companion object {
        const val KEY_PRODUCT_DATA = "KEY_PRODUCT_DATA"
    }
}
