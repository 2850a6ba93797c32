/*
 * Carries an update-check result from Gson, with helpers for the force flag and for whether appVer
 * is above a fixed number.
 */
package com.pelreza.escort.entity.internet.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VersionResp(
    @SerializedName("agentId")
    val agentId: String,
    @SerializedName("appVer")
    val appVer: String,
    @SerializedName("fileUrl")
    val fileUrl: String,
    @SerializedName("isForce")
    val isForce: Int,
    @SerializedName("updateInfo")
    val updateInfo: String,
    @SerializedName("verName")
    val verName: String,
    var isIgnore: Boolean = false
) : Serializable {

    /**
     * Only the value 1 counts as forced; 0, 2 or any other number returns false.
     */
    fun isForce(): Boolean = 1 == this.isForce

    val hasNewVersion: Boolean
        get() = this.appVer.toLongOrNull()?.let {
            it > 20260326
        } ?: false

    // 仅按版本名和版本号比较
    override fun equals(other: Any?): Boolean {
        // Because isIgnore is left out, toggling it never changes equality or the hash.
        if (other !is VersionResp) return false
        return other.verName == verName
                && other.appVer == appVer
    }

    override fun hashCode(): Int {
        var result = appVer.hashCode()
        result = 31 * result + verName.hashCode()
        return result
    }
}
