package com.pelreza.escort.entity.local

/**
 * 高德地图内盒的padding值
 */
data class AmapMapPadding(
    val left: Int = 0,
    val right: Int = 0,
    val top: Int = 0,
    val bottom: Int = 0
)
