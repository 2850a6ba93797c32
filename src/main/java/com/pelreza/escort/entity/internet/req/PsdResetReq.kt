package com.pelreza.escort.entity.internet.req

/**
 * 密码重置请求数据
 * @param phone String 手机号码
 * @param password String 新密码
 * @param smsCode String 验证码
 */
data class PsdResetReq(val phone: String, val password: String, val smsCode: String)
