/*
 * Password change request carrying the old and new password for a userId.
 */
package com.pelreza.escort.entity.internet.req

data class PwdUpdateReq (
        val oldPwd : String,
        val newPwd : String,
        val userId : String
)
