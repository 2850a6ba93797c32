package hitcheck

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.state.CameraConfigLiveData
import app.state.CameraRecordLiveData
import app.util.resetToastQueue
import com.pelreza.escort.entity.local.CameraRecordStatus
import com.pelreza.escort.entity.local.CameraSettingConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/**
 * Collision lock: while a clip is recording, an accelerometer reading at or over the configured
 * g threshold locks the clip; a weaker one, or one outside a recording, does not.
 */
@RunWith(RobolectricTestRunner::class)
class HitCheckHelperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val sensorManager by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private lateinit var helper: HitCheckHelper

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(context)
        resetToastQueue()
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        CameraRecordLiveData.resetStatus()
        // MIDDLE sensitivity: 7 g
        CameraConfigLiveData.setHitCheckSensibility(CameraSettingConfig.HitCheckSensibility.MIDDLE.index)
        helper = HitCheckHelper(context)
        helper.register()
    }

    @After
    fun tearDown() {
        helper.unregister()
        CameraRecordLiveData.resetStatus()
    }

    private fun shake(x: Float, y: Float, z: Float) {
        val event = SensorEventBuilder.newBuilder()
            .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setValues(floatArrayOf(x, y, z))
            .build()
        shadowOf(sensorManager).sendSensorEventToListeners(event)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun collisionOverThresholdLocksTheRecordingClip() {
        CameraRecordLiveData.startRecording()
        // 8 g along x
        shake(8f * SensorManager.GRAVITY_EARTH, 0f, 0f)
        assertTrue(CameraRecordLiveData.value.locked)
    }

    @Test
    fun weakerShakeLeavesTheClipUnlocked() {
        CameraRecordLiveData.startRecording()
        // y and z make 5 g together, under the 7 g threshold
        shake(0f, 3f * SensorManager.GRAVITY_EARTH, 4f * SensorManager.GRAVITY_EARTH)
        assertFalse(CameraRecordLiveData.value.locked)
    }

    @Test
    fun collisionWithoutRecordingLocksNothing() {
        assertFalse(CameraRecordLiveData.value.status == CameraRecordStatus.CameraStatus.STATUS_RECORDING)
        shake(9f * SensorManager.GRAVITY_EARTH, 0f, 0f)
        assertFalse(CameraRecordLiveData.value.locked)
    }
}
