/*
 * Route plan with a start, three optional pass-by points and a destination. The start defaults to
 * MY_LOCATION, so the current location is needed until it is replaced.
 */
package com.pelreza.escort.entity.local

data class AmapRoutePlanParams(
    var startPoint: AmapRoadInfo? = AmapRoadInfo.MY_LOCATION,// 默认为我的位置
    var passby1: AmapRoadInfo? = null,
    var passby2: AmapRoadInfo? = null,
    var passby3: AmapRoadInfo? = null,
    var destination: AmapRoadInfo? = null,
) {

    // 是否有任一节点使用了"我的位置"
    fun requireUserCurrentLocation(): Boolean =
        listOf(startPoint, passby1, passby2, passby3, destination).any { it?.isMyLocation() == true }

}
