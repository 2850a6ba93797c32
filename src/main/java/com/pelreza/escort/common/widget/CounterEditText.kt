/*
 * Declares an empty LinearLayout subclass with no added behavior or state.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class CounterEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
}
