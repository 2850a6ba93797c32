/*
 * Body that binds a push deviceToken to a customer id, with userType 1 for visitors and 2 for
 * registered users.
 */
package com.pelreza.escort.entity.internet.req

data class BindPushReq(
    /**
     * 客户ID
     */
    val id: String,
    /**
     * 客户昵称
     */
    val aliasName: String,
    /**
     * 用户类型1:访客 2注册用户
     */
    val userType: Int,
    /**
     * 推送标识
     */
    val deviceToken: String
) {

    companion object {
        const val TYPE_VISITOR = 1
        const val TYPE_USER = 2

        /**
         * Passes id as both id and aliasName, so create(true, "42", t) gives ("42", "42", 1, t).
         */
        fun create(isVisitor: Boolean, id: String, deviceToken: String): BindPushReq {
            return BindPushReq(id, id, if (isVisitor) TYPE_VISITOR else TYPE_USER, deviceToken)
        }
    }
}
