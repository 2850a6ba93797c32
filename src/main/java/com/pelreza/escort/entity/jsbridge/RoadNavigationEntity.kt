/*
 * Start and end points for road navigation; either may be null.
 */
package com.pelreza.escort.entity.jsbridge

import java.io.Serializable

data class RoadNavigationEntity(
    val start: JsLatLng?,
    val end: JsLatLng?
) : Serializable
