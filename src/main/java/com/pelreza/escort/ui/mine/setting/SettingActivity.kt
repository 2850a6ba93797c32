/*
 * Settings screen whose rows open account, agreement and permission screens, post tracking events,
 * or ask a SettingViewModel to upload logs, clear the cache or log out. Results come back through
 * the view model's uiState, where a finished state's code picks a toast and, for code 1, a return
 * to the home screen. The view model is refreshed on every resume, and the logout button follows
 * the global login state.
 */
package com.pelreza.escort.ui.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import analytics.EventDispatcher
import app.api.ApiProvider
import app.ui.binding.ToolbarListBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.AccountEntity
import com.pelreza.escort.ui.account.AccountActivity
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.CommonAlertDialog
import com.pelreza.escort.ui.base.ViewStateError
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mine.setting.permission.PermissionSettingActivity
import com.pelreza.escort.ui.mine.setting.security.AccountSecurityActivity
import com.pelreza.escort.ui.webview.NativeWebViewActivity
import ext.setVisible
import setting.SettingViewModel
import app.state.AccountLiveData
import app.ui.LoadState
import app.util.DeviceInfo
import app.util.ToastUtil

class SettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first use, which is setContentView in onCreate, so the views exist before
     * initViews runs.
     */
    private val mBinding by lazy { ToolbarListBinding.inflate(layoutInflater) }

    private val viewModel by lazy { ViewModelProvider(this)[SettingViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        initViews()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        // Runs each time the screen returns to the foreground, such as coming back from a
        // sub-screen, so the view model reloads what it publishes.
        viewModel.refresh()
    }

    override fun getToolbarTitle(): String = "toolActivity"

    private fun onAccountChanged(entity: AccountEntity?) {
        // The entity is ignored; visibility comes from AccountLiveData.isLoggedIn(), so the button
        // is hidden whenever no one is logged in.
        mBinding.btnLogout.setVisible(AccountLiveData.isLoggedIn())
    }

    private fun onUiStateChanged(state: LoadState) {
        if (state.isProgress) {
            applyImmersionBar()
        } else {
            resetImmersionBar()
        }
        // Only a ViewStateError with a non-blank message produces a toast; any other failure is
        // silent.
        if (state is LoadState.Failure) {
            val error = state.error
            if (error is ViewStateError) {
                if (error.msg.isNotBlank()) {
                    ToastUtil.showText(error.msg, true)
                }
            }
        }
        if (state is LoadState.Done) {
            // Code 1 opens HomeActivity and finishes this screen, codes 2 and 3 only show a toast,
            // and any other code does nothing.
            when (state.code) {
                1 -> {
                    ToastUtil.showText("退出成功")
                    HomeActivity.start(this)
                    finish()
                }
                2 -> {
                    ToastUtil.showText("清理成功")
                }
                3 -> {
                    ToastUtil.showText("上传成功")
                }
            }
        }
    }

    private fun onLabelChanged(label: String?) {
        // A null label clears the footer text.
        mBinding.footerText.text = label
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    /**
     * The activity is the lifecycle owner, so these observers stop when it is destroyed.
     */
    private fun observeViewModel() {
        AccountLiveData.observe(this, ::onAccountChanged)
        viewModel.uiState.observe(this, ::onUiStateChanged)
        viewModel.label.observe(this, ::onLabelChanged)
    }

    private fun initViews() {
        mBinding.toolbar.setNavigationOnClickListener(::onBackClicked)
        mBinding.itemContainer1.setOnClickListener(this)
        mBinding.headerIcon.setOnClickListener(this)
        mBinding.itemContainer3.setOnClickListener(this)
        mBinding.itemContainer8.setOnClickListener(this)
        mBinding.itemContainer2.setOnClickListener(this)
        mBinding.itemContainer6.setOnClickListener(this)
        mBinding.btnLogout.setOnClickListener(this)
        mBinding.itemContainer5.setOnClickListener(this)
        mBinding.itemContainer9.setOnClickListener(this)
        mBinding.itemContainer7.setOnClickListener(this)
        // Shows the version name read from the device each time the screen is created.
        mBinding.actionText.text = DeviceInfo.getAppVersionName(this)
    }

    override fun onClick(v: View?) {
        if (v == mBinding.itemContainer1) {
            // 账号与安全
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(1),
                page = getToolbarTitle()
            )
            // Without a login, the row opens AccountActivity instead of the security screen.
            if (AccountLiveData.isLoggedIn()) {
                AccountSecurityActivity.start(this)
            } else {
                AccountActivity.start(this, false)
            }
        } else if (v == mBinding.headerIcon) {
            // The event reflects the state before the tap, 5 when turning on and 6 when turning
            // off, because the flag is flipped only after posting.
            if (!v.isActivated) {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(5),
                    page = getToolbarTitle()
                )
            } else {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(6),
                    page = getToolbarTitle()
                )
            }
            v.isActivated = !v.isActivated
        } else if (v == mBinding.itemContainer8) {
            // Tracking is posted before the upload starts; its outcome arrives later through
            // uiState.
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(3),
                page = getToolbarTitle()
            )
            viewModel.uploadLog()
        } else if (v == mBinding.itemContainer2) {
            // 用户协议
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(4),
                page = getToolbarTitle()
            )
            val title = getString(R.string.title_user_agreement)
            val url = ApiProvider.dataSource.getAgreementUrl()
            NativeWebViewActivity.start(this, title, url)
        } else if (v == mBinding.itemContainer6) {
            // This row and the next two open web pages without posting a tracking event.
            val title = getString(R.string.title_privacy_agreement)
            val url = ApiProvider.dataSource.getPrivacyUrl()
            NativeWebViewActivity.start(this, title, url)
        } else if (v == mBinding.itemContainer9) {
            val title = getString(R.string.title_user_info_list)
            val url = ApiProvider.dataSource.getListUrl()
            NativeWebViewActivity.start(this, title, url)
        } else if (v == mBinding.itemContainer7) {
            val title = getString(R.string.title_privacy_agreement_summary)
            val url = ApiProvider.dataSource.getSummaryUrl()
            NativeWebViewActivity.start(this, title, url)
        } else if (v == mBinding.itemContainer5) {
            PermissionSettingActivity.start(this)
        } else if (v == mBinding.itemContainer3) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.MineEvent(2),
                page = getToolbarTitle()
            )
            viewModel.clearCache()
        } else if (v == mBinding.btnLogout) {
            // Logout runs only from the positive button callback; cancelling leaves the account as
            // it is.
            CommonAlertDialog.Companion.Builder(this)
                .setCancelable(true)
                .setTitle(res = R.string.settings_msg_logout)
                .setNegativeButton(res = R.string.base_button_cancel)
                .setPositiveButton(res = R.string.base_button_ok) {
                    viewModel.logout()
                }.show()
        }
    }

    companion object {

        /**
         * Plain intent with no extras, since the screen takes no arguments.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
