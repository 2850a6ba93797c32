package com.pelreza.escort.entity.internet.req.account

/**
 * 设备登录接口入参
 */
data class DeviceLoginReq(private var appVer: String, private var data: String, private var sign: String)
