package com.pelreza.escort.ui.permission

import android.Manifest
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.pelreza.escort.ui.base.dialog.PermissionExplainDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permission rationale dialogs survive a rotation while they are shown. */
@RunWith(RobolectricTestRunner::class)
class PermissionDialogRestoreTest {
    @Test
    fun rationaleDialogsShownDuringARotationAreRestoredAndClosed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val denied = listOf(Manifest.permission.SYSTEM_ALERT_WINDOW)
        RequestOverlayPermissionDialog(denied).show(controller.get().supportFragmentManager, "overlay")
        PermissionExplainDialog(1, denied).show(controller.get().supportFragmentManager, "explain")
        shadowOf(Looper.getMainLooper()).idle()

        // the fragment manager rebuilds both from their class names
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.isEmpty())
    }
}
