/*
 * Wraps the integer JSON "state" field.
 */
package com.pelreza.escort.entity.internet.resp.account

import com.google.gson.annotations.SerializedName

class RewardRedStateEntity(@SerializedName("state") val state: Int) {
    fun showRedDot() : Boolean {
        // Only state 1 shows the dot; any other value hides it.
        return state == 1
    }
}
