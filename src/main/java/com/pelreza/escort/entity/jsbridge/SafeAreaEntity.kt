/*
 * Holds top, bottom, left and right float insets, each defaulting to zero.
 */
package com.pelreza.escort.entity.jsbridge

data class SafeAreaEntity(
    val top: Float = 0f,
    val bottom: Float = 0f,
    val left: Float = 0f,
    val right: Float = 0f
)
