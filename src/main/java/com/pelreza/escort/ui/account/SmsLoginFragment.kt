/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. Text edits and
 * checkbox taps are pushed into SmsLoginViewModel through updateInput, and the fields are then
 * redrawn from its loginModel LiveData. SmsCodeViewModel sends the code and publishes a countdown
 * that drives the get-code button. Both view models are scoped to the activity, so other fragments
 * in the same activity share their state. Every button and both agreement links go through
 * onClick, which ignores rapid repeat clicks and then branches on the view id.
 */
package com.pelreza.escort.ui.account

import analytics.EventDispatcher
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.api.ApiProvider
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.base.ViewStateError
import com.pelreza.escort.ui.webview.NativeWebViewActivity
import app.ui.binding.FragmentLoginBinding
import app.ui.LoadState
import app.util.StyledClickSpan
import app.util.ToastUtil
import app.account.SmsCodeViewModel
import app.account.SmsLoginViewModel

class SmsLoginFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, so no method that uses it may run before the view exists.
     */
    private lateinit var binding: FragmentLoginBinding

    /**
     * Time of the last handled click, used by the 500 ms check in onClick; it starts at 0 so the
     * first click always passes.
     */
    private var lastClickTime = 0L

    /**
     * Lazy and built from requireActivity, so the first access must happen while the fragment is
     * attached.
     */
    private val loginViewModel: SmsLoginViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SmsLoginViewModel::class.java)
    }
    private val smsCodeViewModel: SmsCodeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SmsCodeViewModel::class.java)
    }

    /**
     * The same title string is also the page name sent to EventDispatcher in onResume, onPause and
     * the login event.
     */
    override fun getToolbarTitle(): String {
        return "authcodeloginActivity"
    }

    /**
     * Only a Done state with code 3 shows a toast; a failure shows one only for a ViewStateError
     * with a non-blank message, and every other state is ignored.
     */
    private fun handleSmsState(state: LoadState) {
        when (state) {
            is LoadState.Done -> {
                if (state.code == 3) {
                    ToastUtil.showText("发送成功")
                }
            }
            is LoadState.Failure -> {
                val error = state.error
                if (error is ViewStateError && !error.msg.isBlank()) {
                    ToastUtil.showText(error.msg)
                }
            }
            else -> {
            }
        }
    }

    /**
     * For example, 42 disables the button and shows "42s", while -1 re-enables it with the default
     * label.
     */
    private fun updateCountdown(integer: Int?) {
        // -1 means no countdown is running
        val counting = integer != -1
        binding.btnGetCode.let {
            it.isEnabled = !counting
            it.text = if (counting) "${integer}s" else "获取验证码"
        }
    }

    /**
     * On Done with code 2 this closes the whole host activity, not just this fragment. Unlike
     * handleSmsState, a ViewStateError message is shown even when it is blank.
     */
    private fun handleLoginState(state: LoadState) {
        if (state.isProgress) {
            applyImmersionBar()
        } else {
            resetImmersionBar()
        }

        when (state) {
            is LoadState.Done -> {
                if (state.code == 2) {
                    ToastUtil.showResource(R.string.t_login_success_tips)
                    requireActivity().finish()
                }
            }
            is LoadState.Failure -> {
                val error = state.error
                if (error is ViewStateError) {
                    ToastUtil.showText(error.msg)
                }
            }
            else -> {
            }
        }
    }

    private fun renderLoginModel(model: SmsLoginViewModel.SmsLoginModel) {
        val phone = binding.etPhone.text.toString()
        // A field is rewritten only when it differs from the model, because setText fires the
        // TextWatchers again and moves the cursor.
        if (phone != model.phone) {
            binding.etPhone.setText(model.phone)
        }

        val smsCode = binding.etSmsCode.text.toString()
        if (smsCode != model.smsCode) {
            binding.etSmsCode.setText(model.smsCode)
        }

        // Uses the field text read before the write-backs above, not the model values.
        binding.btnLogin.isEnabled = !phone.isBlank() && !smsCode.isBlank()

        binding.cbAgree.let {
            // Agreement is held in isActivated rather than a checked state, and onClick reads this
            // flag to flip it.
            it.isActivated = model.isAgreePrivacy
        }
    }

    private fun sendSmsCode() {
        binding.etSmsCode.requestFocus()
        // The phone number comes from the model rather than the field, and an empty string is sent
        // if no model has been posted yet.
        val phone: String = loginViewModel.loginModel.value?.phone ?: ""
        smsCodeViewModel.sendSms(phone, 1)
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        binding.tvAgreement.run {
            // Without LinkMovementMethod, the clickable spans below would never receive touches.
            movementMethod = LinkMovementMethod()

            // The span click is routed through onClick by tagging the view with a link id
            val agreementSpan = StyledClickSpan(color = R.color.colorPrimary) {
                // This sets the id of the TextView itself, so after a link is tapped the view
                // keeps that link's id until the other link is tapped.
                it.id = R.id.user_agreement
                onClick(it)
            }

            val privacySpan =
                StyledClickSpan(color = R.color.colorPrimary) {
                    it.id = R.id.privacy_policy
                    onClick(it)
                }

            // The text is built as the tip, then the user agreement, then the privacy policy;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text added after a link from becoming clickable.
            text = SpannableStringBuilder().append(getString(R.string.login_agreement_tips))
                .append(getString(R.string.user_agreement), agreementSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(getString(R.string.privacy_policy), privacySpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The value is trimmed before it reaches the model, so the model never holds
                // leading or trailing spaces.
                loginViewModel.updateInput(
                    phone = binding.etPhone.text.toString().trim()
                )
            }
        })

        binding.etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                loginViewModel.updateInput(
                    smsCode = binding.etSmsCode.text.toString().trim()
                )
            }
        })

        // All four controls share onClick, which tells them apart by view id.
        binding.cbAgree.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        binding.btnGetCode.setOnClickListener(this)
        binding.btnSwitch.setOnClickListener(this)
    }

    private fun observeViewModels() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a stale binding.
        smsCodeViewModel.state.observe(viewLifecycleOwner) {
            handleSmsState(it)
        }

        smsCodeViewModel.countdownSecondsState.observe(viewLifecycleOwner) {
            updateCountdown(it)
        }

        loginViewModel.state.observe(viewLifecycleOwner) {
            handleLoginState(it)
        }

        loginViewModel.loginModel.observe(viewLifecycleOwner) {
            renderLoginModel(it)
        }
    }

    override fun onClick(view: View?) {
        // Ignore clicks within 500 ms of the previous one
        val currentTimeMillis = System.currentTimeMillis()
        // Branches that return early, such as the dialog path below, skip the timestamp update at
        // the end.
        if (currentTimeMillis - lastClickTime < 500) {
            return
        }
        when (view?.id) {
            binding.btnGetCode.id -> {
                val isAgree = loginViewModel.loginModel.value?.isAgreePrivacy ?: false
                if (!isAgree) {
                    // The callback gets the dialog's result, and the code is sent only if it is
                    // true.
                    SmsAgreementConfirmDialog.show(childFragmentManager) {
                        if (it) {
                            sendSmsCode()
                        }
                    }
                    return
                } else {
                    sendSmsCode()
                }
            }

            binding.btnSwitch.id -> {
                findNavController().navigate(R.id.action_smsLoginFragment_to_pwdLoginFragment)
            }

            binding.btnLogin.id -> {
                // This event is posted on every accepted login tap, including taps that only lead
                // to the agreement dialog.
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.LoginEvent(12), page = getToolbarTitle())
                val isAgree = loginViewModel.loginModel.value?.isAgreePrivacy ?: false
                if (!isAgree) {
                    // Unlike the get-code branch, this dialog has no callback, so confirming it
                    // does not start a login.
                    LoginAgreementConfirmDialog.show(childFragmentManager)
                } else {
                    loginViewModel.login()
                }
            }

            binding.cbAgree.id -> {
                loginViewModel.updateInput(
                    agreePrivacy = !view!!.isActivated
                )
            }

            R.id.privacy_policy -> {
                val title = getString(R.string.title_privacy_agreement)
                // context?.let skips opening the page if the fragment is detached by the time the
                // click is handled.
                val url = ApiProvider.dataSource.getPrivacyUrl()
                context?.let {
                    NativeWebViewActivity.start(it, title, url)
                }
            }

            R.id.user_agreement -> {
                val title = getString(R.string.title_user_agreement)
                val url = ApiProvider.dataSource.getAgreementUrl()
                context?.let {
                    NativeWebViewActivity.start(it, title, url)
                }
            }
        }
        // The timestamp is taken after the branch runs, so the 500 ms window starts when handling
        // ends.
        lastClickTime = System.currentTimeMillis()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with notifyPageEnter in onResume, so each page visit is reported as one enter
        // followed by one exit.
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are installed before the observers, so the first model render already has text
        // watchers in place.
        setupViews()
        observeViewModels()
    }
}
