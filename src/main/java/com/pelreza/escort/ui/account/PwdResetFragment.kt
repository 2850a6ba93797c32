/*
 * Shows a password reset form with phone, SMS code and new password fields, mirrored into the form
 * of a fragment-scoped ForgotPwdViewModel. The send-code button is driven by an activity-scoped
 * SmsCodeViewModel and its countdown. Text watchers push trimmed input into updateForm, and the
 * form observer writes values back into a field only where it differs, then enables submit. One
 * debounced click handler either sends the code for the form's phone or submits the reset. A Done
 * state with code 2 ends the screen through the activity's back press.
 */
package com.pelreza.escort.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account.ForgotPwdViewModel
import app.account.SmsCodeViewModel
import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent
import binding.PwdResetBinding
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.base.ViewStateError
import app.ui.LoadState
import app.util.ToastUtil

class PwdResetFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBinding: PwdResetBinding

    override fun getToolbarTitle(): String = "ForgetPasswordActivity"

    /**
     * Scoped to this fragment, so the form and reset state outlive a recreated view; created on
     * first access.
     */
    private val resetViewModel: ForgotPwdViewModel by lazy {
        ViewModelProvider(this).get(ForgotPwdViewModel::class.java)
    }

    /**
     * Activity 级 ViewModel，负责发送验证码与倒计时。
     */
    private val activityViewModel: SmsCodeViewModel by lazy {
        // Taken from the activity's store, so every fragment of this activity asking for
        // SmsCodeViewModel gets this same instance, and its countdown keeps running across them.
        ViewModelProvider(requireActivity()).get(SmsCodeViewModel::class.java)
    }

    private fun observeViewModels() {
        activityViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.Done -> {
                    if (state.code == 3) {
                        // 发送验证码成功
                        ToastUtil.showText("发送成功")
                    }
                }
                is LoadState.Failure -> {
                    // 如果是ViewStateError且msg不为空，显示对应msg
                    val error = state.error
                    // Blank messages are dropped here, while a reset failure below shows any
                    // ViewStateError message, blank or not.
                    if (error is ViewStateError && !error.msg.isBlank()) {
                        ToastUtil.showText(error.msg)
                    }
                }
                else -> {}
            }
        }
        activityViewModel.countdownSecondsState.observe(viewLifecycleOwner) { seconds ->
            val counting = seconds != -1
            mBinding.btnSendCode.isEnabled = !counting
            mBinding.btnSendCode.text = if (counting) "${seconds}s" else "获取验证码"
        }
        resetViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.isProgress) {
                applyImmersionBar()
            } else {
                resetImmersionBar()
            }

            when (state) {
                is LoadState.Done -> {
                    // Only code 2 is handled; other Done codes pass silently.
                    if (state.code == 2) {
                        ToastUtil.showText("修改成功，请登录")
                        requireActivity().onBackPressed()
                    }
                }

                is LoadState.Failure -> {
                    // 如果是ViewStateError，显示对应msg
                    val error = state.error
                    if (error is ViewStateError) {
                        ToastUtil.showText(error.msg)
                    }
                }

                else -> {}
            }
        }
        // 从 resetViewModel.form 恢复输入框内容
        resetViewModel.form.observe(viewLifecycleOwner) { model ->
            val phone = mBinding.etPhone.text.toString()
            // Writes are guarded because setText fires the watcher, which calls updateForm again;
            // writing only on a difference ends that round trip once field and form agree.
            if (phone != model.phone) {
                // Phone and code compare the raw field text, while the watchers pass trimmed text,
                // so if the form keeps that value, a typed " 138" is written back as "138".
                mBinding.etPhone.setText(model.phone)
            }
            val smsCode = mBinding.etSmsCode.text.toString()
            if (smsCode != model.smsCode) {
                mBinding.etSmsCode.setText(model.smsCode)
            }
            val password = mBinding.etPassword.text.toString()
            // Password is trimmed before comparing, so leading or trailing spaces stay in the
            // field.
            if (password.trim() != model.password) {
                mBinding.etPassword.setText(model.password)
            }
            // 按钮启用状态
            val ready = !phone.isBlank() &&
                !smsCode.isBlank() &&
                !password.isBlank()
            mBinding.btnSubmit.isEnabled = ready
        }
    }

    private fun onBackClick(v: View) {
        requireActivity().onBackPressed()
    }


    private fun setupListeners() {
        mBinding.apply {
            toolbar.setNavigationOnClickListener { v -> onBackClick(v) }
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    resetViewModel.updateForm(
                        phone = mBinding.etPhone.text.toString().trim()
                    )
                }
            })
            etSmsCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    resetViewModel.updateForm(
                        smsCode = mBinding.etSmsCode.text.toString().trim()
                    )
                }
            })
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    resetViewModel.updateForm(
                        password = mBinding.etPassword.text.toString().trim()
                    )
                }
            })
            btnSubmit.setOnClickListener(this@PwdResetFragment)
            btnSendCode.setOnClickListener(this@PwdResetFragment)
        }
    }

    /**
     * Shared by both buttons, so a send-code click also blocks a submit within the next 500 ms.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // 防连点(500ms)
        val now: Long = System.currentTimeMillis()
        // E.g. the last accepted click was at 1000 ms and now is 1300: the gap of 300 is under
        // 500, so the click is dropped and lastClickTime stays 1000.
        if (now - lastClickTime < 500) {
            return
        }
        if(v == mBinding.btnSendCode) {
            // The phone comes from the form, not the field, and is an empty string when the form
            // has no value yet.
            val phone = resetViewModel.form.value?.phone ?: ""
            activityViewModel.sendSms(phone, 2)
        } else if(v == mBinding.btnSubmit) {
            EventDispatcher
                .postEvent(
                    TrackEvent.LoginEvent(22),
                    page = getToolbarTitle()
                )
            resetViewModel.submit()
        }
        // Only accepted clicks reach here, and the time is read again after the handler ran.
        lastClickTime = System.currentTimeMillis()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here, so listeners and observers that use mBinding wait until
        // onViewCreated.
        mBinding = PwdResetBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() { super.onDestroyView()
    }

    override fun onPause() { super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() { super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) { super.onViewCreated(view, savedInstanceState)
        // Watchers are attached before observers, so text the form observer restores also passes
        // through them back into updateForm.
        setupListeners()
        observeViewModels()
    }
}
