package com.pelreza.escort.entity.internet.req

/**
 * 重置密码实体
 */
data class PwdResetReq (
        val phone : String, // 手机号
        val password : String, // 密码
        val smsCode : String //手机验证码
)
