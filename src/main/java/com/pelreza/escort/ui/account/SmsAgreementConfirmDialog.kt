/*
 * Shows a dialog that asks the user to accept the user agreement and privacy policy before SMS
 * login. Its text carries two clickable links, each opening its document in a web view. The static
 * show call puts up the dialog and registers a listener for its fragment result. A negative or
 * positive click sends a boolean through the fragment result, stores the same choice in the shared
 * view model, and dismisses the dialog.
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
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.account.SmsLoginViewModel
import app.api.ApiProvider
import app.ui.binding.ThreeTextLayoutBinding
import app.util.StyledClickSpan
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseDialog
import com.pelreza.escort.ui.webview.NativeWebViewActivity

class SmsAgreementConfirmDialog : BaseDialog(), View.OnClickListener {

    /**
     * The view model is scoped to the host activity, so other screens in that activity see the
     * same instance. It is lazy because requireActivity only works once the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[SmsLoginViewModel::class.java]
    }

    private lateinit var mBinding: ThreeTextLayoutBinding


    companion object {
        private const val TAG = "SmsAgreementConfirmDialog"
        const val RESULT_KEY = "key_result"
        const val REQUEST_KEY = "key_request"

        fun show(fm: FragmentManager, callback: (Boolean) -> Unit){
            val transaction = fm.beginTransaction()
            // Any earlier dialog under the same tag is removed in the same transaction as the new
            // show, so only one copy stays on screen.
            val prev = fm.findFragmentByTag(TAG) as? SmsAgreementConfirmDialog
            if (prev != null) {
                transaction.remove(prev)
            }
            val dialog = SmsAgreementConfirmDialog()
            //展示
            dialog.show(transaction, TAG)
            //结果监听
            dialog.setFragmentResultListener(REQUEST_KEY) { _, bundle ->
                val result = bundle.getBoolean(RESULT_KEY, false)
                // getBoolean falls back to false when the key is missing, so a bundle without the
                // result counts as refusal.
                callback(result)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in mBinding so that onViewCreated can reach the three text views.
        return ThreeTextLayoutBinding.inflate(inflater, container, false)
            .also { mBinding = it }
            .root
    }

    override fun getDialogSize(): Size? {
        // The width comes from a fixed dimension resource and the height wraps the content.
        return Size(resources.getDimensionPixelSize(R.dimen.dialog_width_343), WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置超链接点击
        mBinding.thirdText.movementMethod = LinkMovementMethod()
        //监听链接
        val pClickMoreSpan = StyledClickSpan(R.color.tw_color_text_link, clickListener = {
            it.id = R.id.passenger_agreement
            onClick(it)
        })
        // Each span overwrites the clicked view's id with a link id, then forwards to onClick.
        // This lets the one when dispatch handle both links and buttons.
        val pClickApplyAgreementSpan = StyledClickSpan(R.color.tw_color_text_link, clickListener = {
            it.id = R.id.apply_privacy
            onClick(it)
        })
        // Each span is attached with SPAN_EXCLUSIVE_EXCLUSIVE, so only the text of that appended
        // resource string is clickable.
        val passengerAgreement = getString(R.string.str_user_agreement)
        val applyPrivacy = getString(R.string.str_privacy_agreement)
        //设置文字内容
        mBinding.thirdText.text = SpannableStringBuilder()
            .append("请阅读并同意")
            .append(passengerAgreement, pClickMoreSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("和")
            .append(applyPrivacy, pClickApplyAgreementSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append("后进行登录")
        //设置点击
        mBinding.secondText.setOnClickListener(this)
        // Both texts forward to onClick, and which branch runs depends on their view ids.
        mBinding.firstText.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch, so nothing happens.
        val id = v?.id
        when (id) {
            R.id.passenger_agreement -> {
                //用户协议
                val title = getString(R.string.title_user_agreement)
                val url = ApiProvider.dataSource.getAgreementUrl()
                // If the fragment is detached, context is null and no web view is started.
                context?.let { NativeWebViewActivity.start(it, title, url) }
            }
            R.id.apply_privacy -> {
                //隐私政策
                val title = getString(R.string.title_privacy_agreement)
                val url = ApiProvider.dataSource.getPrivacyUrl()
                context?.let { NativeWebViewActivity.start(it, title, url) }
            }
            R.id.btn_negative -> {
                // The result goes to REQUEST_KEY, the key the listener registered in show is
                // waiting on.
                setFragmentResult(
                    REQUEST_KEY, bundleOf(RESULT_KEY to false))
                viewModel.updateInput(agreePrivacy = false)
                this.dismiss()
            }
            R.id.btn_positive -> {
                setFragmentResult(
                    REQUEST_KEY, bundleOf(RESULT_KEY to true))
                viewModel.updateInput(agreePrivacy = true)
                this.dismiss()
            }
        }
    }
}
