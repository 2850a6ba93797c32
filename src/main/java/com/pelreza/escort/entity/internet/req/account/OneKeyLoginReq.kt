/*
 * Holds the three string fields sent for a one-key login request.
 */
package com.pelreza.escort.entity.internet.req.account

data class OneKeyLoginReq(
    val appVer: String,
    val authToken: String,
    val deviceId: String
)
