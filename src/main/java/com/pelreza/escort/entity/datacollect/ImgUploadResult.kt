/*
 * Upload outcome for an order, holding one entry per image with its time, remote path, size and
 * error text.
 */
package com.pelreza.escort.entity.datacollect

 data class ImgUploadResult(
    val code: Int,
    val msg: String,
    val seqid: String,
    val dataSize: String,
    val data: List<ImgResult>
) {
    data class ImgResult(
        val timestamp: Long = 0L,//时间戳
        val resource: String,//oss路径
        val dataSize: Long,//文件大小
        val errMsg: String//错误信息
    ) {
        /**
         * errMsg always gets the code's label, even on success, so code 0 gives the success label.
         */
        constructor(wrapper: ImgDeltaWrapperEntity) :
                this(
                    wrapper.timestamp,
                    wrapper.ossPath,
                    wrapper.fileLength,
                    with(ImgCollectErrorCode) { wrapper.errorCode.codeJoinToString() }
                )
    }
}
