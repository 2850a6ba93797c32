package com.pelreza.escort.ui.test

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import com.pelreza.escort.camera.widget.CameraSurfaceView
import com.pelreza.escort.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowSettings

/**
 * J63: the developer record screen is declared and starts from an explicit intent; it brings up
 * the camera engine, whose surface sits in an overlay window.
 */
@RunWith(RobolectricTestRunner::class)
class TestRecordActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        ShadowSettings.setCanDrawOverlays(false)
    }

    @Test
    fun startsByIntentWithTheCameraEngine() {
        AppContextHolder.setAppContext(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        ShadowSettings.setCanDrawOverlays(true)
        val intent = Intent(app, TestRecordActivity::class.java)
        assertNotNull(app.packageManager.resolveActivity(intent, 0))

        val activity = Robolectric.buildActivity(TestRecordActivity::class.java, intent).setup().get()
        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById(R.id.preview_view))
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        assertEquals(1, Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.filterIsInstance<CameraSurfaceView>().size)
    }
}
