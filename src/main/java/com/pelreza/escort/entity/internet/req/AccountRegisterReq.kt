/*
 * Plain body for phone registration, carrying the SMS code, password, invite code and device id.
 */
package com.pelreza.escort.entity.internet.req

data class AccountRegisterReq(
    val phone: String,
    val smsCode: String,
    val password: String,
    val inviteCode: String,
    val deviceId: String
)
