/*
 * One image outcome: its timestamp, resource, size and error message.
 */
package com.pelreza.escort.entity.datacollect

data class ImgResult(
    val timestamp: Long = 0,
    val resource: String,
    val dataSize: Int,
    val errMsg: String
)
