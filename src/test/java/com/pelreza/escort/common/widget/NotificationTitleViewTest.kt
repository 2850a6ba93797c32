package com.pelreza.escort.common.widget

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import app.ui.binding.ItemRowBinding
import app.ui.binding.NotificationToolbarBinding
import com.pelreza.escort.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * J37: the rows of the message centre: title from the layout, summary, and an unread badge that is
 * hidden at zero and capped at 999+.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTitleViewTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AppContextHolder.setAppContext(app)
    }

    @Test
    fun rowShowsSummaryAndCappedUnreadCount() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_Escort) }
            .setup().get()
        val center = NotificationToolbarBinding.inflate(activity.layoutInflater)
        val system = ItemRowBinding.bind(center.titleView4.getChildAt(0))
        assertEquals(app.getString(R.string.system), system.leftText.text.toString())
        assertEquals(View.GONE, system.tvUnreadCount.visibility)

        center.titleView4.setSubtitle("新版本已发布")
        center.titleView4.setUnreadCount(3)
        assertEquals("新版本已发布", system.mainText.text.toString())
        assertEquals(View.VISIBLE, system.tvUnreadCount.visibility)
        assertEquals("3", system.tvUnreadCount.text.toString())

        center.titleView4.setUnreadCount(1500)
        assertEquals("999+", system.tvUnreadCount.text.toString())
    }
}
