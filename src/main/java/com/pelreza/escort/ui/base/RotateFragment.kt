/*
 * Fragment base that wraps the subclass's content view in a RotateLayout and turns it as
 * ScreenOrientationLiveData changes. Subclasses supply their content through createContentView
 * instead of onCreateView.
 */
package com.pelreza.escort.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.rongi.rotate_layout.layout.RotateLayout
import app.orientation.ScreenOrientationLiveData

abstract class RotateFragment : BaseFragment() {

    // Turns the wrapping layout according to the observed orientation value
    private fun applyRotation(view: View, orientation: Int?) {
        val rotateLayout = view as? RotateLayout ?: return
        // Maps orientation to angle: 0 gives 90, 2 gives -90, and any other value, including null,
        // gives 0.
        rotateLayout.angle = when (orientation) {
            0 -> 90
            2 -> -90
            else -> 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rotateLayout = RotateLayout(context)
        val view = createContentView(inflater, container, savedInstanceState)
        rotateLayout.addView(view)
        return rotateLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so the wrapper is
        // rotated only while that view exists.
        ScreenOrientationLiveData.instance.observe(viewLifecycleOwner) { orientation -> this.applyRotation(view, orientation) }
    }
}
