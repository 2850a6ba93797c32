/*
 * Username and password login body. Its properties are private, so Kotlin callers outside the
 * class cannot read them.
 */
package com.pelreza.escort.entity.internet.req

data class LoginAccountReq(
    private val username: String,
    private val password: String,
    private val deviceId: String
) {

}
