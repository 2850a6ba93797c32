/*
 * Holds one bridge event flag; the secondary constructor copies another event's flag.
 */
package com.pelreza.escort.entity.jsbridge

data class JSEvent(
    val interceptBackPressed: Boolean = false //是否拦截返回事件
) {
    constructor(event: JSEvent) : this(
        event.interceptBackPressed
    )
}
