/*
 * Gson-mapped progress report for an image order, pairing its seqid with one of the status codes
 * below and an optional payload of any type.
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName

/*
status取值：
    1001-客户端收到行程抽图订单；
    1003-客户端开始在本地抽图；
    1004-客户端本地抽图结束；
    1005-用户取消订单抽图；
    1006-开始上传抽图文件；
    1007-上传抽图文件结束；
*/
data class ImgOrderStatus<T>(
    @SerializedName("seqid")
    val seqid: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val data: T? = null,
) {

    /**
     * Each constant matches a stage in the list above.
     */
    companion object {
        const val STATUS_ORDER_CLIENT_RECEIVED = 1001
        const val STATUS_IMG_START_CAPTURING = 1003
        const val STATUS_IMG_EXTRA_SUCCESS = 1004
        const val STATUS_ORDER_CANCEL_SUCCESS = 1005
        const val STATUS_IMG_UPLOADING = 1006
        const val STATUS_IMG_UPLOAD_SUCCESS = 1007
    }
}
