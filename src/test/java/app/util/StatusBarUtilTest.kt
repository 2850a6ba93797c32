package app.util

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The loading indicator that screens raise while a load is in progress and drop afterwards. */
@RunWith(RobolectricTestRunner::class)
class StatusBarUtilTest {

    @Test
    fun repeatedProgressKeepsOneIndicatorAndResetHidesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        StatusBarUtil.setStatusBar(activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // A second progress state for the same screen does not stack another indicator.
        StatusBarUtil.setStatusBar(activity)
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        StatusBarUtil.reset()
        assertFalse(dialog.isShowing)
        // Nothing to hide any more: a second reset is harmless.
        StatusBarUtil.reset()
    }

    @Test
    fun aFinishingScreenGetsNoIndicator() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.finish()

        StatusBarUtil.setStatusBar(activity)

        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }
}
