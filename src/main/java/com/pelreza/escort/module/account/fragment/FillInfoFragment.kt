/*
 * Runs the registration screen shown after a WeChat or Weibo sign-in: it reads a ThirdLoginEntity
 * from the arguments, fetches the partner profile to show its avatar and nickname, then asks for a
 * phone number and SMS code. onCreateView inflates the binding and builds the agreement text,
 * onViewCreated routes focus and clicks to this fragment, and onActivityCreated sets the toolbar
 * title and loads the login data. The profile mappers write into the same entity held in
 * loginData, so submitRegister later sends the fetched avatar and nickname. Requesting a code
 * starts a countdown on the send button, tracked in countdownDisposable and cancelled on destroy.
 */
package com.pelreza.escort.module.account.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.core.databinding.LayoutFragFillInfoBinding
import app.common.core.framework.base.BaseFragment
import app.common.core.framework.logic.AccountLogic
import app.common.core.framework.logic.ThirdPartnerLogic
import app.common.core.framework.rx.SilentObserver
import app.common.ui.ClickableColorSpan
import app.common.ui.ScreenUtils
import app.common.ui.ext.isMobileNO
import app.common.ui.ext.loadImageUrl
import app.common.ui.ext.toast
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.third.WbUserInfoResp
import com.pelreza.escort.entity.internet.resp.third.WxBaseUserInfo
import com.pelreza.escort.entity.local.ThirdLoginEntity
import com.pelreza.escort.module.account.AccountActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FillInfoFragment : BaseFragment(), View.OnFocusChangeListener, View.OnClickListener {

    private lateinit var binding: LayoutFragFillInfoBinding
    /**
     * Set only by loadThirdLoginData; calling submitRegister before it runs throws because the
     * property is still uninitialized.
     */
    private lateinit var loginData: ThirdLoginEntity
    /**
     * Non-null only while a countdown is running; startCountdown and cancelCountdown are the only
     * writers.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Checks the phone first, then the SMS code, and stops with a toast at the first failure, so
     * no request is sent on bad input.
     */
    fun submitRegister() {
        val mobile = binding.etPhone.text.toString().trim()
        val smsCode = binding.etSmsCode.text.toString().trim()
        if (!mobile.isMobileNO()) {
            toast(R.string.error_input_phone_number)
            return
        }
        if (smsCode.isBlank()) {
            toast(R.string.error_input_sms_cod)
            return
        }
        val uid = loginData.getUid()
        // 1: WeChat, 2: Weibo
        val type = when (loginData.type) {
            1 -> "wx"
            2 -> "wb"
            else -> {
                // A type other than 1 or 2 throws here, before any request is made.
                throw RuntimeException("error type")
            }
        }
        val avatar = loginData.avatar
        val nickName = loginData.nickname
        // For Weibo logins the mapper never sets sex, so this is whatever value the entity arrived
        // with.
        val sex = loginData.sex.toString()

        // The Disposable consumer shows the loading indicator, the first Action toasts success and
        // closes the host activity, and the second Action hides the indicator.
        AccountLogic.registerWithThirdAccount(uid, mobile, smsCode, type, avatar, nickName, sex)
            .b(Consumer<Disposable> { showLoading() })
            .b(Action {
                toast(R.string.register_success)
                requireActivity().finish()
            })
            .a(Action { hideLoading() })
            .a(SilentObserver.create())
    }

    /**
     * Only the phone number is checked; on success startCountdown disables the send button so it
     * cannot be tapped again at once.
     */
    fun requestSmsCode() {
        val mobile = binding.etPhone.text.toString().trim()
        if (!mobile.isMobileNO()) {
            toast(R.string.error_input_phone_number)
            return
        }
        AccountLogic.sendSmsCode(mobile)
            .b(Consumer<Disposable> { showLoading() })
            .b(Action {
                toast(R.string.hint_sms_code_sent)
                startCountdown()
            })
            .a(Action { hideLoading() })
            .a(SilentObserver.create())
    }

    fun loadThirdLoginData() {
        // A missing "data" argument throws the RuntimeException; a value of another type fails at
        // the cast.
        loginData = arguments?.getSerializable("data") as ThirdLoginEntity? ?: throw RuntimeException("third login entity cant be null")
        Single.just(loginData)
            .a(Function<ThirdLoginEntity, SingleSource<out ThirdLoginEntity>> {
                // Both loaders return the same entity they were given after filling in its profile
                // fields, so loginData and it are one object here.
                when (loginData.type) {
                    1 -> {
                        loadWxUserInfo(it)
                    }
                    2 -> {
                        loadWbUserInfo(it)
                    }
                    else -> {
                        throw RuntimeException("unknown data type ")
                    }
                }
            })
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .c(Consumer<ThirdLoginEntity> {
                this.binding.ivAvatar.loadImageUrl(it.avatar)
                this.binding.tvName.text = it.nickname
            })
            .a(SilentObserver.create())
    }

    fun setupAgreementText() {
        // Without a LinkMovementMethod the TextView would not pass taps to the clickable spans.
        binding.tvAgreement.movementMethod = LinkMovementMethod()
        // The clicked view takes the link's id so onClick can tell which link was tapped
        val span1 = ClickableColorSpan(2131099773, onClick = {
            it.id = R.id.action_login_with_privacy_policy
            this@FillInfoFragment.onClick(it)
        })
        val span2 = ClickableColorSpan(2131099773, onClick = {
            it.id = R.id.action_login_with_user_agreement
            this@FillInfoFragment.onClick(it)
        })
        // The result reads prefix + privacy policy + agreement, with each span covering only its
        // own label.
        val builder = SpannableStringBuilder()
            .append(getString(R.string.fragment_fill_info_bottom_hint_prefix))
            .append(getString(R.string.fragment_account_settings_item_privacy_policy), span1, SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(getString(R.string.fragment_account_settings_item_agreement), span2, SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvAgreement.text = builder
    }

    fun loadWbUserInfo(token: ThirdLoginEntity): Single<ThirdLoginEntity> {
        // Passes the Weibo token and uid and maps the response back onto the given entity.
        return ThirdPartnerLogic.getWbUserInfo(token.wbToken, token.wbUid)
            .b(WbUserInfoMapper(token))
    }

    fun loadWxUserInfo(token: ThirdLoginEntity): Single<ThirdLoginEntity> {
        // Passes the WeChat token and openId and maps the response back onto the given entity.
        return ThirdPartnerLogic.getWxUserInfo(token.wxToken, token.wxOpenId)
            .b(WxUserInfoMapper(token))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar title is set only when the host is an AccountActivity; other hosts keep
        // their own title.
        requireActivity().let {
            if (it is AccountActivity) {
                it.setupToolbar(getString(R.string.str_register))
            }
        }
        loadThirdLoginData()
    }

    /**
     * The two link ids are not layout views; they reach this method only through the spans in
     * setupAgreementText.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.tvGetSmsCode.id -> {
                requestSmsCode()
            }
            binding.btnConfirm.id -> {
                submitRegister()
            }
            R.id.action_login_with_user_agreement -> {
                toast(R.string.fragment_account_settings_item_agreement)
                v?.setBackgroundColor(Color.WHITE)
            }
            R.id.action_login_with_privacy_policy -> {
                toast(R.string.fragment_account_settings_item_privacy_policy)
                v?.setBackgroundColor(Color.WHITE)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutFragFillInfoBinding.inflate(inflater, container, false)
        // Posted so the bar heights are read after the view is attached; e.g. a status bar of 24
        // plus a navigation bar of 48 gives margins of 72 + 24 = 96.
        binding.root.post {
            val statusBarHeight = ScreenUtils.getStatusBarHeight()
            val navigationBarHeight = ScreenUtils.getNavigationBarHeight()
            val totalBarHeight = statusBarHeight + navigationBarHeight
            if (totalBarHeight > 0) {
                // Both groups are nullable bindings, so a layout without them is skipped quietly.
                binding.startGroup?.let {
                    val lp = it.layoutParams as ConstraintLayout.LayoutParams
                    lp.marginStart = totalBarHeight + 24
                    it.layoutParams = lp
                }
                binding.endGroup?.let {
                    val lp = it.layoutParams as ConstraintLayout.LayoutParams
                    lp.marginEnd = totalBarHeight + 24
                    it.layoutParams = lp
                }
            }
        }
        setupAgreementText()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no later tick writes to the binding of a destroyed fragment.
        cancelCountdown()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            binding.etPhone.id -> {
                // Each divider is fully opaque while its field has focus and drops to 0.2 when
                // focus leaves.
                binding.vEtPhoneDivider.alpha = if (hasFocus) 1f else 0.2f
            }
            binding.etSmsCode.id -> {
                binding.vSmsCodeDivider.alpha = if (hasFocus) 1f else 0.2f
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields share this fragment as their focus listener, and onFocusChange tells them
        // apart by view id.
        binding.etPhone.onFocusChangeListener = this
        binding.etSmsCode.onFocusChangeListener = this
        binding.tvGetSmsCode.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    private class WbUserInfoMapper(private val entity: ThirdLoginEntity) : Function<WbUserInfoResp, ThirdLoginEntity> {
        /**
         * Overwrites nickname and avatar on the given entity and returns that same instance.
         */
        override fun apply(it: WbUserInfoResp): ThirdLoginEntity {
            entity.nickname = it.name
            entity.avatar = it.avatar_hd
            return entity
        }
    }

    private class WxUserInfoMapper(private val entity: ThirdLoginEntity) : Function<WxBaseUserInfo, ThirdLoginEntity> {
        /**
         * Also copies sex and city, which the Weibo mapper leaves untouched.
         */
        override fun apply(it: WxBaseUserInfo): ThirdLoginEntity {
            entity.nickname = it.nickname
            entity.sex = it.sex
            entity.city = it.city
            entity.avatar = it.headimgurl
            return entity
        }
    }

    private object CountdownMapper : Function<Long, Long> {
        override fun apply(it: Long): Long {
            // Turns the tick index into seconds left: tick 0 shows 60, tick 59 shows 1.
            return 60 - it
        }
    }

    fun cancelCountdown() {
        // Disposes only a live subscription, then clears the field, so calling it twice or with no
        // timer is harmless.
        if (countdownDisposable?.isDisposed != true) {
            countdownDisposable?.dispose()
        }
        countdownDisposable = null
    }

    fun startCountdown() {
        // Clears any earlier timer first, so a second code request does not leave two countdowns
        // writing to the same button.
        cancelCountdown()
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .b(CountdownMapper).b(60L)
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .c(Consumer<Disposable> {
                // The button stays disabled for the whole countdown so the user cannot request
                // another code.
                binding.tvGetSmsCode.isEnabled = false
            }).b(Consumer<Long> {
                // The remaining seconds are inserted into the format string; for example, 42 gives
                // the resend text with 42 in it.
                binding.tvGetSmsCode.text = String.format(getString(R.string.str_resent_sms_code), it)
            }).a(Action {
                // When the countdown ends, the button is enabled again, its text goes back to the
                // request label, and the field is cleared.
                binding.tvGetSmsCode.isEnabled = true
                binding.tvGetSmsCode.text = getString(R.string.action_obtain_sms_code)
                cancelCountdown()
            }).e()
    }

    companion object
}
