/*
 * Base bottom sheet dialog fragment that applies a fixed dialog style when it is created. Each
 * time it resumes, it dims the background and forces the sheet fully open.
 */
package com.pelreza.escort.ui.base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelreza.escort.R

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(DialogFragment.STYLE_NORMAL, 2132082974)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.dimAmount = 0.3f
            setAttributes(layoutParams)
            // Looks up the Material bottom sheet container in the window and, when it is found,
            // sets its behavior to expanded so the sheet opens at full height.
            findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
    }

}
