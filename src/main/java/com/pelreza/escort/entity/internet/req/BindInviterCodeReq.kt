/*
 * Single-field body that binds an invite code, sent under the JSON key inviteCode.
 */
package com.pelreza.escort.entity.internet.req

import com.google.gson.annotations.SerializedName

data class BindInviterCodeReq(
    @SerializedName("inviteCode")
    val inviteCode: String
)
