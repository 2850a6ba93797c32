/*
 * Runtime exception that carries an integer type, a message and an optional cause.
 */
package com.pelreza.escort.ui.base

class ViewStateError(
    val type: Int,
    val msg: String,
    val tr: Throwable? = null
) : RuntimeException(msg)
