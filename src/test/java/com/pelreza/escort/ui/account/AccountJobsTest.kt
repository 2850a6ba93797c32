package com.pelreza.escort.ui.account

import android.telephony.TelephonyManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.account.PwdLoginViewModel
import app.account.SmsLoginViewModel
import app.api.AccountRepository
import app.core.ApiSubscriber
import app.database.DatabaseHolder
import app.state.AccountLiveData
import app.ui.LoadState
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.pelreza.escort.R
import com.pelreza.escort.ui.mine.setting.security.AccountSecurityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J21-J26: the account jobs from AccountActivity (and Settings' account page) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AccountTestSupport() {

    @Before
    fun setUp() = start()

    @Test
    fun oneKeyLoginSignsInWithTheSimsNumber() {
        val phone = "13800000021"
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(telephony).setLine1Number(phone)
        shadowOf(telephony).setDataEnabled(true)
        val account = openAccount().get()

        awaitTrue("the SDK's page opens") { shadowOf(app).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(LoginAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("138****0021", page.numberView.text.toString())
        tap(page.loginButton)

        awaitTrue("logged in") { AccountLiveData.value?.phone == phone }
        assertTrue(AccountLiveData.isLoggedIn())
        awaitTrue("login screens closed") { account.isFinishing && page.isFinishing }
    }

    @Test
    fun oneKeyLoginWithoutSimOrByChoiceGoesToTheSmsForm() {
        val noSim = openAccount().get()
        awaitTrue("SMS form without SIM") { noSim.destination() == R.id.smsLoginFragment }

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY)
        shadowOf(telephony).setLine1Number("13800000121")
        shadowOf(telephony).setDataEnabled(true)
        val account = openAccount().get()
        awaitTrue("the SDK's page opens") { shadowOf(app).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(LoginAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        tap(page.switchButton)
        awaitTrue("SMS form by choice") { account.destination() == R.id.smsLoginFragment }
        assertTrue(page.isFinishing)
        assertFalse(AccountLiveData.isLoggedIn())
    }

    @Test
    fun smsLoginRefusesAWrongCodeAndLogsInWithTheSentOne() {
        val phone = "13800000022"
        val account = openAccount().get()
        awaitTrue("SMS form") { account.destination() == R.id.smsLoginFragment }
        val states = mutableListOf<LoadState>()
        ViewModelProvider(account)[SmsLoginViewModel::class.java].state.observeForever { states += it }

        account.type(R.id.et_phone, phone)
        tap(account.findViewById(R.id.cb_agree))
        tap(account.findViewById(R.id.btn_get_code))
        awaitTrue("code sent") { backend.lastSmsCode(phone) != null }
        val code = backend.lastSmsCode(phone)!!

        account.type(R.id.et_sms_code, if (code == "000000") "111111" else "000000")
        tap(account.findViewById(R.id.btn_login))
        awaitTrue("wrong code refused") { states.any { it is LoadState.Failure } }
        assertFalse(AccountLiveData.isLoggedIn())

        account.type(R.id.et_sms_code, code)
        tap(account.findViewById(R.id.btn_login))
        awaitTrue("logged in") { AccountLiveData.value?.phone == phone }
        awaitTrue("login screen closed") { account.isFinishing }
    }

    @Test
    fun passwordLoginRefusesAWrongPasswordAndLogsInWithTheRightOne() {
        val phone = "13800000023"
        register(phone, "abc12345")
        val account = openAccount().get()
        awaitTrue("SMS form") { account.destination() == R.id.smsLoginFragment }
        tap(account.findViewById(R.id.btn_switch))
        assertEquals(R.id.pwdLoginFragment, account.destination())
        val states = mutableListOf<LoadState>()
        ViewModelProvider(account)[PwdLoginViewModel::class.java].state.observeForever { states += it }

        account.type(R.id.et_phone, phone)
        account.type(R.id.et_pwd, "abc99999")
        tap(account.findViewById(R.id.btn_login))
        awaitTrue("wrong password refused") { states.any { it is LoadState.Failure } }
        assertFalse(AccountLiveData.isLoggedIn())

        account.type(R.id.et_pwd, "abc12345")
        tap(account.findViewById(R.id.btn_login))
        awaitTrue("logged in") { AccountLiveData.value?.phone == phone }
        awaitTrue("login screen closed") { account.isFinishing }
    }

    @Test
    fun aPasswordWithASpaceIsTypedKeyByKeyAndLogsIn() {
        val phone = "13800000027"
        register(phone, "abc 12345")
        val account = openAccount().get()
        awaitTrue("SMS form") { account.destination() == R.id.smsLoginFragment }
        tap(account.findViewById(R.id.btn_switch))

        account.type(R.id.et_phone, phone)
        val password = account.findViewById<EditText>(R.id.et_pwd)
        "abc 12345".forEach { password.append(it.toString()); idle() }
        assertEquals("abc 12345", password.text.toString())
        tap(account.findViewById(R.id.btn_login))
        awaitTrue("logged in") { AccountLiveData.value?.phone == phone }
    }

    @Test
    fun forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() {
        val phone = "13800000024"
        register(phone)
        val account = openAccount().get()
        awaitTrue("SMS form") { account.destination() == R.id.smsLoginFragment }
        tap(account.findViewById(R.id.btn_switch))
        tap(account.findViewById(R.id.tv_goto_forget_pwd))
        assertEquals(R.id.pwdResetFragment, account.destination())

        account.type(R.id.et_phone, phone)
        val loginCode = backend.lastSmsCode(phone)
        tap(account.findViewById(R.id.btn_send_code))
        awaitTrue("reset code sent") { backend.lastSmsCode(phone) != loginCode }
        account.type(R.id.et_sms_code, backend.lastSmsCode(phone)!!)
        account.type(R.id.et_password, "new12345")
        tap(account.findViewById(R.id.btn_submit))
        awaitTrue("back at password login") { account.destination() == R.id.pwdLoginFragment }

        assertEquals(phone, AccountRepository().loginWithPassword(phone, "new12345").await().phone)
    }

    @Test
    fun passwordIsChangedFromAccountSecurityAndTheSessionEnds() {
        val phone = "13800000025"
        register(phone, "old12345")
        AccountRepository().loginWithPassword(phone, "old12345").await()
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        assertEquals("138****0025", security.findViewById<android.widget.TextView>(R.id.tv_phone).text.toString())

        tap(security.findViewById(R.id.ll_update_pwd))
        val account = Robolectric.buildActivity(AccountActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitTrue("change form") { account.destination() == R.id.pwdUpdateFragment }
        account.type(R.id.et_old_pwd, "old12345")
        account.type(R.id.et_new_pwd, "new12345")
        account.type(R.id.et_new_pwd_again, "new12345")
        tap(account.findViewById(R.id.btn_confirm))

        awaitTrue("logged out to the SMS form") { account.destination() == R.id.smsLoginFragment }
        assertNull(AccountLiveData.value)
        assertEquals(phone, AccountRepository().loginWithPassword(phone, "new12345").await().phone)
    }

    @Test
    fun sessionTokenIsSentBackExpiryLeadsToLoginAndLogoutClearsTheAccount() {
        val phone = "13800000026"
        register(phone, "abc12345")
        val repository = AccountRepository()
        val user = repository.loginWithPassword(phone, "abc12345").await()
        assertEquals(phone, repository.getUserInfo().await().phone)
        assertEquals(user.userId, DatabaseHolder.getDatabase().accountDao().findByUserId(user.userId)?.userId)

        backend.expireToken(AccountLiveData.value!!.accessToken)
        repository.getUserInfo().subscribe(ApiSubscriber.create())
        awaitTrue("sent to login") { AccountLiveData.value == null }
        assertEquals(AccountActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val again = repository.loginWithPassword(phone, "abc12345").await()
        repository.logout().await()
        assertNull(AccountLiveData.value)
        assertNull(DatabaseHolder.getDatabase().accountDao().findByUserId(again.userId))
    }
}
