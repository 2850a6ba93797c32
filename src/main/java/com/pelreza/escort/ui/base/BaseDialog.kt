package com.pelreza.escort.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Size
import androidx.fragment.app.DialogFragment

/**
 * Base of the centred dialogs: no title, a transparent window so the layout draws its own
 * background, and the window size each dialog asks for.
 */
abstract class BaseDialog : DialogFragment() {

    /**
     * Width and height for the dialog window, in pixels or a LayoutParams constant. Null keeps the
     * window's default layout.
     */
    open fun getDialogSize(): Size? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onStart() {
        super.onStart()
        // The window exists from onStart on; a size set later (onResume) replaces this one.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            getDialogSize()?.let { window.setLayout(it.width, it.height) }
        }
    }
}
