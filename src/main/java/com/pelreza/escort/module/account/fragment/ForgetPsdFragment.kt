/*
 * A password-reset screen: the user enters a phone number, asks for an SMS code, then submits
 * phone, new password and code. Clicks go through onClick to sendSmsCode, resetPassword or
 * togglePasswordVisibility, and focus changes brighten or dim the divider under each field. A
 * successful SMS request starts a countdown that keeps the resend button disabled. That countdown
 * is held in countdownDisposable and cleared by cancelCountdown, including in onDestroy. Network
 * calls run on the IO scheduler and report back on the main thread, and a successful reset pops
 * the back stack.
 */
package com.pelreza.escort.module.account.fragment

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import app.core.framework.common.base.BaseFragment
import app.core.framework.common.data.AccountApi
import app.core.framework.common.helper.SchedulerProvider
import app.core.framework.common.helper.TrackService
import app.core.framework.databinding.LayoutFragForgetPsdBinding
import app.core.util.ScreenUtils
import app.core.util.ext.InputValidator
import app.core.util.ext.toast
import com.pelreza.escort.R
import com.pelreza.escort.module.account.AccountActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ForgetPsdFragment : BaseFragment(), View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Null when no countdown is running; startCountdown cancels any previous one first, so at most
     * one subscription is held here.
     */
    private var countdownDisposable: Disposable? = null

    private lateinit var mBinding: LayoutFragForgetPsdBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LayoutFragForgetPsdBinding.inflate(inflater, container, false)
        // Posting defers the margin work to a later main-thread pass; the two containers are
        // nullable bindings, so layouts without them are skipped by the safe calls.
        mBinding.root.post {
            // Keep the side containers clear of the screen insets
            var topSpace = ScreenUtils.statusBarHeight() + ScreenUtils.navBarHeight()
            if (topSpace > 0) {
                // Adds 24 to the summed insets, e.g. 24 + 48 = 72 becomes 96 for both side
                // margins; with no insets the margins are left unchanged.
                topSpace += 24
                mBinding.startContainer?.run {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.marginStart = topSpace
                    // Reassigning layoutParams requests a new layout so the changed margin takes
                    // effect.
                    layoutParams = params
                }
                mBinding.endContainer?.run {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.marginEnd = topSpace
                    layoutParams = params
                }
            }
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.run {
            ivHidePsd.setOnClickListener(this@ForgetPsdFragment)
            etPhone.onFocusChangeListener = this@ForgetPsdFragment
            etPsd.onFocusChangeListener = this@ForgetPsdFragment
            etSmsCode.onFocusChangeListener = this@ForgetPsdFragment
            tvGetSmsCode.setOnClickListener(this@ForgetPsdFragment)
            btnConfirm.setOnClickListener(this@ForgetPsdFragment)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the interval from writing to the button after the fragment is
        // destroyed.
        cancelCountdown()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        if (activity is AccountActivity) {
            // The toolbar title is set only when hosted by AccountActivity; other hosts keep their
            // own.
            activity.setupToolbar(getString(R.string.str_forget_password))
        }
    }

    /**
     * The focused field's divider is drawn at full opacity and an unfocused one at 0.2.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            mBinding.etPhone.id -> mBinding.vEtPhoneDivider.alpha =
                if (hasFocus) 1.0f else 0.2f
            mBinding.etPsd.id -> mBinding.vEtPsdDivider.alpha =
                if (hasFocus) 1.0f else 0.2f
            mBinding.etSmsCode.id -> mBinding.vEtSmsCodeDivider.alpha =
                if (hasFocus) 1.0f else 0.2f
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mBinding.ivHidePsd.id -> togglePasswordVisibility()
            mBinding.tvGetSmsCode.id -> sendSmsCode()
            mBinding.btnConfirm.id -> {
                TrackService.click("enter_forgetPwd.confirm.tap")
                resetPassword()
            }
        }
    }

    private fun sendSmsCode() {
        val phone = mBinding.etPhone.text.toString().trim()
        if (!InputValidator.isValidPhone(phone)) {
            toast(R.string.hint_wrong_phone)
            return
        }
        // showLoading runs on subscribe and doFinally hides it on success or error; errors are
        // swallowed by the empty handler, so a failed request shows no toast and starts no
        // countdown.
        AccountApi.requestSmsCode(phone)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doOnComplete {
                toast(R.string.hint_sms_code_sent)
                startCountdown()
            }
            .doFinally { hideLoading() }
            .subscribe({}, {})
    }

    // Counts down 60 seconds before another SMS code may be requested
    private fun startCountdown() {
        cancelCountdown()
        // With no initial delay, interval emits 0, 1, 2, … once per second; the mapper turns these
        // into 60, 59, …, and take(60) stops after the value 1, so the label shows 60 down to 1
        // before completion restores it.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map(CountdownMapper)
            .take(60)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { mBinding.tvGetSmsCode.isEnabled = false }
            .doOnNext { second ->
                mBinding.tvGetSmsCode.text =
                    String.format(
                        getString(R.string.str_resent_sms_code),
                        second
                    )
            }
            .doOnComplete {
                mBinding.tvGetSmsCode.isEnabled = true
                mBinding.tvGetSmsCode.text =
                    getString(R.string.account_forget_psd_hint_get_sms_code)
                // The stream has already completed here, so this only clears the stored reference.
                cancelCountdown()
            }
            .subscribe()
    }

    private fun cancelCountdown() {
        // A null field gives null != true, but the safe call then does nothing; an already
        // disposed one is not disposed again.
        if (countdownDisposable?.isDisposed != true) {
            countdownDisposable?.dispose()
        }
        countdownDisposable = null
    }

    private object CountdownMapper : Function<Long, Long> {
        /**
         * Turns the tick index into seconds left: tick 0 gives 60, tick 59 gives 1.
         */
        override fun apply(it: Long): Long =
            60 - it
    }

    private fun togglePasswordVisibility() {
        // Compares against the shared singleton instance; any other method counts as hidden, so a
        // tap then switches to plain text.
        val isVisible = mBinding.etPsd.transformationMethod == HideReturnsTransformationMethod.getInstance()
        val method = if (isVisible) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        mBinding.etPsd.transformationMethod = method
        // Puts the cursor after the last character once the display mode has changed.
        mBinding.etPsd.setSelection(mBinding.etPsd.text.toString().length)
    }

    private fun resetPassword() {
        val phone = mBinding.etPhone.text.toString().trim()
        val psd = mBinding.etPsd.text.toString().trim()
        val code = mBinding.etSmsCode.text.toString().trim()
        // Checks run in order phone, code, password; the first failure shows its toast and nothing
        // is sent.
        if (!InputValidator.isValidPhone(phone)) {
            toast(R.string.hint_wrong_phone)
            return
        }
        if (code.isBlank()) {
            toast(R.string.account_forget_psd_pwd_hint_numeric_only)
            return
        }
        if (!InputValidator.isValidPassword(psd)) {
            toast(R.string.hint_wrong_psd_condition_invalid)
            return
        }
        // Unlike sendSmsCode, no loading indicator is shown; on success the toast appears and the
        // screen is popped, while errors are swallowed without feedback.
        AccountApi.resetPsd(phone, psd, code)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                toast(R.string.account_forget_psd_hint_reset_succeed)
                Navigation.findNavController(mBinding.root).popBackStack()
            }
            .subscribe({}, {})
    }
}
