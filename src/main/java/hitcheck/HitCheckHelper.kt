/*
 * Watches the accelerometer and locks the current recording when a jolt reaches the configured
 * sensitivity level. register starts a dedicated HandlerThread so that sensor callbacks arrive off
 * the main thread. onSensorChanged turns each sample into a level and posts the lock action to a
 * main-thread handler. unregister removes the listener before tearing the thread down, and the
 * registered flag keeps repeated register calls from stacking listeners.
 */
package hitcheck

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import kotlin.math.hypot
import app.state.CameraConfigLiveData
import app.state.CameraRecordLiveData
import app.util.ToastUtil
import ext.logInfo
import sensor.AccelerationUtil
import kotlin.math.abs
import kotlin.math.max

/**
 * 碰撞检测Helper类
 **/
class HitCheckHelper(private val context: Context) : SensorEventListener {

    companion object {
        private const val TAG = "HitCheckHelper"

        /**
         * Locks only while a recording is running or processing; a hit at any other time does
         * nothing.
         */
        private fun unlockAndNotify() {
            val isRecording = CameraRecordLiveData.isRecordingOrProcessing()
            if (isRecording) {
                CameraRecordLiveData.setRecordLocked(true)
                ToastUtil.showText("当前视频已锁定", true)
            }
        }
    }

    private var checkHandler: Handler? = null

    private var mainHandler: Handler? = null

    private var registered = false

    fun register() {
        if (registered) return
        logInfo(TAG, "hit checker registered")
        startThread()
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The flag takes the registration result, so if registration fails (for example with no
        // accelerometer) a later register call tries again.
        registered = sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL,
            checkHandler
        )
    }

    private fun startThread() {
        // A retry after a failed registration would otherwise leave the earlier looper thread
        // running.
        if (checkHandler != null) stopThread()
        val handlerThread = HandlerThread("escort.thread.hit.check.helper")
        handlerThread.start()
        val checkLooper = handlerThread.looper
        checkHandler = Handler(checkLooper)
        if (mainHandler == null) mainHandler = Handler(Looper.getMainLooper())
    }

    private fun stopThread() {
        // stop thread
        checkHandler?.run {
            removeCallbacksAndMessages(null)
            (looper.thread as? HandlerThread)?.let {
                it.quit()
                try {
                    // Waiting for the thread to end means no sensor callback is still running once
                    // checkHandler is cleared; an interrupt is ignored.
                    it.join()
                } catch (e: InterruptedException) {
                }
            }
        }
        checkHandler = null
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
    }

    fun unregister() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager.unregisterListener(this)
        stopThread()
        registered = false
        logInfo(TAG, "hit checker unregistered")
    }

    private val hitRunnable = Runnable { HitCheckHelper.unlockAndNotify() }

    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        val sensor = event.sensor ?: return
        if (sensor.type != Sensor.TYPE_ACCELEROMETER) return
        // Once the recording is locked, later samples are skipped, so only the first qualifying
        // hit posts the lock.
        if (CameraRecordLiveData.value.locked) return
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // Takes the larger of the x magnitude and the combined y/z magnitude, in units of standard
        // gravity; for example x=2, y=12, z=16 gives max(2, 20) / 9.80665 ≈ 2.04.
        val g = max(abs(x), hypot(abs(y), abs(z))) / SensorManager.GRAVITY_EARTH
        val l = AccelerationUtil.toLevel(g)
        val config = CameraConfigLiveData.cameraSetting.value!!
        val hitValue = config.hitCheckSensibility.value
        // A level at or above the sensitivity posts the lock; after unregister mainHandler is
        // null, so the post is dropped.
        if (l >= hitValue) {
            mainHandler?.post(hitRunnable)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // nothing
    }

}
