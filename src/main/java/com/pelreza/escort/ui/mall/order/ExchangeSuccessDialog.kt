/*
 * Shows a modal success dialog after an exchange, reading the spent price from the activity-scoped
 * ExchangeViewModel and offering two exits. Each exit dismisses the dialog, opens another screen
 * (the order list or the home screen) and finishes the hosting activity. The companion show() is
 * the entry point and keeps a single instance under its tag.
 */
package com.pelreza.escort.ui.mall.order

import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.ui.binding.ExchangeSuccessBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductSpecResp
import com.pelreza.escort.ui.base.BaseDialog
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import brivotia.ExchangeViewModel

class ExchangeSuccessDialog : BaseDialog() {

    /**
     * Shared with the hosting activity, so the dialog sees the same productSpec the exchange
     * screen loaded.
     */
    private val viewModel by activityViewModels<ExchangeViewModel>()
    private lateinit var mBinding: ExchangeSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ExchangeSuccessBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both back presses and outside taps are blocked, so the user must leave through one of
        // the two buttons.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        // Bound to the view lifecycle, so updates stop once the dialog's view is destroyed.
        viewModel.productSpec.observe(viewLifecycleOwner) {
            bindPrice(it)
        }

        mBinding.openOrderButton.setOnClickListener {
            openOrderHome()
        }

        mBinding.homeButton.setOnClickListener {
            openHome()
        }
    }

    private fun bindPrice(resp: BrivoTiaProductSpecResp) {
        // Prefixes the raw price with a fixed label; no number formatting is applied.
        mBinding.priceText.text = "消耗积分 " + resp.price
    }

    private fun openOrderHome() {
        dismiss()
        OrderHomeActivity.start(requireContext(), 1)
        // Finishing the host keeps Back from returning to the completed exchange screen.
        activity?.finish()
    }

    private fun openHome() {
        dismiss()
        val intent = Intent(requireContext(), HomeActivity::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an existing HomeActivity in the task has the screens
        // above it cleared and receives this extra as a new intent instead of being recreated.
        intent.putExtra("bundle.key.tag", 2)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        activity?.finish()
    }

    override fun getDialogSize(): Size {
        val width = resources.getDimensionPixelSize(R.dimen.dialog_width)
        // Width is fixed by a dimension resource; height follows the content.
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        return Size(width, height)
    }

    companion object {

        // Replaces any dialog already shown under the same tag.
        fun show(fm: FragmentManager) {
            val transaction = fm.beginTransaction()
            val prev = fm.findFragmentByTag("ExchangeSuccessDialog") as? ExchangeSuccessDialog
            if (prev != null) {
                transaction.remove(prev)
            }
            val dialog = ExchangeSuccessDialog()
            // show(transaction, tag) adds and commits, so the removal of any previous dialog
            // happens in the same commit.
            dialog.show(transaction, "ExchangeSuccessDialog")
        }
    }
}
