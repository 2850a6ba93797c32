/*
 * Wraps each received broadcast intent, which may be null, in a BatteryStatus and pushes it to
 * BatteryLiveData.updateStatus.
 */
package com.pelreza.escort.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelreza.escort.entity.local.BatteryStatus
import app.state.BatteryLiveData

class BatteryStatusReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        BatteryLiveData.updateStatus(BatteryStatus(intent))
    }
}
