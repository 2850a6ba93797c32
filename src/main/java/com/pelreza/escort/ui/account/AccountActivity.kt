/*
 * Hosts the account navigation graph and passes it a flag saying whether a password change is
 * required; the flag is read from the intent extra that start writes. The graph is set on the
 * first onResume, guarded by firstResume, so it is applied once per instance. Back presses pop the
 * navigation stack first and leave the activity only when nothing is left to pop.
 */
package com.pelreza.escort.ui.account

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import app.ui.binding.AccountBinding
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseActivity

/**
 * 用户账户信息
 */
class AccountActivity : BaseActivity() {

    private val binding by lazy {
        AccountBinding.inflate(layoutInflater)
    }
    private val navController by lazy {
        Navigation.findNavController(this, R.id.fragment_host)
    }
    private val isChangePsd by lazy {
        intent.getBooleanExtra(KEY_REQUIRE_UPDATE_PASSWORD, false)
    }
    private var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            navController.setGraph(
                R.navigation.account_layout,
                Bundle().apply { putBoolean("KEY_REQUIRE_UPDATE_PWD", isChangePsd) }
            )
            firstResume = false
        }
    }

    override fun onBackPressed() {
        if (!navController.popBackStack()) {
            super.onBackPressed()
        }
    }

    companion object {
        private const val KEY_REQUIRE_UPDATE_PASSWORD = "key.is.change.psd"

        fun start(ctx: Context, isPsdChange: Boolean = false) {
            val intent = Intent(ctx, AccountActivity::class.java)
            // Starting an activity from an Application context needs NEW_TASK, because there is no
            // calling activity's task to join.
            if (ctx is Application) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            intent.putExtra(KEY_REQUIRE_UPDATE_PASSWORD, isPsdChange)
            ctx.startActivity(intent)
        }

    }

}
