/*
 * Shows a consent dialog that asks the user to accept the user agreement and privacy policy before
 * an SMS login goes ahead. It reads and writes the activity-scoped SmsLoginViewModel, so its
 * choice lands in the same state the login screen uses. Confirming sets agreePrivacy to true and
 * then starts login, while declining sets it to false and only closes the dialog. Two clickable
 * spans in the prompt open each agreement in a web view through the same onClick dispatcher.
 */
package com.pelreza.escort.ui.account

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.api.ApiProvider
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseDialog
import com.pelreza.escort.ui.webview.NativeWebViewActivity
import app.ui.binding.ThreeTextBinding
import app.util.StyledClickSpan
import app.account.SmsLoginViewModel

/**
 * 用户协议弹窗
 */
class LoginAgreementConfirmDialog : BaseDialog(), View.OnClickListener {

    /**
     * Scoped to the hosting activity rather than to the dialog, so this is the instance the login
     * screen already holds, and it outlives this dialog's dismissal.
     */
    private val viewModel: SmsLoginViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SmsLoginViewModel::class.java)
    }
    /**
     * Assigned in onCreateView, and touching it before then throws.
     */
    private lateinit var mBinding: ThreeTextBinding

    /**
     * Width comes from a fixed dimension resource and height follows the content (WRAP_CONTENT).
     */
    override fun getDialogSize(): Size {
        return Size(resources.getDimensionPixelSize(R.dimen.account_login_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Dispatches on view id, and both span clicks and button clicks end up here; an id matching no
     * branch does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_negative -> {
                viewModel.updateInput(agreePrivacy = false)
                dismiss()
            }
            // updateInput runs before login() so the consent flag is set first, and dismiss() in
            // between does not affect viewModel, which the activity holds.
            R.id.btn_positive -> {
                viewModel.updateInput(agreePrivacy = true)
                dismiss()
                viewModel.login()
            }
            // Title and URL are looked up on each click; if the dialog is detached (context is
            // null), nothing opens.
            R.id.userService -> {
                val title = getString(R.string.title_user_agreement)
                val agreementUrl = ApiProvider.dataSource.getAgreementUrl()
                context?.let {
                    NativeWebViewActivity.start(it, title, agreementUrl)
                }
            }
            R.id.privacyService -> {
                val title = getString(R.string.title_privacy_agreement)
                val agreementUrl = ApiProvider.dataSource.getPrivacyUrl()
                context?.let {
                    NativeWebViewActivity.start(it, title, agreementUrl)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ThreeTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a LinkMovementMethod the TextView would not pass touches on to the click spans.
        mBinding.loveView.movementMethod = LinkMovementMethod()
        // Each span routes its click through onClick by tagging the view with the matching id
        val userAgreementSpan = StyledClickSpan(color = R.color.color_highlight, clickListener = {
            it.id = R.id.userService
            onClick(it)
        })
        val privacySpan = StyledClickSpan(color = R.color.color_highlight, clickListener = {
            it.id = R.id.privacyService
            onClick(it)
        })
        val userAgreement = getString(R.string.str_user_agreement)
        val privacyService = getString(R.string.str_privacy_agreement)
        // SPAN_EXCLUSIVE_EXCLUSIVE limits each span to exactly its agreement name, so the joining
        // text around it is not clickable.
        val thirdText = SpannableStringBuilder()
            .append("请阅读并同意")
            .append(userAgreement, userAgreementSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("和")
            .append(privacyService, privacySpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("后进行登录")
        mBinding.loveView.setText(thirdText)
        mBinding.actionView.setOnClickListener(this)
        mBinding.commentView.setOnClickListener(this)
    }

    companion object {
        /**
         * Any existing instance under the same tag is removed in the same transaction that adds
         * the new one, so repeated calls leave one dialog on screen.
         */
        fun show(fm: FragmentManager) {
            val ft = fm.beginTransaction()
            val prev = fm.findFragmentByTag("LoginAgreementConfirmDialog")
            if (prev is LoginAgreementConfirmDialog) {
                ft.remove(prev)
            }
            LoginAgreementConfirmDialog().show(
                ft,
                "LoginAgreementConfirmDialog"
            )
        }
    }
}
