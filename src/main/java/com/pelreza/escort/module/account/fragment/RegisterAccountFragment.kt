/*
 * A registration screen that collects a phone number, password, SMS code and an optional invite
 * code, checks them locally and sends them through AccountApi. Asking for an SMS code starts a
 * per-second countdown that keeps the resend button disabled, and the subscription is kept in
 * countdownDisposable so a new countdown or onDestroy can stop it. The agreement text carries
 * clickable spans that give the view they receive a fixed id and pass it to onClick, so one
 * dispatcher serves the buttons and the two agreement links. mBinding is assigned in onCreateView
 * and must exist before any other callback uses it.
 */
package com.pelreza.escort.module.account.fragment

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import app.shared.client.core.api.AccountApi
import app.shared.client.core.base.BaseFragment
import app.shared.client.core.helper.InviteCodeTransformationMethod
import app.shared.client.core.helper.SchedulerProvider
import app.shared.client.databinding.LayoutFragRegisterAccountBinding
import app.shared.utils.ColorClickableSpan
import app.shared.utils.ScreenUtils
import app.shared.utils.ext.isPassword
import app.shared.utils.ext.isPhoneNumber
import app.shared.utils.ext.showToast
import com.pelreza.escort.R
import com.pelreza.escort.module.account.AccountActivity
import com.pelreza.escort.module.webview.WebViewActivity
import java.util.concurrent.TimeUnit
import k.a.a0.c

class RegisterAccountFragment : BaseFragment(), View.OnFocusChangeListener, View.OnClickListener {
    // Characters accepted in the invite code
    private val alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"


    private lateinit var mBinding: LayoutFragRegisterAccountBinding
    /**
     * Holds the running countdown subscription, or null when none is running; only beginCountdown
     * sets it and only disposeCountdown clears it.
     */
    private var countdownDisposable: c? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // View binding fields such as llLeftContainer and etInviteCode are nullable when the view
        // is missing from some layout variants, so every use of them goes through a safe call.
        mBinding = LayoutFragRegisterAccountBinding.inflate(inflater, container, false)
        // Deferred with post so the margin is set after the root is laid out; for example, bar
        // heights of 60 and 90 give 150, padded to 174, while both being zero leaves the margins
        // untouched.
        mBinding.root.post {
            var margin = ScreenUtils.statusBarHeight + ScreenUtils.navigationBarHeight
            if (margin > 0) {
                margin += 24
                mBinding.llLeftContainer?.let { view ->
                    val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = margin
                    view.layoutParams = layoutParams
                }
                mBinding.flRightContainer?.let { view ->
                    val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                    layoutParams.marginEnd = margin
                    view.layoutParams = layoutParams
                }
            }
        }
        setupAgreementText()
        return mBinding.root
    }

    /**
     * Sets the toolbar title only when the host is AccountActivity, so another host keeps its own
     * title.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        if (activity is AccountActivity) {
            activity.setupToolbar(getString(R.string.str_register))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its handlers no longer write to mBinding once the fragment is
        // gone.
        disposeCountdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.etInviteCode?.let { editText ->
            editText.transformationMethod = InviteCodeTransformationMethod()
            editText.addTextChangedListener(
                object : TextWatcher {
                    // Filters in place, so "ab-C1" becomes "abC1"; the replace fires
                    // afterTextChanged again, but that pass finds nothing to drop and stops, and
                    // any exception is swallowed, leaving the text as it is.
                    override fun afterTextChanged(s: Editable?) {
                        // Empty text leaves nothing to filter, so clearing the field is allowed.
                        try {
                            val input = s.toString()
                            // Drop every character that is not allowed
                            val filtered = input.filter { alphabet.contains(it) }
                            if (filtered != input && s != null) {
                                s.replace(0, s.length, filtered)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                })
        }

        mBinding.ivHidePsd.setOnClickListener(this)
        mBinding.etPhone.onFocusChangeListener = this
        mBinding.etPsd.onFocusChangeListener = this
        mBinding.etSmsCode.onFocusChangeListener = this
        mBinding.tvGetSmsCode.setOnClickListener(this)
        mBinding.btnConfirm.setOnClickListener(this)
    }

    /**
     * A focused field shows its divider at full opacity and an unfocused one at 0.2; focus changes
     * on other views are ignored.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (view?.id) {
            mBinding.etPhone.id -> {
                mBinding.vEtPhoneDivider.alpha = if (hasFocus) 1f else 0.2f
            }
            mBinding.etPsd.id -> mBinding.vEtPsdDivider.alpha = if (hasFocus) 1f else 0.2f
            mBinding.etSmsCode.id -> mBinding.vEtSmsCodeDivider.alpha = if (hasFocus) 1f else 0.2f
        }
    }

    /**
     * The last two branches are reached through the agreement spans built in setupAgreementText,
     * which set these ids before calling here.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            mBinding.ivHidePsd.id -> {
                // 显示/隐藏密码
                togglePasswordVisibility()
            }

            mBinding.tvGetSmsCode.id -> {
                // 获取验证码
                sendSmsCode()
            }

            mBinding.btnConfirm.id -> {
                // 注册
                submitRegistration()
            }

            R.id.tv_btn_private_privacy -> {
                WebViewActivity.launch(
                    requireContext(),
                    "隐私条款",
                    "https://app.example/static/privacy.html"
                )
            }

            R.id.tv_btn_user_protocol -> {
                WebViewActivity.launch(
                    requireContext(),
                    "用户协议",
                    "https://app.example/static/agreement.html"
                )
            }
        }
    }

    /**
     * The phone is checked before any request is made; the handlers passed to the chain show the
     * busy overlay, on success show a toast and start the countdown, and hide the overlay again.
     */
    private fun sendSmsCode() {
        val phone = mBinding.etPhone.text.toString().trim()
        if (phone.isPhoneNumber().not()) {
            showToast(R.string.phone_number_error)
            return
        }
        AccountApi.sendSmsCode(phone)
            .b(k.a.c0.c<c> { showFullScreenBusyLoading() })
            .b(k.a.c0.a {
                showToast(R.string.account_get_sms_code_succeed)
                beginCountdown()
            })
            .a(k.a.c0.a { hideFullScreenBusyLoading() })
            .a(SchedulerProvider.defaultObserver())
    }

    /**
     * 注册
     */
    private fun submitRegistration() {
        // Fields are checked in the order below, and the first failure shows its toast and stops.
        val phone = mBinding.etPhone.text.toString().trim()
        val password = mBinding.etPsd.text.toString().trim()
        val verifyCode = mBinding.etSmsCode.text.toString().trim()

        if (phone.isPhoneNumber().not()) {
            showToast(R.string.phone_number_error)
            return
        }

        if (password.isPassword().not()) {
            showToast(R.string.password_error)
            return
        }

        if (verifyCode.isBlank()) {
            showToast(R.string.input_sms_code_desc)
            return
        }

        if (mBinding.cbPrivacyAgreement.isChecked != true) {
            showToast(R.string.user_protocol_and_privacy_agreement_desc)
            return
        }
        // The invite code is optional and becomes an empty string when the field is absent or
        // blank.
        val inviteCode = mBinding.etInviteCode?.text?.toString()?.trim().orEmpty()
        AccountApi.register(phone, verifyCode, password, inviteCode)
            .b(k.a.c0.c<c> { showFullScreenBusyLoading() })
            .b(k.a.c0.a {
                showToast(R.string.account_register_succeed_desc)
                // After a successful registration the screen pops back to the previous
                // destination.
                Navigation.findNavController(mBinding.root).popBackStack()
            })
            .a(k.a.c0.a { hideFullScreenBusyLoading() })
            .a(SchedulerProvider.defaultObserver())
    }

    /**
     * 显示/隐藏密码
     */
    private fun togglePasswordVisibility() {
        // Any state other than the visible one, including the initial one, switches to visible, so
        // the first tap reveals the password.
        mBinding.etPsd.transformationMethod = if (mBinding.etPsd.transformationMethod
            == HideReturnsTransformationMethod.getInstance()
        ) {
            PasswordTransformationMethod.getInstance()
        } else {
            HideReturnsTransformationMethod.getInstance()
        }
        // Changing the transformation method moves the cursor, so it is put back at the end; for
        // example, "abc" puts it at 3.
        mBinding.etPsd.setSelection(mBinding.etPsd.text.toString().length)
    }

    /**
     * 倒计时
     */
    private fun beginCountdown() {
        // Stops any earlier countdown first so two timers never write to the same button.
        disposeCountdown()
        // CountdownMapper turns each tick into the seconds left; the handlers disable the button,
        // show the seconds left through the resend format string, and then re-enable it, restore
        // its label and clear the field.
        countdownDisposable =
            k.a.o_2.a(0, 1, TimeUnit.SECONDS)
                .b(CountdownMapper.instance)
                .b(60)
                .b(k.a.f0.a.b())
                .a(k.a.z.b.a.a())
                .c(k.a.c0.c<c> { mBinding.tvGetSmsCode.setEnabled(false) })
                .b(k.a.c0.c<Long> {
                    mBinding.tvGetSmsCode.text =
                        String.format(getString(R.string.str_resent_sms_code), it)
                })
                .a(k.a.c0.a {
                    mBinding.tvGetSmsCode.setEnabled(true)
                    mBinding.tvGetSmsCode.text = getString(R.string.get_sms_code_desc)
                    disposeCountdown()
                })
                .e()

    }

    /**
     * dispose runs only when b() returns false, and the field is cleared in every case, so the
     * next call finds null.
     */
    private fun disposeCountdown() {
        val disposable = countdownDisposable
        if (disposable == null || !disposable.b()) {
            countdownDisposable?.dispose()
        }
        countdownDisposable = null
    }

    private fun setupAgreementText() {
        // LinkMovementMethod is needed for the clickable spans to receive taps at all.
        mBinding.tvAgreement.movementMethod = LinkMovementMethod()
        // The text is the prefix followed by the two link texts, each with its own span;
        // EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of the span.
        val spannable = SpannableStringBuilder()
            .append(getString(R.string.agreement_prefix_desc))
            .append(
                getString(R.string.user_protocol_desc),
                ColorClickableSpan(R.color.color_primary_dark) {
                    this@RegisterAccountFragment.onClick(
                        it.apply { id = R.id.tv_btn_user_protocol }
                    )
                },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            .append(
                getString(R.string.privacy_protocol_desc),
                ColorClickableSpan(R.color.color_primary_dark) {
                    this@RegisterAccountFragment.onClick(
                        it.apply { id = R.id.tv_btn_private_privacy }
                    )
                },
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        mBinding.tvAgreement.text = spannable
    }

    // Maps elapsed ticks to the remaining seconds
    private class CountdownMapper : k.a.c0.e_2<Long, Long> {
        companion object {
            /**
             * A single shared instance is reused by every countdown, since the mapper holds no
             * state.
             */
            val instance = CountdownMapper()
        }

        /**
         * Tick 0 gives 60 and tick 59 gives 1, so the label counts down from 60.
         */
        override fun apply(t: Long): Long {
            return 60L - t
        }
    }
}
