/*
 * Carries one update's version code, version name, force flag and info text as a Serializable
 * value.
 */
package com.pelreza.escort.entity.internet

import java.io.Serializable

data class UpdateEntity(
        val versionCode: Int,
        val isForce: Boolean,
        val updateInfo: String,
        val versionName: String
):Serializable{

}
