/*
 * Shows a change-password form with old, new and repeated new password inputs, mirrored into the
 * form of a fragment-scoped UpdatePwdViewModel. Text watchers push each trimmed input into
 * updateForm, and the form observer writes values back only where they differ and enables the
 * submit label. A debounced click handler either opens the reset screen from the hint text or
 * submits the change. A Done state with code 1 shows a toast and navigates to SMS login.
 */
package com.pelreza.escort.ui.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.account.UpdatePwdViewModel
import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent
import app.ui.binding.FormToolbarBinding
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.base.ViewStateError
import app.ui.LoadState
import app.util.ToastUtil

class PwdUpdateFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBinding: FormToolbarBinding

    override fun getToolbarTitle(): String = "toolPassword"

    /**
     * Scoped to this fragment and created on first access, so form values survive a recreated
     * view.
     */
    private val updateViewModel: UpdatePwdViewModel by lazy {
        ViewModelProvider(this).get(UpdatePwdViewModel::class.java)
    }

    private fun observeViewModels() {
        updateViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.isProgress) {
                applyImmersionBar()
            } else {
                resetImmersionBar()
            }

            // success
            if (state is LoadState.Done && state.code == 1) {
                ToastUtil.showText("修改成功")
                findNavController().navigate(R.id.action_pwdUpdateFragment_to_smsLoginFragment)
            }
            if (state is LoadState.Failure) {
                // 如果是ViewStateError且msg不为空，显示对应msg
                val error = state.error
                // Blank error messages are dropped, so no empty toast appears.
                if (error is ViewStateError && !error.msg.isBlank()) {
                    ToastUtil.showText(error.msg)
                }
            }
        }
        updateViewModel.form.observe(viewLifecycleOwner) { model ->
            // 三个输入框内容恢复
            val oldPwd = model.oldPwd
            // Each field is trimmed before comparing with the form, so spaces typed around a
            // password stay in the field and setText runs only on a real difference, which stops
            // the watcher-to-updateForm round trip.
            if (mBinding.thirdInput.text.toString().trim() != oldPwd) {
                mBinding.thirdInput.setText(oldPwd)
            }
            val newPwd = model.newPwd
            if (mBinding.firstInput.text.toString().trim() != newPwd) {
                mBinding.firstInput.setText(newPwd)
            }
            val newPwdTwice = model.newPwdTwice
            if (mBinding.secondInput.text.toString().trim() != newPwdTwice) {
                mBinding.secondInput.setText(newPwdTwice)
            }
            // 按钮启用状态
            val ready = !oldPwd.isBlank() &&
                !newPwd.isBlank() &&
                !newPwdTwice.isBlank()
            // labelText serves as the submit control, enabled only when all three values are
            // non-blank.
            mBinding.labelText.isEnabled = ready
        }
    }

    private fun setupListeners() {
        mBinding.apply {
            toolbar.setNavigationOnClickListener { v -> onBackClick(v) }
            thirdInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateViewModel.updateForm(
                        inputOldPwd = mBinding.thirdInput.text.toString().trim()
                    )
                }
            })
            firstInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateViewModel.updateForm(
                        inputNewPwd = mBinding.firstInput.text.toString().trim()
                    )
                }
            })
            secondInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateViewModel.updateForm(
                        inputNewPwdTwice = mBinding.secondInput.text.toString().trim()
                    )
                }
            })
            // hintText leads to the reset screen, and labelText submits.
            hintText.setOnClickListener(this@PwdUpdateFragment)
            labelText.setOnClickListener(this@PwdUpdateFragment)
        }
    }

    private fun onBackClick(v: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Shared by both clickable views, so opening the reset screen also blocks a submit within the
     * next 500 ms.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        // 防连点(500ms)
        val now: Long = System.currentTimeMillis()
        // E.g. an accepted click at 2000 ms and another at 2400: the gap of 400 is under 500, so
        // the second is ignored and lastClickTime is not updated.
        if (now - lastClickTime < 500) {
            return
        }
        if(v == mBinding.hintText) {
            EventDispatcher
                .postEvent(
                    TrackEvent.LoginEvent(21),
                    page = getToolbarTitle()
                )
            // Leaves for the reset screen after posting the tracking event above.
            findNavController().navigate(R.id.action_pwdUpdateFragment_to_pwdResetFragment)
        } else if (v == mBinding.labelText) {
            EventDispatcher
                .postEvent(
                    TrackEvent.MineEvent(8),
                    page = getToolbarTitle()
                )
            updateViewModel.submit()
        }
        lastClickTime = System.currentTimeMillis()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Listeners and observers use mBinding, so they are set up in onViewCreated, after this
        // assignment.
        mBinding = FormToolbarBinding.inflate(inflater, container, false)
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
        setupListeners()
        observeViewModels()
    }
}
