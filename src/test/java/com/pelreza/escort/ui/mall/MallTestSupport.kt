package com.pelreza.escort.ui.mall

import app.api.AccountRepository
import com.pelreza.escort.ui.account.AccountTestSupport
import stubserver.StubBackend

/** What the mall and order tests share: a signed-in user with the sign-up credits. */
open class MallTestSupport : AccountTestSupport() {

    /** Signs a new user up with an SMS code and stays logged in; returns the user id. */
    protected fun login(phone: String): String {
        val repository = AccountRepository()
        repository.sendSmsCode(phone, StubBackend.SMS_LOGIN).await()
        return repository.loginWithSms(phone, backend.lastSmsCode(phone)!!).await().userId
    }
}
