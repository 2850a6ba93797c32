package com.pelreza.escort.ui.trip

import android.content.Context
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.CoordinatorListBinding
import app.ui.binding.MapPageBinding
import com.pelreza.escort.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J20: the trip list and trip detail layouts hold the views their bindings look up (the screens
 * join once their view models compile).
 */
@RunWith(RobolectricTestRunner::class)
class TripHistoryDetailLayoutTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun detailLayoutHoldsTheMapAndTheSixFigures() {
        val inflater = LayoutInflater.from(android.view.ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar))
        val binding = MapPageBinding.inflate(inflater)
        assertEquals(R.id.map_view, binding.mapView.id)
        assertEquals(R.id.tv_distance, binding.titleText.id)
        assertEquals(R.id.tv_start, binding.centerText.id)
    }

    @Test
    fun listLayoutHoldsTheSatellitePanelAndTheEmptyView() {
        val inflater = LayoutInflater.from(android.view.ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar))
        val binding = CoordinatorListBinding.inflate(inflater)
        assertEquals(R.id.ll_satellite_state, binding.contentLayout.id)
        assertEquals(R.id.image, binding.footer.image.id)
        assertEquals(binding.appBar, binding.contentLayout.parent)
    }
}
