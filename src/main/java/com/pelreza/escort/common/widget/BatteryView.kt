/*
 * Shows a battery icon and a percentage label from one inflated layout, both set through
 * setBatteryStatus. The charging flag picks one of the two drawable tables in the companion
 * object, the percentage picks the entry within it, and the label shows the number or a
 * placeholder.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.BatteryStatus

class BatteryView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    LinearLayout(ctx, attrs, defStyleAttr), LifecycleObserver {

    companion object {

        /// 参数1：充电电池背景，参数2：电量区间 75～100 ,50～75，25～50， 0～25
        val CHARGING_RES = intArrayOf(
            R.drawable.ic_battery_charging_75_to_100,
            R.drawable.ic_battery_charging_50_to_75,
            R.drawable.ic_battery_charging_25_to_50,
            R.drawable.ic_battery_charging_0_to_25
        )

        /// 参数1：正常电池背景，参数2：电量区间 75～100 ,50～75，25～50， 0～25
        val NORMAL_RES = intArrayOf(
            R.drawable.ic_battery_normal_75_to_100,
            R.drawable.ic_battery_normal_50_to_75,
            R.drawable.ic_battery_normal_25_to_50,
            R.drawable.ic_battery_normal_0_to_25
        )
    }

    private val ivBattery: ImageView
    private var tvBattery: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_battery, this, true)
        ivBattery = view.findViewById(R.id.iv_battery)
        tvBattery = view.findViewById(R.id.tv_battery)

    }

    private fun setBatteryRes(isCharging: Boolean, percent: Int) {
        val resIds = if (isCharging) CHARGING_RES else NORMAL_RES

        // Picks the table index: above 75 gives 0, 51 to 75 gives 1, 26 to 50 gives 2, and
        // anything lower, negatives included, gives 3. For example, 60 gives index 1, and 75
        // itself also lands in index 1.
        val id = if (percent > 75) 0 else if (51 <= percent && percent < 76) 1 else if (26 <= percent && percent < 51) 2 else 3
        // Only 0 to 100 shows as a percentage; other values show the placeholder text while the
        // icon still uses a bucket.
        val time = if (percent < 0 || percent >= 101) "未知" else "$percent%"
        tvBattery.text = time
        ivBattery.setImageDrawable(resources.getDrawable(resIds[id]))
    }

    fun setBatteryStatus(status: BatteryStatus) {
        setBatteryRes(status.isCharging, status.batteryPercent)
    }
}
