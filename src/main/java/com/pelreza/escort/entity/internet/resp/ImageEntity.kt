/*
 * Holds an image URL and its pixel size. Equality checks all three fields, but the string form
 * shows only the URL.
 */
package com.pelreza.escort.entity.internet.resp

import java.io.Serializable

data class ImageEntity(
    val imgUrl: String,
    val width: Int,
    val height: Int
) : Serializable {
    /**
     * The same URL with a different width or height counts as a different image.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImageEntity

        if (imgUrl != other.imgUrl) return false
        if (width != other.width) return false
        return height == other.height
    }

    /**
     * String templates and logs show only imgUrl, so the width and height do not appear there.
     */
    override fun toString(): String = imgUrl
}
