/*
 * Gson-mapped image-collection order for one device, giving a time range from btime to etime and
 * the delta offsets where frames should be taken, identified by seqid.
 */
package com.pelreza.escort.entity.datacollect

import com.google.gson.annotations.SerializedName

data class ImgCollectOrderEntity(
    @SerializedName("btime")
    val btime: Long,
    @SerializedName("etime")
    val etime: Long,
    @SerializedName("delta")
    val delta: List<Int>,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("seqid")
    val seqid: String,
    @SerializedName("rrt")
    val rrt: Long,
    @SerializedName("qos")
    val qos: Int

)
