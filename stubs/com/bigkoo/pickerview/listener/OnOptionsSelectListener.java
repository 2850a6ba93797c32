// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (no registry
// serves Android-PickerView): hears the chosen index of each options wheel.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
