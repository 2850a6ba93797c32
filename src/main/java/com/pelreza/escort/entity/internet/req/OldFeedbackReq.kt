/*
 * Builds a feedback request from the text, the contact and the images, joining the image list into
 * one comma-separated string.
 */
package com.pelreza.escort.entity.internet.req

import com.google.gson.annotations.SerializedName

class OldFeedbackReq (msg : String,contact : String,imgList : List<String>) {
    @SerializedName("feedback")
    var feedback = msg

    // 图片地址以逗号拼接
    @SerializedName("images")
    var images = imgList.joinToString(",")

    @SerializedName("contactDetail")
    var contactDetail = contact
}
