/*
 * Third-party login body whose thirdType takes THIRD_TYPE_WECHAT ("wx") or THIRD_TYPE_SINA ("wb").
 * All of its properties are private vars.
 */
package com.pelreza.escort.entity.internet.req

data class LoginThirdReq(
    private var openId: String,
    private var thirdType: String,
    private var deviceId: String
) {

    companion object {
        public const val THIRD_TYPE_WECHAT = "wx"
        public const val THIRD_TYPE_SINA = "wb"
    }
}
