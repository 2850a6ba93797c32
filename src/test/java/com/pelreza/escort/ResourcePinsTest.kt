package com.pelreza.escort

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The binding classes look views up by the numbers the code was built with: the build must keep them. */
@RunWith(RobolectricTestRunner::class)
class ResourcePinsTest {
    @Test
    fun committedIdNumbersNameTheirResources() {
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        assertEquals("com.pelreza.escort:id/ACTIVITY_LIST", res.getResourceName(0x7f0a0000))
        assertEquals("com.pelreza.escort:id/zoom", res.getResourceName(0x7f0a0731))
        assertEquals(0x7f0a0731, R.id.zoom)
    }
}
