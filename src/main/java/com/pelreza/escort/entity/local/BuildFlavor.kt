/*
 * Reads the install channel from the app's manifest meta-data once, caches it lazily, and compares
 * it with fixed lowercase channel names. When the entry cannot be read or is blank, the channel is
 * "unknown", so none of the checks match.
 */
package com.pelreza.escort.entity.local

import android.content.Context
import android.content.pm.PackageManager
import app.context.AppContextHolder

/**
 * BuildFlavor
 * Build flavor 相关信息获取包装类，统一获取相关信息.
 **/
object BuildFlavor {

    /**
     * 安装类型对应
     */
    val installChannel: String by lazy {
        // Lazy, so the meta-data is read once on first access; that access needs AppContextHolder
        // to already hold a context.
        getChannelName(AppContextHolder.getAppContext()).run {
            if (isBlank()) {
                "unknown"
            } else {
                this
            }
        }
    }

    /**
     * A missing package, a missing meta-data bundle or a missing APP_INSTALL_CHANNEL key is caught
     * here through the !! NullPointerException, and the method falls through to "unknown".
     */
    fun getChannelName(context: Context): String {
        try {
            return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData!!.getString("APP_INSTALL_CHANNEL")!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return "unknown"
    }


    /**
     * The comparison is exact and case-sensitive, so a channel of "HuaWei" does not match.
     */
    fun isHuaWei(): Boolean {
        return "huawei" == installChannel
    }

    fun isMI(): Boolean {
        return "mi" == installChannel
    }

    fun isSim(): Boolean {
        return "sim" == installChannel
    }
}
