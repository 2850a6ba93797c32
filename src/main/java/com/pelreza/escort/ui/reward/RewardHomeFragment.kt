/*
 * Shows a web page for the task path in a child fragment over an image view that acts as the
 * fallback and retry target. Each onResume and each tap on the image calls loadWebView until one
 * load finishes without an error. The PageListener callbacks run as started, then maybe error,
 * then finished, and they share hasError. A clean finish shows the frame, sets webViewAttached,
 * and once sets flag 4 and reloads red dots. A failed finish removes the child fragment, so the
 * next resume or tap builds a new one.
 */
package com.pelreza.escort.ui.reward

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.api.ApiProvider
import app.core.AppSettings
import app.ui.binding.FrameImageBinding
import com.pelreza.escort.ui.promotion.suspension.BasePromotionFragment
import com.pelreza.escort.ui.webview.WebViewFragment
import ext.setVisible
import home.HomeRedDotViewModel

class RewardHomeFragment : BasePromotionFragment(4) {
    private lateinit var binding: FrameImageBinding
    /**
     * Scoped to the activity, so other users of this HomeRedDotViewModel in the same activity
     * share the reload.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[HomeRedDotViewModel::class.java]
    }
    /**
     * Set only after an error-free finish; while it is false, every onResume and image tap starts
     * a new load.
     */
    private var webViewAttached = false
    /**
     * Cleared at each page start and set by onPageError, so onPageFinished2 sees only errors from
     * the current load.
     */
    private var hasError = false

    companion object {
        private const val KEY_WEB_VIEW_FRAG_TAG = "KEY_WEB_VIEW_FRAG_TAG"
    }

    override fun isImmersionEnabled(): Boolean = false

    override fun getFloatContainer(): FrameLayout = binding.root

    private val webViewCallback = object : WebViewFragment.PageListener {
        override fun onPageStarted2() {
            binding.imageView.setVisible(true)
            hasError = false
        }

        override fun onPageError() {
            hasError = true
        }

        override fun onPageFinished2() {
            // Example: an error followed by a finish hides the frame, shows the image, removes the
            // fragment and leaves webViewAttached false.
            binding.frame.setVisible(!hasError)
            binding.imageView.setVisible(hasError)
            if (hasError) {
                removeWebViewFragment()
            } else {
                webViewAttached = true
                val settings = AppSettings.NewUserGuideFlags
                // The red-dot reload runs only when flag 4 is not set yet, and the flag is added
                // just before it.
                if (!settings.hasFlag(4)) {
                    settings.addFlag(4)
                    viewModel.loadRedDots()
                }
            }
        }
    }

    private fun loadWebView() {
        binding.frame.setVisible(true)
        val fragment = WebViewFragment.newInstance(ApiProvider.dataSource.getTaskPath())
        fragment.pageListener = webViewCallback
        // Replacing under a fixed tag swaps out any earlier web fragment in the frame instead of
        // stacking a second one.
        childFragmentManager.beginTransaction().replace(binding.frame.id, fragment, KEY_WEB_VIEW_FRAG_TAG).commit()
    }

    private fun removeWebViewFragment() {
        val fragment = childFragmentManager.findFragmentByTag(KEY_WEB_VIEW_FRAG_TAG)
        if (fragment is WebViewFragment) {
            // Allowing state loss lets the removal go through when a page callback arrives after
            // state is saved, where commit() would throw.
            childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrameImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener {
            if (!webViewAttached) {
                loadWebView()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Portrait is requested again on every resume.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (!webViewAttached) {
            loadWebView()
        }
    }
}
