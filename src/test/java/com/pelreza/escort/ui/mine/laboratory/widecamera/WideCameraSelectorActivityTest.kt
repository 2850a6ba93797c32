package com.pelreza.escort.ui.mine.laboratory.widecamera

import android.Manifest
import android.app.Application
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.state.CameraConfigLiveData
import app.util.resetToastQueue
import com.pelreza.escort.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * J11: the laboratory's wide-angle camera choice. With two back cameras the screen lists both;
 * switching the wide camera on, moving to the next lens and saving stores that lens in the
 * camera config.
 */
@RunWith(RobolectricTestRunner::class)
class WideCameraSelectorActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(app)
        resetToastQueue()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val cameraManager = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for (id in listOf("0", "1")) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            shadowOf(cameraManager).addCamera(id, characteristics)
        }
        CameraConfigLiveData.setWideCameraConfig(false, null)
    }

    @Test
    fun chooseTheSecondBackCameraAsWideCamera() {
        val activity = Robolectric.buildActivity(WideCameraSelectorActivity::class.java).setup().get()
        val status = activity.findViewById<TextView>(R.id.status_text)
        // the camera ids are probed off the main thread
        val deadline = System.currentTimeMillis() + 5_000
        while (status.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals("镜头一", status.text.toString())

        activity.findViewById<android.view.View>(R.id.cover_image).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(CameraConfigLiveData.value!!.wideCameraConfig!!.enabled)

        activity.findViewById<android.view.View>(R.id.subtitle_text).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("镜头二", status.text.toString())

        activity.findViewById<android.view.View>(R.id.title_text).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("配置成功", ShadowToast.getTextOfLatestToast())
        val saved = CameraConfigLiveData.value!!.wideCameraConfig!!
        assertTrue(saved.enabled)
        // ids are listed in reverse: "1" first, "0" second
        assertEquals("0", saved.selectedCameraId)
    }
}
