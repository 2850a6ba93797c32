// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (no registry serves
// Android-PickerView): the settings a builder collects for its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    public int textSizeContent = 18;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public boolean cancelable = true;
    public boolean outSideCancelable = true;
    public boolean isDialog;
    public boolean isCenterLabel = true;
    public Calendar startDate;
    public Calendar endDate;
    /** Year, month, day, hours, minutes, seconds: which time wheels show. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[6];
}
