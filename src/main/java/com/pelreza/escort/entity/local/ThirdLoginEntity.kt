/*
 * Holds a third-party login result built from a WeChat token response. The type is always set to
 * WeChat during construction, so getUid returns the open ID.
 */
package com.pelreza.escort.entity.local

import com.pelreza.escort.entity.internet.resp.third.WxAccessTokenResp

import java.io.Serializable

class ThirdLoginEntity(data: WxAccessTokenResp) : Serializable {
    companion object {
        const val TYPE_WECHAT = 1
        const val TYPE_SINA = 2
    }

    var nickname = ""
    var sex = 0
    var wxToken: String = ""
    var wxOpenId = ""
    var wxUid = ""
    var wbToken = ""
    var wbUid = ""
    var avatar = ""
    var type: Int = -1
        private set
    var city = ""

    fun getUid() = when (type) {
        TYPE_WECHAT -> wxOpenId
        TYPE_SINA -> wbUid
        else -> throw RuntimeException("error type")
    }

    /**
     * Both double-bang reads throw if the response lacks an access token or open ID.
     */
    init {
        type = TYPE_WECHAT
        wxToken = data.access_token!!
        wxOpenId = data.openid!!
    }
}
