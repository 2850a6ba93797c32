/*
 * Holds credit rule amounts. These have no SerializedName, so the JSON keys must match the
 * property names exactly.
 */
package com.pelreza.escort.entity.internet.resp

import java.io.Serializable

data class CreditRuleDetailEntity(
    val eachPoints: Int,
    val firstUsePoints: Int,
    val invitePoints: Int,
    val upperPoints: Int,
) : Serializable
