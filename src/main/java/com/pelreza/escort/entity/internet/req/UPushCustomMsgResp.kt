/*
 * Push payload holding an integer type and a data string; parse turns JSON into it, or into null.
 */
package com.pelreza.escort.entity.internet.req

import com.google.gson.annotations.SerializedName
import app.track.GsonUtil

data class UPushCustomMsgResp (
        @SerializedName("type") val type : Int,
        @SerializedName("data") val data : String
){
    companion object {
        /**
         * Known type codes; parse does not check the type field against them.
         */
        const val TYPE_CUSTOM_LINK = -1
        const val TYPE_HISTORY_ORDER = 1
        const val TYPE_HISTORY_HCOINS = 2
        const val TYPE_EARN_HCOINS = 3
        const val TYPE_INVITE_FRIENDS = 4

        fun parse(json : String) : UPushCustomMsgResp? {
            return try {
                GsonUtil.getGson().fromJson(json, UPushCustomMsgResp::class.java)
            }catch (e : Exception){
                // Malformed JSON or any other exception Gson throws yields null instead of
                // propagating.
                null
            }
        }
    }
}
