/*
 * Confirms a finished order by showing the credit count passed in its arguments. One button closes
 * the whole activity, and the other navigates to the order list destination. Horizontal padding is
 * widened by the system insets in a runnable posted after inflation.
 */
package com.pelreza.escort.module.store.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import app.core.main.common.base.BaseFragment
import app.core.main.databinding.LayoutFragOrderResultBinding
import app.core.utils.ScreenUtils
import com.pelreza.escort.R
import com.pelreza.escort.module.store.StoreActivity

class OrderResultFragment : BaseFragment() {

    private lateinit var mBinding: LayoutFragOrderResultBinding

    private val creditCount: String by lazy {
        // Falls back to an empty string when there are no arguments or the key is absent, so the
        // text view is never given null.
        arguments?.getString(KEY_CREDIT_COUNT, "") ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().run {
            if (this is StoreActivity) {
                // Only the back control is requested, and only when the host is a StoreActivity.
                updateToolbar(onlyBack = true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutFragOrderResultBinding.inflate(inflater, container, false)
        mBinding.root.post(object : Runnable {
            override fun run() {
                mBinding.root.run {
                    ScreenUtils.Insets.run {
                        val padding = statusBarHeight() + navigationBarHeight()
                        if (padding > 0) {
                            // With insets of 60 and 120, each side gets 24 + 180 = 204. Top and
                            // bottom padding keep their current values.
                            val paddingHorizontal = 24 + padding
                            setPadding(
                                paddingHorizontal,
                                paddingTop,
                                paddingHorizontal,
                                paddingBottom
                            )
                        }
                    }
                }
            }
        })
        mBinding.tvCreditCount.text = creditCount
        mBinding.btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Finishes the activity rather than popping the navigation stack, so every
                // fragment in this activity closes at once.
                requireActivity().finish()
            }
        })
        mBinding.btnViewOrders.setOnClickListener(NavigateClickListener)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One stateless object serves every use. It finds the NavController from the clicked view, so
     * the button must sit inside a navigation host.
     */
    private object NavigateClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            Navigation.findNavController(v).navigate(R.id.orderListFragment)
        }
    }

    companion object {
        /**
         * Callers must store the count under this key as a String, since creditCount reads it with
         * getString.
         */
        const val KEY_CREDIT_COUNT = "KEY_CREDIT_COUNT"
    }

}
