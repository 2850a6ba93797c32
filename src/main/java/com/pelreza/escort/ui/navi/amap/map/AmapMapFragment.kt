/*
 * Declares a map fragment holding a first-load flag and an activity-scoped MapNavViewModel fetched
 * lazily on first use.
 */
package com.pelreza.escort.ui.navi.amap.map

import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.ui.base.BaseFragment
import app.nav.MapNavViewModel

class AmapMapFragment : BaseFragment() {
    private var isFirstLoad = true

    private val viewModel: MapNavViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MapNavViewModel::class.java)
    }
}
