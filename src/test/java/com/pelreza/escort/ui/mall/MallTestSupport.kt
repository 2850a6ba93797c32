package com.pelreza.escort.ui.mall

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import app.api.AccountRepository
import app.core.AppSettings
import com.pelreza.escort.ui.account.AccountTestSupport
import com.pelreza.escort.ui.main.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubBackend

/** What the mall and order tests share: a signed-in user with the sign-up credits, home on a tab. */
open class MallTestSupport : AccountTestSupport() {

    /** Signs a new user up with an SMS code and stays logged in; returns the user id. */
    protected fun login(phone: String): String {
        val repository = AccountRepository()
        repository.sendSmsCode(phone, StubBackend.SMS_LOGIN).await()
        return repository.loginWithSms(phone, backend.lastSmsCode(phone)!!).await().userId
    }

    /** Home as the app opens it on [tab] (HomeActivity.start), after the user agreed to the current privacy policy. */
    protected fun home(tab: Int): HomeActivity {
        // the host's part: Android creates the manifest's providers at process start
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")
        AppSettings.privacyAgreed = true
        AppSettings.lastAgreedPrivacyId = 3
        HomeActivity.start(app, tab)
        val intent: Intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The activity the app started last, checked to be of [type], as Android would create it. */
    protected fun <T : android.app.Activity> next(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        org.junit.Assert.assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    protected fun <T : View> View.all(type: Class<T>): List<T> {
        val out = mutableListOf<T>()
        if (type.isInstance(this)) out += type.cast(this)!!
        if (this is ViewGroup) for (i in 0 until childCount) out += getChildAt(i).all(type)
        return out
    }
}
