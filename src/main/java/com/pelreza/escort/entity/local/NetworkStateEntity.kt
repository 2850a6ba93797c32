/*
 * Logs one network state as a Room row, with an expiry one month after creation;
 * NetworkTypeConverter stores the NetworkType column. canRecordState compares this row with the
 * previous one to find reconnects.
 */
package com.pelreza.escort.entity.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Calendar
import network.NetworkType
import network.NetworkTypeConverter

/**
 * With id 0, Room's autoGenerate assigns a new key on insert.
 */
@Entity(tableName = "network_state")
@TypeConverters(NetworkTypeConverter::class)
data class NetworkStateEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,

    @ColumnInfo(name = "record_time")
    val recordTime: Long = System.currentTimeMillis(),

    @ColumnInfo(name = "net_state")
    val state: NetworkType = NetworkType.NONE,

    @ColumnInfo(name = "invalid_time")
    val invalidTime: Long = Calendar.getInstance().also {
        /**
         * Calendar.add clamps to the end of the month, so a record made on 31 January expires on
         * the last day of February.
         */
        it.add(Calendar.MONTH, 1) // 一个月后过期
    }.timeInMillis,

    @ColumnInfo(name = "first_launch")
    val isFirstLaunch: Boolean = false
) {
    /**
     * 可以记录时间差
     * 间隔 30s 以上，从断网切换到联网状态下
     */
    fun canRecordState(lastState: NetworkStateEntity): Boolean {
        // True only when the last state is NONE, this one is not, and more than 30000 ms have
        // passed; exactly 30000 ms gives false.
        return lastState.state == NetworkType.NONE && this.state != NetworkType.NONE
                && this.recordTime - lastState.recordTime > 30000
    }

    fun isInvalid(): Boolean {
        return System.currentTimeMillis() > invalidTime
    }

    // Marked @Ignore so Room builds rows with the primary constructor; it repeats the same
    // defaults.
    @Ignore
    constructor() : this(
        0,
        System.currentTimeMillis(),
        NetworkType.NONE,
        Calendar.getInstance().also {
            it.add(Calendar.MONTH, 1) // 一个月后过期
        }.timeInMillis,
        false
    )
}
