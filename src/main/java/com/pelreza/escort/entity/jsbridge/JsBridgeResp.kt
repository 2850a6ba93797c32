/*
 * Wraps a bridge reply as a code, a message and a payload, and toJson turns the whole object into
 * a JSON string through GsonUtil.
 */
package com.pelreza.escort.entity.jsbridge

import app.track.GsonUtil

data class JsBridgeResp<out T>(
    val code: Int,
    val message: String?,
    val data: T?
) {

    fun toJson(): String {
        return GsonUtil.toJson(this)
    }

    companion object {

        /**
         * Reply codes: 0 success, 100 generic failure, 101 not logged in, 201 permission being
         * requested.
         */
        const val CODE_SUCCESS = 0
        const val CODE_FAILED = 100
        const val CODE_NOT_LOGIN = 101
        const val CODE_REQUESTING_PERMISSION = 201

        /**
         * Message is fixed; data may be null.
         */
        fun <T> createSuccessResp(data: T?): JsBridgeResp<T?> {
            return JsBridgeResp(
                code = CODE_SUCCESS,
                message = "成功",
                data = data
            )
        }

        /**
         * Failure replies always carry null data, and the code defaults to CODE_FAILED, so
         * createFailedResp(msg = "x") gives code 100.
         */
        fun createFailedResp(code: Int = CODE_FAILED, msg: String?): JsBridgeResp<Nothing?> {
            return JsBridgeResp(
                code = code,
                message = msg,
                data = null
            )
        }
    }
}
