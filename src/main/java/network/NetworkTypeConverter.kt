/*
 * Lets Room store a NetworkType as its code and read it back by indexing the enum values.
 */
package network

import androidx.room.TypeConverter

class NetworkTypeConverter {

    @TypeConverter
    fun toInt(networkState: NetworkType) : Int {
        return networkState.code
    }

    @TypeConverter
    fun fromInt(networkStateCode: Int) : NetworkType {
        return NetworkType.values()[networkStateCode]
    }
}
