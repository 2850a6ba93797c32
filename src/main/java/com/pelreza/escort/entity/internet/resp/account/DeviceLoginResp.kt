/*
 * Pairs an access token with a device id in one response object.
 */
package com.pelreza.escort.entity.internet.resp.account

data class DeviceLoginResp(
    val accessToken: String,
    val deviceId: String
)
