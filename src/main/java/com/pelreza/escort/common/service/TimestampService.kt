/*
 * Started service that, on its first start command, runs a background thread recording the current
 * time to TimeStatistics about once a second until the service is destroyed.
 */
package com.pelreza.escort.common.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import g.q.b.a.f.TimeStatistics

class TimestampService : Service() {
    private var thread: Thread? = null

    @Volatile
    private var running = true

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The volatile flag lets the loop see the stop; the thread exits after its current sleep
        // ends.
        running = false
        thread = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Later start commands reuse the existing thread, so one recorder runs per service
        // instance.
        if (thread == null) {
            thread = createThread()
            thread!!.start()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun createThread(): Thread {
        return object : Thread("thread_time_statistic") {
            override fun run() {
                super.run()
                while (running) {
                    TimeStatistics.instance.record(System.currentTimeMillis())
                    Thread.sleep(1000) // 1000毫秒记录一次时间
                }
            }
        }
    }
}
