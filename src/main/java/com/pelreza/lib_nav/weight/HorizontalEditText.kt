/*
 * An AppCompat edit text that asks the keyboard not to open a full-screen extract editor.
 */
package com.pelreza.lib_nav.weight

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

class HorizontalEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        // Runs after the XML attributes are applied, so it overwrites any imeOptions set in the
        // layout.
        imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

}
