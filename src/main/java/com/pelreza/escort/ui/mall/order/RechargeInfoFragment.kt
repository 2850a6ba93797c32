/*
 * Collects two text inputs into the recharge form held by the activity-scoped ExchangeViewModel.
 * Each keystroke passes the current form through updateRechargeForm and copies in only the field
 * for that input.
 */
package com.pelreza.escort.ui.mall.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.ReceiverInputsBinding
import brivotia.ExchangeViewModel

class RechargeInfoFragment : Fragment() {

    private val viewModel by activityViewModels<ExchangeViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses rely on that window.
     */
    private var binding: ReceiverInputsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReceiverInputsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // secondInput feeds account and firstInput feeds accountConfirm, so swapping layout fields
        // swaps these bindings.
        binding!!.secondInput.addTextWatcher(textWatcher { v ->
            viewModel.updateRechargeForm {
                it.copy(account = v)
            }
        })

        binding!!.firstInput.addTextWatcher(textWatcher { v ->
            viewModel.updateRechargeForm {
                it.copy(accountConfirm = v)
            }
        })
    }

    private fun textWatcher(onChanged: (String) -> Unit) =
        RechargeTextWatcher(onChanged)

}
