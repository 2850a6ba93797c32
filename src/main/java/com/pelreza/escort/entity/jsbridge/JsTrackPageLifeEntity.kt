/*
 * Page lifecycle tracking notice; type matches the constants below, and page may be null.
 */
package com.pelreza.escort.entity.jsbridge

data class JsTrackPageLifeEntity(
    val type: Int, // 1-onPageStart 2-onPageEnd
    val page: String?
) {

    companion object {
        const val TYPE_ON_PAGE_START = 1
        const val TYPE_ON_PAGE_END = 2
    }
}
