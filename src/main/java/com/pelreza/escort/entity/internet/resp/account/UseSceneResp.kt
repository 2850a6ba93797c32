/*
 * Maps JSON "scenesId" and "scenesName" onto a scene id and name.
 */
package com.pelreza.escort.entity.internet.resp.account

import com.google.gson.annotations.SerializedName

data class UseSceneResp(
    @SerializedName("scenesId") val id : Int,
    @SerializedName("scenesName") val name: String
)
