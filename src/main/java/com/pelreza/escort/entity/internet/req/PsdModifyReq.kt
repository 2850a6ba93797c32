package com.pelreza.escort.entity.internet.req

/**
 * 密码修改请求数据
 * @param newPwd String 新密码
 * @param oldPwd String 旧密码
 * @param userId String 用户id
 */
data class PsdModifyReq(val newPwd: String, val oldPwd: String, val userId: String)
