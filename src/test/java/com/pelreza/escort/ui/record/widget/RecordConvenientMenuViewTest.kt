package com.pelreza.escort.ui.record.widget

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.state.CameraConfigLiveData
import app.util.resetToastQueue
import com.pelreza.escort.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The shortcut menu of the record settings: a tap turns a shortcut on or off and stores the new
 * flags in the camera config; record setting always counts, and at most five may be on.
 */
@RunWith(RobolectricTestRunner::class)
class RecordConvenientMenuViewTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var menu: RecordConvenientMenuView
    private var reported: Int? = null

    @Before
    fun setUp() {
        AppContextHolder.setAppContext(app)
        resetToastQueue()
        menu = RecordConvenientMenuView(app)
        menu.setOnFlagChangedListener { flags ->
            reported = flags
            // as the settings sidebar does
            CameraConfigLiveData.setConvenientMenuFlags(flags)
        }
    }

    @Test
    fun tapTurnsAShortcutOnAndStoresTheFlags() {
        // file manager 4, record setting 16, exit 64
        menu.setData(84)
        menu.findViewById<android.view.View>(R.id.ll_take_photo).performClick()
        assertEquals(84 or 256, reported)
        assertEquals(84 or 256, CameraConfigLiveData.value!!.convenientMenuFlags)
    }

    @Test
    fun sixthShortcutIsRefused() {
        // minimize 2, file manager 4, close screen 8, record setting 16, exit 64: five on
        menu.setData(2 or 4 or 8 or 16 or 64)
        menu.findViewById<android.view.View>(R.id.ll_lock_video).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(reported)
        assertEquals("当前最多选择5个", ShadowToast.getTextOfLatestToast())
    }
}
