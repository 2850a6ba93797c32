/*
 * Result of a capture request, collecting the per-image results; code starts at -1.
 */
package com.pelreza.escort.entity.datacollect

data class ImgCompleteEntity(
    val code:Int = -1,
    val seqid: String,
    val msg: String = "",
    var dataSize: Int = 0,
    val data: MutableList<ImgResult> = mutableListOf()
)
