// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView (no registry serves
// Android-PickerView): the picker's panel and how it is shown. The panel is the custom layout
// (setLayoutRes; given to its CustomListener) with the wheels (NumberPicker) in the layout's group named
// optionspicker/timepicker, or below the layout when it has none. It shows as a dialog (isDialog) or at
// the bottom of the activity's window.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout contentContainer;
    protected final ViewGroup wheelContainer;
    private Dialog mDialog;
    private FrameLayout mDecorOverlay;

    protected BasePickerView(PickerOptions pickerOptions, String wheelGroupName) {
        mPickerOptions = pickerOptions;
        context = pickerOptions.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        ViewGroup wheels = null;
        if (pickerOptions.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            int id = context.getResources().getIdentifier(wheelGroupName, "id", context.getPackageName());
            View group = id == 0 ? null : custom.findViewById(id);
            if (group instanceof ViewGroup) {
                wheels = (ViewGroup) group;
            }
            if (pickerOptions.customListener != null) {
                pickerOptions.customListener.customLayout(custom);
            }
        }
        if (wheels == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            contentContainer.addView(row, new LinearLayout.LayoutParams(-1, -2));
            wheels = row;
        }
        wheelContainer = wheels;
    }

    /** Adds a wheel (and, when label is given, the label beside it) to the wheel group. */
    protected NumberPicker addWheel(boolean cyclic, String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1f));
        if (label != null && !label.isEmpty()) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
            wheelContainer.addView(labelView, new LinearLayout.LayoutParams(-2, -2));
        }
        return wheel;
    }

    /** Gives wheel the items to choose from, keeping the chosen index when it still exists. */
    protected static void setWheelItems(NumberPicker wheel, String[] items) {
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.length - 1, 0));
        wheel.setDisplayedValues(items.length == 0 ? new String[]{""} : items);
        wheel.setValue(Math.min(value, wheel.getMaxValue()));
        wheel.setVisibility(items.length == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (contentContainer.getParent() != null) {
            ((ViewGroup) contentContainer.getParent()).removeView(contentContainer);
        }
        if (mPickerOptions.isDialog || !(context instanceof Activity)) {
            mDialog = new Dialog(context);
            mDialog.setContentView(contentContainer);
            mDialog.setCancelable(mPickerOptions.cancelable);
            mDialog.setCanceledOnTouchOutside(mPickerOptions.outSideCancelable);
            mDialog.setOnDismissListener(d -> mDialog = null);
            mDialog.show();
        } else {
            ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            mDecorOverlay = new FrameLayout(context);
            mDecorOverlay.setBackgroundColor(0x60000000);
            mDecorOverlay.setClickable(true);
            if (mPickerOptions.outSideCancelable) {
                mDecorOverlay.setOnClickListener(v -> dismiss());
            }
            contentContainer.setClickable(true);
            mDecorOverlay.addView(contentContainer, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            decorView.addView(mDecorOverlay, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public boolean isShowing() {
        return mDialog != null || mDecorOverlay != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            Dialog dialog = mDialog;
            mDialog = null;
            dialog.dismiss();
        }
        if (mDecorOverlay != null) {
            mDecorOverlay.removeView(contentContainer);
            ((ViewGroup) mDecorOverlay.getParent()).removeView(mDecorOverlay);
            mDecorOverlay = null;
        }
    }
}
