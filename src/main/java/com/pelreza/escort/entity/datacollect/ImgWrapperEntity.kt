/*
 * Tracks one image from its target time through its local path and oss path.
 */
package com.pelreza.escort.entity.datacollect

import i.o.b.c.b.b.a

class ImgWrapperEntity(
    //开始
    baseTimestamp: Long,
    val delta: Int
) {
    /**
     * Base plus offset, so a base of 1000 with delta 250 gives 1250.
     */
    val targetTimestamp = baseTimestamp + delta

    //本地路径
    var imgLocalPath: String = ""

    //oss路径
    var imgOssPath: String = ""

    //返回失败的信息
    var errorCode: a? = null

    /**
     * Valid only once a non-blank oss path has been set.
     */
    fun isValid(): Boolean {
        return !imgOssPath.isNullOrBlank()
    }

    override fun toString(): String {
        return "ImgWrapperEntity(delta=$delta, targetTimestamp=$targetTimestamp, imgLocalPath='$imgLocalPath', imgOssPath='$imgOssPath')"
    }


}
