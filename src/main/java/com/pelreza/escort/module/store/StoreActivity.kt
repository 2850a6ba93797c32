/*
 * Hosts the store's navigation graph and opens it at either a product detail page or the mall,
 * based on intent extras set by the two companion factories. onCreate sets up the layout, pads the
 * toolbar, then routes on KEY_DESTINATION. directNavigation is set only on the mall route.
 * onBackPressed and the toolbar's navigation button both read it, so they finish the activity
 * instead of popping the nav back stack. Fragments call updateToolbar to show or hide the toolbar
 * and set its title.
 */
package com.pelreza.escort.module.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.pelreza.escort.R
import com.pelreza.escort.common.base.BaseActivity
import core.app.main.common.network.NetworkStateListener
import core.app.main.databinding.LayoutActStoreBinding
import core.app.util.ScreenUtils

class StoreActivity : BaseActivity(), NetworkStateListener {
    companion object {
        /**
         * All extras keys are private, so only startWithProduct and startForDestination can build
         * a valid launch intent.
         */
        private const val KEY_PRODUCT_DESTINATION = "key.product.id"

        /**
         * The result is delivered to the calling fragment's onActivityResult with requestCode,
         * because the fragment itself starts the activity.
         */
        fun startWithProduct(frag: Fragment, productId: String, requestCode: Int) {
            val intent = Intent(frag.requireActivity(), StoreActivity::class.java).apply {
                putExtra(KEY_PRODUCT_DESTINATION, productId)
                putExtra(KEY_DESTINATION, DESTINATION_PRODUCT)
            }
            frag.startActivityForResult(intent, requestCode)
        }

        fun startForDestination(frag: Fragment, requestCode: Int) {
            val intent = Intent(frag.requireContext(), StoreActivity::class.java).apply {
                putExtra(KEY_DESTINATION, DESTINATION_MALL)
            }
            frag.startActivityForResult(intent, requestCode)
        }

        private const val KEY_DESTINATION = "key.destination"
        private const val DESTINATION_PRODUCT = 0x1
        private const val DESTINATION_MALL = 0x2
    }

    private lateinit var binding: LayoutActStoreBinding
    /**
     * True only on the mall route. It makes back and toolbar navigation skip popBackStack and
     * close the activity directly.
     */
    private var directNavigation = false
    /**
     * Resolved on first use inside onCreate, after setContentView, because the nav host fragment
     * view must already exist.
     */
    private val navController by lazy {
        Navigation.findNavController(this, R.id.actstore_nav_host_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActStoreBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Posted so it runs after layout. The combined bar heights plus 24 become left and right
        // padding, while top and bottom stay unchanged. For example, 63 + 126 + 24 gives 213 on
        // each side. When both heights are 0, the padding is left alone.
        binding.toolbar.post {
            val statusHeight = ScreenUtils.statusBarHeight()
            val navHeight = ScreenUtils.navigationBarHeight()
            var padding = statusHeight + navHeight
            if (padding > 0) {
                padding += 24
                binding.toolbar.setPadding(
                    padding,
                    binding.toolbar.paddingTop,
                    padding,
                    binding.toolbar.paddingBottom
                )
            }
        }
        (intent.extras
            ?: throw IllegalArgumentException("no valid args")).also { bundle ->
            val destination = bundle.getInt(KEY_DESTINATION)
            // Missing extras already threw IllegalArgumentException above. getInt returns 0 when
            // KEY_DESTINATION is absent, which falls to the else branch and leaves navigation
            // untouched.
            when (destination) {
                DESTINATION_PRODUCT -> {
                    val productId = bundle.getString(KEY_PRODUCT_DESTINATION)
                        ?: throw RuntimeException("no product id")
                    // Replaces the graph with nav_graph_store and passes the product id as a
                    // start-destination argument under "KEY_PRODUCT_ID". A missing id throws
                    // before this point.
                    navController.setGraph(
                        R.navigation.nav_graph_store,
                        Bundle().apply {
                            putString("KEY_PRODUCT_ID", productId)
                        }
                    )
                }
                DESTINATION_MALL -> {
                    directNavigation = true
                    navController.navigate(R.id.action_product_detail_nav_graph_to_navigation_store)
                }
                else -> return@also
            }
        }
        // Tapping retry in the no-network placeholder calls notifyObservers.
        binding.phNoNetwork.btnRetry.setOnClickListener {
            notifyObservers()
        }
    }

    override fun applySystemUiFlags(viewVisibility: Int) {
        super.applySystemUiFlags(viewVisibility)
        // Keeps the no-network placeholder's visibility in step with the system UI visibility
        // passed to the base class.
        binding.phNoNetwork.root.visibility = viewVisibility
    }

    override fun onBackPressed() {
        // Short-circuits: when directNavigation is true, popBackStack is never called. Otherwise
        // the activity finishes only when there is nothing left to pop.
        if (directNavigation || !navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    /**
     * Hiding returns early and skips the action bar setup below. When shown, the toolbar's own
     * title is cleared and the text goes into tvTitle instead.
     */
    fun updateToolbar(hide: Boolean, titleStr: String = "") {
        if (hide) {
            binding.toolbar.visibility = View.GONE
            return
        } else {
            binding.toolbar.visibility = View.VISIBLE
        }
        binding.toolbar.apply {
            this.title = ""
            setNavigationIcon(R.drawable.icon_back_primary)
            binding.tvTitle.text = titleStr
        }

        // Runs on every visible call, re-registering the toolbar as the action bar and replacing
        // its navigation listener. That listener mirrors onBackPressed but calls finish()
        // directly.
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            if (directNavigation || !navController.popBackStack()) {
                finish()
            }
        }
    }

}
