/*
 * Runs one-key login inside the account flow behind an otherwise empty container view. Once the
 * view exists, it attaches observers for the view model's load state and for click events from
 * OneKeyLoginHelper, then starts login. Both handlers live in the companion and take the fragment
 * explicitly, acting through its activity, navigation controller and immersion bar. Page enter and
 * exit events are reported on resume and pause.
 */
package com.pelreza.escort.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import analytics.EventDispatcher
import app.account.OneKeyLoginViewModel
import app.core.OneKeyLoginHelper
import app.ui.LoadState
import app.ui.binding.FrameContainerBinding2
import app.util.ToastUtil
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseFragment

/**
 * Starts one-key login as soon as the view exists and routes its results. Code 2 and click
 * "700000" close the activity, while a failure or click "700001" falls back to SMS-code login.
 */
class KeyLoginFragment : BaseFragment() {

    /**
     * The title doubles as the page name in enter, exit and login tracking events.
     */
    override fun getToolbarTitle(): String = "oauthloginActivity"

    /**
     * Inflated once per fragment instance, so every onCreateView returns the same root.
     */
    private val mBinding by lazy { FrameContainerBinding2.inflate(layoutInflater) }
    private val viewModel by viewModels<OneKeyLoginViewModel>()

    private fun observeViewModel() {
        // Both observers are tied to the view lifecycle, so they are dropped when the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            handleState(this, it)
        }
        viewModel.uiState.observe(viewLifecycleOwner) {
            handleEvent(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Login starts only after both observers are attached.
        viewModel.login()
    }

    companion object {

        /**
         * Progress applies the immersion bar, and every other state resets it at the end, so Done
         * and Failure both leave it reset. A Done with code 2 shows the network error, closes the
         * one-key page and finishes the activity. Any other Done code only resets the bar.
         */
        private fun handleState(fragment: KeyLoginFragment, state: LoadState) {
            when {
                state is LoadState.Progress -> {
                    fragment.applyImmersionBar()
                }
                state is LoadState.Done -> {
                    when (state.code) {
                        2 -> {
                            ToastUtil.showResource(R.string.nae_network_error)
                            OneKeyLoginHelper.quitLoginPage()
                            fragment.activity?.finish()
                        }
                        else -> {
                            // ignore
                        }
                    }
                }
                state is LoadState.Failure -> {
                    // The one-key page is closed before navigating, so it does not stay over the
                    // SMS-code login.
                    OneKeyLoginHelper.quitLoginPage()
                    fragment.findNavController().navigate(R.id.action_keyLoginFragment_to_smsLoginFragment)
                }
            }
            if (!state.isProgress) {
                fragment.resetImmersionBar()
            }
        }

        private fun handleEvent(
            fragment: KeyLoginFragment,
            event: OneKeyLoginHelper.ClickEvent
        ) {
            // "700000" closes the login page and activity, "700001" switches to SMS-code login,
            // and "700002" only posts a tracking event. Any other code is ignored.
            when (event.code) {
                "700000" -> {
                    OneKeyLoginHelper.quitLoginPage()
                    fragment.activity?.finish()
                }
                // 拉起短信登录页面
                "700001" -> {
                    OneKeyLoginHelper.quitLoginPage()
                    fragment.findNavController().navigate(R.id.action_keyLoginFragment_to_smsLoginFragment)
                }
                "700002" -> {
                    // Tracking event 11 is posted under this page's title; navigation and the
                    // login page stay as they are.
                    EventDispatcher.postEvent(
                        EventDispatcher.TrackEvent.LoginEvent(
                            11
                        ), page = fragment.getToolbarTitle()
                    )

                }
                else -> {
                    // ignore
                }
            }
        }
    }

}
