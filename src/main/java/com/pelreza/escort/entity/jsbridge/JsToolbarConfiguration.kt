/*
 * Toolbar settings from the page; every field is nullable and may be absent.
 */
package com.pelreza.escort.entity.jsbridge

data class JsToolbarConfiguration(
    val isShowToolbar: Boolean?,
    val title: String?,
    val menus: List<JsToolbarMenu>?
)
