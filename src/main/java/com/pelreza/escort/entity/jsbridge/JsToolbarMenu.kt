/*
 * Toolbar menu entry; isValid requires a positive id and a non-blank name.
 */
package com.pelreza.escort.entity.jsbridge

import app.text.StringUtils

data class JsToolbarMenu(
    val id: Int,
    val name: String
) {
    fun isValid() = id > 0 && !StringUtils.isBlank(name)
}
