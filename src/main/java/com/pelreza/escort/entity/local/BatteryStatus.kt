/*
 * Turns a battery broadcast Intent into charging state, raw level, scale and a whole-number
 * percentage. The no-arg defaults are used when the Intent is absent, and the secondary
 * constructor overwrites them from its extras.
 */
package com.pelreza.escort.entity.local

import android.content.Intent
import android.os.BatteryManager

/**
 * BatteryStatus
 * 电池状态实体.
 **/
data class BatteryStatus(
    var isCharging: Boolean = false,
    var remainBatteryLevel: Int = -1,//剩余电量
    var totalBatteryLevel: Int = 1,//总共电量
    var batteryPercent: Int = -1//当前电量百分比
){
    constructor(intent: Intent?) : this() {
        //status ：电池状态, 是 BatteryManager 中定义的常量
        isCharging = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING

        //level ：当前电量
        remainBatteryLevel = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?:-1

        //scale：总电量
        totalBatteryLevel = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, 1) ?:1

        // The float math keeps the fraction until toInt truncates it: level 57 of scale 100 gives
        // 57, and level 3 of scale 4 gives 75.
        batteryPercent = (remainBatteryLevel * 100.0f / totalBatteryLevel).toInt()
    }
}
