/*
 * Adapts TextWatcher to one callback that gets the full text after every change, or an empty
 * string when the editable is null.
 */
package com.pelreza.escort.ui.mall.order

import android.text.Editable
import android.text.TextWatcher

internal class TextChangedWatcher(private val listener: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        listener(s?.toString() ?: "")
    }
}
