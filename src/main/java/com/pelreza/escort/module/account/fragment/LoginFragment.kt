/*
 * Drives the phone-and-password sign-in screen inside the account activity's navigation host, plus
 * a third-party sign-in through WxLoginHelper. Clicks funnel into onClick and focus changes into
 * onFocusChange, and both dispatch by view id. login and loginWithWxToken pass the credentials to
 * AccountRepository and subscribe with DefaultObserver, and the host activity finishes once the
 * call succeeds. A failed third-party sign-in whose ApiException code is 298 goes to the
 * bind-phone screen instead, carrying the token. mBinding is assigned in onCreateView and must
 * exist before any listener, the posted inset step or navController is used.
 */
package com.pelreza.escort.module.account.fragment

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.pelreza.escort.R
import com.pelreza.escort.common.http.exception.ApiException
import com.pelreza.escort.entity.internet.resp.third.WxAccessTokenResp
import com.pelreza.escort.entity.local.ThirdLoginEntity
import com.pelreza.escort.module.account.AccountActivity
import com.pelreza.escort.module.debug.DebugActivity
import lib.common.core.app.AppHolder
import lib.common.main.databinding.LayoutFragLoginBinding
import lib.common.main.feature.base.BaseFragment
import lib.common.main.feature.repository.AccountRepository
import lib.common.main.feature.social.WxLoginHelper
import lib.common.main.feature.support.DefaultObserver
import lib.common.main.feature.support.Tracker
import lib.common.utils.ScreenUtils
import lib.common.utils.ext.showToast

/**
 * 登录界面
 */
class LoginFragment : BaseFragment(), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Assigned in onCreateView; every listener and the posted inset callback read it, so nothing
     * may touch it before that.
     */
    private lateinit var mBinding: LayoutFragLoginBinding

    /**
     * Resolved on first use from the activity's navigation host, so the lookup waits until a click
     * needs to navigate; the activity must contain frag_nav_account by then.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(requireActivity(), R.id.frag_nav_account)
    }

    companion object

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutFragLoginBinding.inflate(inflater, container, false)

        // 状态栏处理
        mBinding.root.post {
            // Posted so it runs after the root view is attached, when the bar sizes are read; with
            // bar heights of 24 and 48 the offset is 72, and both side containers get a margin of
            // 96.
            val statusBarHeight = ScreenUtils.Bars.statusBarHeight()
            val navBarHeight = ScreenUtils.Bars.navigationBarHeight()
            val offset = statusBarHeight + navBarHeight
            // When both bars report zero, the layout's own margins are left as they are.
            if (offset > 0) {
                val margin = offset + 24
                // startContainer and endContainer are nullable, so a layout without them skips
                // this step; each one must sit in a ConstraintLayout, or the cast throws.
                mBinding.startContainer?.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.marginStart = margin
                    // Assigning layoutParams back requests a new layout; changing the field alone
                    // would not be applied.
                    it.layoutParams = params
                }
                mBinding.endContainer?.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.marginEnd = margin
                    it.layoutParams = params
                }
            }
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both inputs share onFocusChange and every clickable view below shares onClick, and each
        // handler dispatches by view id.
        mBinding.etPhone.onFocusChangeListener = this
        mBinding.etPsd.onFocusChangeListener = this
        mBinding.ivHidePsd.setOnClickListener(this)   //眼睛
        mBinding.tvLogin.setOnClickListener(this)
        mBinding.tvForgetPsd.setOnClickListener(this) //忘记密码
        mBinding.tvRegister.setOnClickListener(this)
        mBinding.ivWechatLogin.setOnClickListener(this)
        mBinding.ivSinaLogin.setOnClickListener(this)

        setHasOptionsMenu(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /*** 输入框焦点监听 ***/
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Focus raises the matching divider to full opacity and losing focus dims it to 0.2; any
        // other view is ignored.
        when (v?.id) {
            mBinding.etPhone.id -> {
                mBinding.vEtPhoneDivider.alpha = if (hasFocus) 1f else 0.2f
            }
            mBinding.etPsd.id -> {
                mBinding.vEtPsdDivider.alpha = if (hasFocus) 1f else 0.2f
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch, so the click does nothing.
        when (v?.id) {
            mBinding.ivHidePsd.id -> togglePasswordVisibility()
            mBinding.tvLogin.id -> {
                Tracker.track("enter_login.enter_signIn.tap")
                login()
            }
            mBinding.tvForgetPsd.id -> {
                Tracker.track("enter_login.enter_forgetPwd.tap")
                navController.navigate(R.id.action_login_fragment_to_modify_psd_fragment)
            }
            mBinding.tvRegister.id -> {
                navController.navigate(R.id.action_login_fragment_to_register_fragment)
            }
            mBinding.ivWechatLogin.id -> {
                loginWithWechat()
            }
            mBinding.ivSinaLogin.id -> {
                loginWithSina()
            }
        }
    }

    private fun login() {
        // Both fields are trimmed, so input made only of spaces counts as blank; the phone is
        // checked first, so an empty form shows only the phone prompt.
        val password = mBinding.etPsd.text.toString().trim()
        val phone = mBinding.etPhone.text.toString().trim()

        if (phone.isBlank()) {
            showToast(R.string.tip_phone_number_required)
            return
        }
        if (password.isBlank()) {
            showToast(R.string.toast_password_required)
            return
        }

        // Loading appears on subscribe and is hidden in doFinally, which fires on success, error
        // and disposal; on success the host activity finishes, and errors reach DefaultObserver.
        AccountRepository.login(phone, password)
                .doOnSubscribe {
                    showLoading()
                }
                .doFinally {
                    hideLoading()
                }
                .doOnSuccess {
                    showToast(R.string.toast_login_success)
                    requireActivity().finish()
                }
                .subscribe(DefaultObserver.create())
    }

    private fun loginWithWechat() {
        // The callback is registered before startLogin so the helper has somewhere to deliver the
        // token; its errors are shown with AppHolder's context rather than the fragment's.
        WxLoginHelper.setCallback(object : WxLoginHelper.Callback {
            override fun onSuccess(data: WxAccessTokenResp) {
                loginWithWxToken(data)
            }

            override fun onError(msg: String) {
                showToast(context = AppHolder.getContext(), message = msg)
            }
        })
        WxLoginHelper.startLogin()

    }

    private fun loginWithWxToken(token: WxAccessTokenResp) {
        // openid must be non-null, or the !! throws before any request is made; unlike login, this
        // call shows no loading indicator.
        AccountRepository.loginByOpenId(token.openid!!)
                .doOnSuccess {
                    showToast(R.string.toast_login_success)
                }
                .doOnSuccess {

                    requireActivity().finish()
                }
                .doOnError { throwable ->
                    when (throwable) {
                        is ApiException -> {
                            // Only an ApiException with code 298 leads to navigation; every other
                            // error does nothing here and only reaches DefaultObserver.
                            when (throwable.errorCode) {
                                298 -> {
                                    navController.navigate(
                                            R.id.action_login_fragment_to_bind_phone_fragment,
                                            Bundle().apply {
                                                // The token is wrapped in a Serializable
                                                // ThirdLoginEntity under the key "data", so the
                                                // target must read it back with that same key.
                                                putSerializable("data", ThirdLoginEntity(token))
                                            }
                                    )
                                }
                                else -> {

                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
                .subscribe(DefaultObserver.create())
    }


    private fun loginWithSina() {
        // TODO: 接入新浪登录
    }


    /*** 显示隐藏密码 ***/
    private fun togglePasswordVisibility() {
        // Compares against the shared HideReturnsTransformationMethod instance: plain text becomes
        // masked, and any other method, including none, becomes plain.
        mBinding.etPsd.transformationMethod =
                if (mBinding.etPsd.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                    PasswordTransformationMethod.getInstance()
                } else {
                    HideReturnsTransformationMethod.getInstance()
                }
        // Moves the cursor to the end of the text, so typing continues after the last character.
        mBinding.etPsd.setSelection(mBinding.etPsd.text.toString().length)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar title is set only when the host is AccountActivity; any other host keeps its
        // own title.
        val activity = requireActivity()
        if (activity is AccountActivity) {
            activity.setupToolbar("登录")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the debug screen from the account menu; any other item is left to the
            // superclass.
            R.id.action_open_debug_activity -> {
                DebugActivity.start(requireContext())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_account, menu)
    }
}
