/*
 * Sends edits from four receiver text fields into a shipping form held by a view model scoped to
 * the host activity. Each field gets its own TextChangedWatcher. Its callback copies the current
 * form with one property replaced. Because of this the form outlives this fragment's view and is
 * shared with the activity's other users of that view model.
 */
package com.pelreza.escort.ui.mall.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.ReceiverFormBinding
import brivotia.ExchangeViewModel

class ShippingInfoFragment : Fragment() {
    private val viewModel: ExchangeViewModel by activityViewModels()
    private var binding: ReceiverFormBinding? = null

    private fun createTextWatcher(listener: (String) -> Unit) = TextChangedWatcher(listener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReceiverFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy; onCreateView sets it again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.secondReceiver.addTextWatcher(createTextWatcher { v -> viewModel.updateShippingForm { it.copy(name = v) } })
        binding!!.thirdReceiver.addTextWatcher(createTextWatcher { v -> viewModel.updateShippingForm { it.copy(phone = v) } })
        binding!!.fourthReceiver.addTextWatcher(createTextWatcher { v -> viewModel.updateShippingForm { it.copy(region = v) } })
        binding!!.firstReceiver.addTextWatcher(createTextWatcher { v -> viewModel.updateShippingForm { it.copy(address = v) } })
    }
}
