/*
 * Gson feedback body. images is one String, and contactDetail is the only var, so it can change
 * after construction.
 */
package com.pelreza.escort.entity.internet.req

import com.google.gson.annotations.SerializedName

data class FeedbackReq(
    //反馈内容
    @SerializedName("feedback")
    val feedback: String,
    //附件
    @SerializedName("images")
    val images: String,
    @SerializedName("contactDetail")
    var contactDetail: String
) {

}
