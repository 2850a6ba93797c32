/*
 * Tracks one requested frame through capture and upload, from its base time and delta to its local
 * file, remote path and error code.
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName

data class ImgDeltaWrapperEntity(
    @SerializedName("btime")
    val btime: Long,//秒级别时间戳

    @SerializedName("delta")
    val delta: Int,//key=delta值或key=resource
) {
    @SerializedName("fileLength")
    var fileLength: Long = 0//文件大小

    /**
     * Computed once at construction from the two constructor values, so 1000 and 5 give 1005.
     */
    @SerializedName("timestamp")
    val timestamp: Long = btime + delta//delta+btime的时间戳

    @SerializedName("localFilePath")
    var localFilePath: String = ""//本地文件路径

    @SerializedName("ossPath")
    var ossPath: String = ""//oss远程文件路径

    @SerializedName("errorCode")
    var errorCode: Int = -1//错误码，-1未开始，0为成功，其他为错误码
}
