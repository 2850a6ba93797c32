/*
 * Defines serializable share payloads; the only variant carries cover, title, description and
 * link.
 */
package com.pelreza.escort.entity.local

import java.io.Serializable

sealed class ShareData : Serializable {

    class LinkData(
        val cover: String,
        val title: String,
        val desc: String,
        val link: String
    ) : ShareData()
}
