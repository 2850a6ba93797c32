package com.pelreza.escort.ui.account

import androidx.lifecycle.ViewModelProvider
import app.account.SmsCodeViewModel
import app.account.UpdatePwdViewModel
import app.api.AccountRepository
import app.state.AccountLiveData
import app.ui.LoadState
import app.util.resetToastQueue
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.ViewStateError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The rules the SMS login rests on: the agreement must be confirmed, the phone number must be one; and the
 * change-password form's: the repeat must match the new password, which may hold symbols.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest : AccountTestSupport() {

    @Before
    fun setUp() = start()

    private fun smsForm(): AccountActivity {
        val account = openAccount().get()
        awaitTrue("SMS form") { account.destination() == R.id.smsLoginFragment }
        return account
    }

    private fun AccountActivity.form() = supportFragmentManager.findFragmentById(R.id.fragment_host)!!
        .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun loginWithoutTheAgreementAsksForItFirst() {
        val phone = "13800000031"
        val account = smsForm()
        account.type(R.id.et_phone, phone)
        account.type(R.id.et_sms_code, "123456")
        tap(account.findViewById(R.id.btn_login))

        val dialog = account.form().childFragmentManager.findFragmentByTag("LoginAgreementConfirmDialog") as LoginAgreementConfirmDialog
        assertFalse(AccountLiveData.isLoggedIn())
        tap(dialog.requireView().findViewById(R.id.btn_negative))
        assertFalse(account.findViewById<android.view.View>(R.id.cb_agree).isActivated)
    }

    @Test
    fun codeWithoutTheAgreementIsSentOnlyOnceConfirmed() {
        val phone = "13800000032"
        val account = smsForm()
        account.type(R.id.et_phone, phone)
        tap(account.findViewById(R.id.btn_get_code))

        val dialog = account.form().childFragmentManager.findFragmentByTag("SmsAgreementConfirmDialog") as SmsAgreementConfirmDialog
        assertNull(backend.lastSmsCode(phone))
        tap(dialog.requireView().findViewById(R.id.btn_positive))
        awaitTrue("code sent") { backend.lastSmsCode(phone) != null }
        assertTrue(account.findViewById<android.view.View>(R.id.cb_agree).isActivated)
    }

    @Test
    fun malformedPhoneNumberGetsNoCode() {
        val phone = "1380000003"
        val account = smsForm()
        val states = mutableListOf<LoadState>()
        ViewModelProvider(account)[SmsCodeViewModel::class.java].state.observeForever { states += it }
        account.type(R.id.et_phone, phone)
        tap(account.findViewById(R.id.cb_agree))
        tap(account.findViewById(R.id.btn_get_code))

        val failure = states.filterIsInstance<LoadState.Failure>().single()
        assertEquals("手机号有误", (failure.error as ViewStateError).msg)
        assertNull(backend.lastSmsCode(phone))
        assertNotNull(account.findViewById(R.id.btn_get_code))
    }

    @Test
    fun passwordChangeRefusesAMismatchedRepeatWithItsMessage() {
        resetToastQueue()
        val account = openAccount(isPsdChange = true).get()
        awaitTrue("change form") { account.destination() == R.id.pwdUpdateFragment }
        val states = mutableListOf<LoadState>()
        ViewModelProvider(account.form())[UpdatePwdViewModel::class.java].state.observeForever { states += it }
        account.type(R.id.et_old_pwd, "old12345")
        account.type(R.id.et_new_pwd, "new12345")
        account.type(R.id.et_new_pwd_again, "new54321")
        tap(account.findViewById(R.id.btn_confirm))

        awaitTrue("refused with its message") { ShadowToast.getTextOfLatestToast()?.toString() == "两次密码输入不一致" }
        awaitTrue("form no longer in progress") { states.last() == LoadState.Idle }
        assertEquals("两次密码输入不一致", (states.filterIsInstance<LoadState.Failure>().single().error as ViewStateError).msg)
        assertEquals(R.id.pwdUpdateFragment, account.destination())
    }

    @Test
    fun passwordChangeTakesANewPasswordWithSymbols() {
        val phone = "13800000033"
        register(phone, "old12345")
        AccountRepository().loginWithPassword(phone, "old12345").await()
        val account = openAccount(isPsdChange = true).get()
        awaitTrue("change form") { account.destination() == R.id.pwdUpdateFragment }
        account.type(R.id.et_old_pwd, "old12345")
        account.type(R.id.et_new_pwd, "new123!@")
        account.type(R.id.et_new_pwd_again, "new123!@")
        tap(account.findViewById(R.id.btn_confirm))

        awaitTrue("logged out to the SMS form") { account.destination() == R.id.smsLoginFragment }
        assertEquals(phone, AccountRepository().loginWithPassword(phone, "new123!@").await().phone)
    }
}
