/*
 * Logs the string form of a battery monitor and a thermal monitor at error level each time the
 * work runs, then reports success. Scheduler.enqueue submits one delayed run as unique work that
 * requires the battery not to be low.
 */
package com.pelreza.escort.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import battery.BatteryMonitor
import ext.logError
import monitor.BaseMonitor
import thermal.ThermalMonitor
import java.util.concurrent.TimeUnit

class DeviceMonitorWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context.applicationContext, workerParams) {

    /**
     * A new pair of monitors is built for each worker instance WorkManager creates.
     */
    private val monitors: List<BaseMonitor> = listOf(
        BatteryMonitor(),
        ThermalMonitor()
    )

    override fun doWork(): Result {
        monitors.forEach {
            logError("DeviceMonitorWorker", it.toString())
        }
        // The result is success whatever the monitors print, so WorkManager never retries this
        // work.
        return Result.success()
    }

    companion object Scheduler {
        fun enqueue(context: Context, delayMillis: Long = 0) {
            val constraints = Constraints.Builder()
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(true).build()
            val acRequest = OneTimeWorkRequest.Builder(DeviceMonitorWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build()
            val workManager = WorkManager.getInstance(context)
            // REPLACE cancels any pending or running work under the same name, so the newest delay
            // wins.
            workManager
                .beginUniqueWork("worker_name_device_monitor", ExistingWorkPolicy.REPLACE, acRequest)
                .enqueue()
        }
    }
}
