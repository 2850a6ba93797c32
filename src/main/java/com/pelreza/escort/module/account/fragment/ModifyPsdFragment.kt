/*
 * Lets the user change their password: three inputs feed submitNewPassword, which checks them
 * locally before calling AccountRepository.changePassword. The old password must not be blank, the
 * new one must pass PasswordValidator, and the repeat must match it exactly; the first failed
 * check shows a toast and stops. Loading shows while the request runs, and the host activity
 * finishes when it completes. mBinding comes from onCreateView and mNavController from
 * onActivityCreated, so a click relies on both steps having run.
 */
package com.pelreza.escort.module.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.pelreza.escort.R
import com.pelreza.escort.module.account.AccountActivity
import lib.common.main.databinding.LayoutFragModifyPsdBinding
import lib.common.main.feature.base.BaseFragment
import lib.common.main.feature.repository.AccountRepository
import lib.common.main.feature.support.DefaultObserver
import lib.common.utils.ext.PasswordValidator
import lib.common.utils.ext.showToast

/**
 * 修改密码
 */
class ModifyPsdFragment : BaseFragment(), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Looked up eagerly in onActivityCreated; only the forgot-password link uses it.
     */
    private lateinit var mNavController: NavController

    private lateinit var mBinding: LayoutFragModifyPsdBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutFragModifyPsdBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.etOldPwd.onFocusChangeListener = this
        mBinding.etNewPwd.onFocusChangeListener = this
        mBinding.etNewPwdAgain.onFocusChangeListener = this
        mBinding.tvForgetPsd.setOnClickListener(this)
        mBinding.btnConfirm.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mNavController = Navigation.findNavController(requireActivity(), R.id.frag_nav_account)
        val activity = requireActivity()
        if (activity is AccountActivity) {
            activity.setupToolbar(getString(R.string.str_modify_password))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Works like the login screen: the focused field's divider goes to full opacity and a
        // field that loses focus drops back to 0.2.
        when (v?.id) {
            mBinding.etOldPwd.id -> {
                mBinding.vOldPsdDivider.alpha = if (hasFocus) 1f else 0.2f
            }

            mBinding.etNewPwd.id -> {
                mBinding.vNewPsdDivider.alpha = if (hasFocus) 1f else 0.2f
            }

            mBinding.etNewPwdAgain.id -> {
                mBinding.vNewPsdAgainDivider.alpha = if (hasFocus) 1f else 0.2f
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding.btnConfirm.id -> submitNewPassword()
            mBinding.tvForgetPsd.id -> {
                // Forgot-password goes straight to the reset screen and checks none of the inputs.
                mNavController.navigate(R.id.action_modify_psd_fragment_to_reset_psd_fragment)
            }
        }
    }

    private fun submitNewPassword() {
        // Values are compared after trimming, so "abc " and "abc" count as a matching repeat.
        val oldPassword = mBinding.etOldPwd.text.toString().trim()
        val newPassword = mBinding.etNewPwd.text.toString().trim()
        val repeatNewPassword = mBinding.etNewPwdAgain.text.toString().trim()

        if (oldPassword.isBlank()) {
            showToast(R.string.prompt_old_password_required)
            return
        }
        if (!PasswordValidator.isValid(newPassword)) {
            showToast(R.string.toast_password_required)
            return
        }
        if (newPassword != repeatNewPassword) {
            showToast(R.string.toast_password_mismatch)
            return
        }

        // Success is signalled by completion, so the toast and finish hang on doOnComplete;
        // doFinally hides the loading on every outcome, and errors reach DefaultObserver.
        AccountRepository.changePassword(oldPassword, newPassword)
                .doOnSubscribe {
                    showLoading()
                }
                .doOnComplete {
                    showToast(R.string.toast_change_password_success)
                    requireActivity().finish()
                }
                .doFinally {
                    hideLoading()
                }
                .subscribe(DefaultObserver.create())
    }
}
