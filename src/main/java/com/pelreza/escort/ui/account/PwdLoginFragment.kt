/*
 * Drives the password login screen through the activity-scoped PwdLoginViewModel. The two text
 * fields push trimmed phone and password values into it, and clicks on three views either start
 * login, open the forgot-password screen or switch to SMS login. Two LiveData observers feed
 * results back: load state toggles the immersion bar, shows toasts and closes the activity on
 * success, while the login model is written back into the fields. Analytics events and page enter
 * and exit notices use the toolbar title string as the page name.
 */
package com.pelreza.escort.ui.account

import analytics.EventDispatcher
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.base.ViewStateError
import app.ui.binding.EditFormBinding
import app.ui.LoadState
import app.util.ToastUtil
import app.account.PwdLoginViewModel

class PwdLoginFragment : BaseFragment(), View.OnClickListener {

    /**
     * Activity scope lets other fragments in the same activity share this login state.
     */
    private val viewModel: PwdLoginViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PwdLoginViewModel::class.java)
    }
    /**
     * Time of the last accepted click in epoch millis; it stays 0 until the first click, so that
     * first click always passes.
     */
    private var lastClickTime=0L


    /**
     * Also used as the analytics page name in onClick, onResume and onPause.
     */
    override fun getToolbarTitle(): String {
        return "accountloginActivity"
    }


    override fun onClick(v: View?) {
        // ignore clicks that follow the previous one within 500 ms
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return
        }
        // Views are matched by identity, and a click on any other view still counts as accepted
        // and resets the timer.
        when (v) {
            mBinding.titleText -> {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.LoginEvent(13),
                    page = getToolbarTitle()
                )
                viewModel.login()

            }
            mBinding.captionText -> {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.LoginEvent(21),
                    page = getToolbarTitle()
                )
                findNavController().navigate(R.id.action_pwdLoginFragment_to_pwdForgotFragment)
            }
            mBinding.footerText -> {
                findNavController().navigate(R.id.action_pwdLoginFragment_to_smsLoginFragment)
            }
        }
        // Only accepted clicks move the mark: clicks at 1000, 1300 and 1600 ms run the first, drop
        // the second (300 ms gap) and run the third (600 ms after 1000).
        lastClickTime=System.currentTimeMillis()
    }

    private lateinit var mBinding: EditFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = EditFormBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    /**
     * Each watcher trims its field's text and passes it to updateInput as the matching named
     * argument only.
     */
    private fun initViews() {
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mBinding.inputField1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateInput(phone = mBinding.inputField1.text.toString().trim())
            }
        })
        mBinding.inputField2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateInput(password = mBinding.inputField2.text.toString().trim())
            }
        })
        mBinding.titleText.setOnClickListener(this)
        mBinding.captionText.setOnClickListener(this)
        mBinding.footerText.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) {
            // The immersion bar is applied while a request is in progress and reset otherwise.
            if (it.isProgress) {
                applyImmersionBar()
            } else {
                resetImmersionBar()
            }
            when (it) {
                is LoadState.Done -> {
                    // Only code 1 counts as success, and any other Done code is ignored here.
                    if (it.code == 1) {
                        ToastUtil.showResource(R.string.login_success)
                        requireActivity().finish()
                    }
                }
                is LoadState.Failure -> {
                    val error = it.error
                    // A failure whose error is not a ViewStateError shows no message.
                    if (error is ViewStateError) {
                        ToastUtil.showText(error.msg)
                    }
                }
                else -> {
                }
            }
        }
        viewModel.loginModel.observe(viewLifecycleOwner) {
            // Fields are set only when they differ from the model, so an update that matches what
            // was typed does not call setText and fire the watchers again. Phone compares raw text
            // while password compares trimmed text: with "138 " typed, the watcher sends "138",
            // and the field is rewritten to "138" if that value comes back, whereas a password
            // "abc " matches "abc" and keeps its trailing space.
            val oldPhone = mBinding.inputField1.text.toString()
            if (oldPhone != it.phone) {
                mBinding.inputField1.setText(it.phone)
            }
            val oldPwd = mBinding.inputField2.text.toString()
            if (oldPwd.trim() != it.password) {
                mBinding.inputField2.setText(it.password)
            }
            // The enable check uses oldPhone and oldPwd, which are read before the setText calls
            // above, and tests them with isNotBlank.
            mBinding.titleText.isEnabled = oldPhone.isNotBlank() && oldPwd.isNotBlank()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with notifyPageExit in onPause under the same page name.
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

}
