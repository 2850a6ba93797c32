/*
 * Holds two kinds of message summary parsed by Gson. Each answers whether unread items exist
 * through one shared abstract check, so callers can handle either kind through the sealed parent.
 */
package com.pelreza.escort.entity.internet.resp.message

import com.google.gson.annotations.SerializedName

sealed class MessageStateResp {
    abstract fun hasUnRead():Boolean

    data class ServiceMsgStateResp(
        @SerializedName("msgType")
        var msgType : Int,
        @SerializedName("summary")
        var summary: String,
        @SerializedName("unReadNum")
        var unReadNum: Int
    ) : MessageStateResp(){
        /**
         * A count of zero or below reports nothing unread.
         */
        override fun hasUnRead() =unReadNum>0
        companion object{
            val MSG_TYPE_SYSTEM = 1
            val MSG_TYPE_SERVICE = 2
            val MSG_TYPE_FEEDBACK = 3
        }
    }

    data class CommunityMsgStateResp(
        @SerializedName("summary")
        val summary: String,
        @SerializedName("unReadNum")
        val unReadNum: Int
    ) :MessageStateResp(){
        override fun hasUnRead() =unReadNum>0
        companion object{
            /**
             * Shared placeholder with a blank summary and zero unread, so hasUnRead returns false.
             */
            val EMPTY = CommunityMsgStateResp("",0)
        }
    }
}
