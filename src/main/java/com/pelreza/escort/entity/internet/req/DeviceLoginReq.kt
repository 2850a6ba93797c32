package com.pelreza.escort.entity.internet.req

// 设备登录请求数据
data class DeviceLoginReq(private var appVer: String, private var data: String, private var sign: String)
