/*
 * Binding request keyed by openid, phone and smsCode; avatarUrl and nickname default to empty, sex
 * to "0".
 */
package com.pelreza.escort.entity.internet.req

class ThirdBindInfoReq (
    var avatarUrl : String = "",
    var nickname : String = "",
    var openid : String,
    var phone : String,
    var sex : String = "0",
    var smsCode : String,
    var thirdType : String
)
