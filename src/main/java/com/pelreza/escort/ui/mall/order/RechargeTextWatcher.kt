/*
 * Adapts TextWatcher to a single String callback that fires after every edit, passing an empty
 * string when the Editable is null.
 */
package com.pelreza.escort.ui.mall.order

import android.text.Editable
import android.text.TextWatcher

class RechargeTextWatcher(
    private val listener: (String) -> Unit,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        listener(s?.toString().orEmpty())
    }

}
