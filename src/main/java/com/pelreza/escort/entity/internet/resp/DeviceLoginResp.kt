/*
 * Carries the access token and device ID from a device login.
 */
package com.pelreza.escort.entity.internet.resp

data class DeviceLoginResp(
    val accessToken: String,
    val deviceId: String
)
