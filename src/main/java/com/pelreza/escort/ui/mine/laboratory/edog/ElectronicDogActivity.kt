/*
 * An activity registered as both a switch-change and a click listener, with both callbacks and its
 * companion empty.
 */
package com.pelreza.escort.ui.mine.laboratory.edog

import android.view.View
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.record.widget.SwitchView

class ElectronicDogActivity : BaseActivity(), SwitchView.OnCheckChangeListener, View.OnClickListener {

    override fun onClick(v: View?) {
    }

    override fun onCheckChanged(v: View, isChecked: Boolean) {
    }

    companion object {

    }
}
