package com.pelreza.escort.ui.account

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.api.AccountRepository
import app.context.AppContextHolder
import app.state.AccountLiveData
import io.reactivex.Completable
import io.reactivex.Single
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubBackend
import stubserver.StubServer
import java.time.Duration

/** What the account tests share: the app, the stand-in server, the phone's SIM, and ways to act as the user. */
open class AccountTestSupport {
    protected val app: Application = ApplicationProvider.getApplicationContext()
    protected val backend: StubBackend get() = StubServer.shared().backend
    protected val telephony: TelephonyManager = app.getSystemService(TelephonyManager::class.java)

    /** No SIM unless a test puts one in; no one logged in. */
    protected fun start() {
        // the Application injects the context at start (EscortApplication, kept out of the build for now)
        AppContextHolder.setAppContext(app)
        StubServer.shared()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        AccountLiveData.clearAccount()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun awaitTrue(what: String, check: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000L
        while (System.nanoTime() < end) {
            idle()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    /** A tap as a user makes it: the screens drop taps within 500 ms of the last one. */
    protected fun tap(view: View) {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510))
        view.performClick()
        idle()
    }

    protected fun Activity.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        idle()
    }

    protected fun Activity.destination(): Int? =
        Navigation.findNavController(this, com.pelreza.escort.R.id.fragment_host).currentDestination?.id

    /** AccountActivity as the app opens it (AccountActivity.start from the application context). */
    protected fun openAccount(isPsdChange: Boolean = false): ActivityController<AccountActivity> {
        AccountActivity.start(app, isPsdChange)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(AccountActivity::class.java, intent).setup()
    }

    protected fun <T : Any> Single<T>.await(): T {
        var result: T? = null
        var error: Throwable? = null
        subscribe({ result = it }, { error = it })
        awaitTrue("answer") { result != null || error != null }
        error?.let { throw it }
        return result!!
    }

    protected fun Completable.await() {
        toSingleDefault(true).await()
    }

    /** A user who signed up with an SMS code and set [password] by the reset flow; logged out again. */
    protected fun register(phone: String, password: String? = null) {
        val repository = AccountRepository()
        repository.sendSmsCode(phone, StubBackend.SMS_LOGIN).await()
        repository.loginWithSms(phone, backend.lastSmsCode(phone)!!).await()
        if (password != null) {
            repository.sendSmsCode(phone, StubBackend.SMS_RESET_PWD).await()
            repository.resetPassword(phone, backend.lastSmsCode(phone)!!, password).await()
        }
        AccountLiveData.clearAccount()
    }
}
