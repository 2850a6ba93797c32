/*
 * Describes one storage volume by its path, mount state and whether it is removable. It is
 * Serializable and mapped to JSON keys through Gson annotations. Free and total sizes are fetched
 * from DeviceInfo for the path on every read and turned into text with Formatter. Equality and
 * hashing use all three constructor fields.
 */
package app.media2

import android.os.Environment
import android.text.format.Formatter

import app.context.AppContextHolder
import android.text.TextUtils
import app.util.DeviceInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * SD卡信息
 * */
class SdCardInfo(

    @SerializedName("path")
    // 文件路径
    val path: String,

    @SerializedName("state")
    // Environment.MEDIA_MOUNTED
    val state: String,

    @SerializedName("isRemovable")
    // 是否可移除
    val isRemovable: Boolean
) : Serializable {

    /**
     * default always returns the same shared instance, describing primary emulated storage as
     * mounted and not removable.
     */
    companion object {
        @JvmStatic
        val default: SdCardInfo
            get() = DEFAULT

        private val DEFAULT: SdCardInfo = SdCardInfo("/storage/emulated/0", Environment.MEDIA_MOUNTED, false)
    }

    /**
     * Computed on each access, never cached, so repeated reads can differ as storage changes.
     */
    val freeSize: Long
        get() = DeviceInfo.getAvailableStorageBytes(path)

    /**
     * Formats freeSize as readable text with units, using the application context.
     */
    val freeSizeText: String
        get() = Formatter.formatFileSize(AppContextHolder.getAppContext(), freeSize)

    val totalSize: Long
        get() = DeviceInfo.getTotalStorageBytes(path)

    val totalSizeText: String
        get() = Formatter.formatFileSize(AppContextHolder.getAppContext(), totalSize)

    /**
     * Requires a non-empty path and a state exactly equal to MEDIA_MOUNTED; the default instance
     * satisfies both.
     */
    val isMounted: Boolean
        get() = !TextUtils.isEmpty(path) && Environment.MEDIA_MOUNTED == state

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdCardInfo) return false
        if (path != other.path) return false
        if (state != other.state) return false
        if (isRemovable != other.isRemovable) return false
        return true
    }

    /**
     * Combines the same three fields that equals compares, with multiplier 31, so equal objects
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + if (isRemovable) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SDCardInfo(path=$path, state=$state, isRemovable=$isRemovable)"
    }
}
