/*
 * Hosts the account screens in a navigation graph and sends both the system back key and the
 * toolbar arrow through the NavController back stack. start passes a change-password flag that
 * onCreate reads to jump straight to the modify fragment. Once the toolbar is laid out it gets
 * horizontal padding, and setupToolbar puts in a custom title and the back icon.
 */
package com.pelreza.escort.module.account

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.app.ui.binding.LayoutActAccountBinding
import com.app.util.ScreenUtils
import com.pelreza.escort.R
import com.pelreza.escort.common.base.BaseActivity

class AccountActivity : BaseActivity() {
    private lateinit var mBinding: LayoutActAccountBinding

    companion object {
        fun start(ctx: Context, isChangePassword: Boolean) {
            val intent =
                Intent(ctx, AccountActivity::class.java)
            // Starting an activity from a non-Activity context such as the Application needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (ctx is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("key.is.change.psd", isChangePassword)
            ctx.startActivity(intent)
        }

    }

    override fun onBackPressed() {
        // popBackStack returns false when only the start destination is left, and the default back
        // handling then closes the activity.
        val isFinish = mNavController.popBackStack()
        if (!isFinish) {
            super.onBackPressed()
        }
    }

    private lateinit var mNavController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = LayoutActAccountBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.toolbar.post {
            val left = ScreenUtils.statusBarHeight
            val right = ScreenUtils.navigationBarHeight
            if (left + right > 0) {
                // both sides get the combined inset plus a fixed margin
                val padding = left + right + 24
                val view: Toolbar = mBinding.toolbar
                // For example, insets of 24 and 48 give 96 on the left and right, while top and
                // bottom padding stay unchanged.
                view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
            }
        }

        // The nav host view exists only after setContentView, so this lookup must follow it.
        mNavController = Navigation.findNavController(this, R.id.frag_nav_account)
        val isChangePsd = intent.getBooleanExtra("key.is.change.psd", false)
        if (isChangePsd) {
            mNavController.navigate(R.id.action_accountActivity_to_accountModifyFragment)

        }
    }

    fun setupToolbar(titleStr: String) {
        mBinding.toolbar.apply {
            // The toolbar's own title is cleared so that only tvTitle shows the text.
            title = ""
            setNavigationIcon(R.drawable.ic_arrow_back)
        }
        mBinding.tvTitle.text = titleStr
        setSupportActionBar(mBinding.toolbar)
        mBinding.toolbar.setNavigationOnClickListener {
            val isFinish = mNavController.popBackStack()
            if (!isFinish) {
                finish()
            }
        }

    }

}
