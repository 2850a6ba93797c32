/*
 * Hosts a Navigation graph for the user centre and routes the back arrow and the back key to the
 * nav back stack, finishing the activity only when nothing can be popped. Fragments call
 * setToolbarTitle to install the toolbar and set a custom title view. The retry button on the
 * no-network placeholder re-notifies the UiStateListener observers. A boolean extra opens the
 * credit-history screen directly as the only entry.
 */
package com.pelreza.escort.module.mine

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.navOptions
import com.pelreza.escort.R
import com.pelreza.escort.common.base.BaseActivity
import app.common.ui.base.state.UiStateListener
import app.common.ui.databinding.LayoutActUserCenterBinding
import app.common.util.ScreenUtils

class UserCenterActivity : BaseActivity(), UiStateListener {

    private lateinit var binding: LayoutActUserCenterBinding

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActUserCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = Navigation.findNavController(this, R.id.frag_nav_user_center)
        // post runs the inset maths later on the UI thread queue, not during onCreate. For
        // example, a start inset of 40 and an end inset of 0 give 40, so both paddings become 64.
        binding.toolbar.post {
            // Pad both sides of the toolbar by the combined insets plus a fixed margin
            val padding = ScreenUtils.getInsetStart() + ScreenUtils.getInsetEnd()
            if (padding > 0) {
                binding.toolbar.updatePadding(left = padding + 24, right = padding + 24)
            }
        }
        binding.phNoNetwork.cilRetry.setOnClickListener {
            notifyObservers()
        }
        if (intent.getBooleanExtra(BUNDLE_START_FOR_CREDIT_HISTORY, false)) {
            // Popping up to and including the root leaves credit history alone on the stack, so
            // back from it finishes the activity.
            navController.navigate(R.id.creditHistoryFragment, null, navOptions {
                popUpTo(R.id.userCenterRootFragment) { inclusive = true }
            })
        }
    }

    fun setToolbarTitle(titleStr: String) {
        with(binding) {
            // The framework title is blanked so only tvTitle shows text.
            toolbar.setTitle("")
            toolbar.setNavigationIcon(R.drawable.ic_common_action_back)
            tvTitle.text = titleStr
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener {
                // popBackStack returns false when there is no destination left to pop.
                if (!navController.popBackStack()) {
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    override fun applySystemUiFlags(systemUiFlags: Int) {
        super.applySystemUiFlags(systemUiFlags)
        binding.phNoNetwork.root.visibility = systemUiFlags
    }

    companion object Launcher {
        fun launch(ctx: Context) {
            val intent = Intent(ctx, UserCenterActivity::class.java)
            ctx.startActivity(intent)
        }

        fun launchCreditHistory(ctx: Context) {
            val intent = Intent(ctx, UserCenterActivity::class.java)
            if (ctx is Application) {
                // An Application context is not an Activity, so it cannot start an activity
                // without a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(BUNDLE_START_FOR_CREDIT_HISTORY, true)
            ctx.startActivity(intent)
        }

        private const val BUNDLE_START_FOR_CREDIT_HISTORY = "bundle_start_for_credit_history"
    }
}
