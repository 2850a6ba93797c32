// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (no registry serves
// Android-PickerView): wheels for the date fields that setType shows (year, month, day, hours, minutes,
// seconds), kept within setRangDate; returnData() reports the chosen date to the OnTimeSelectListener.
// Labels show beside the wheels (isCenterLabel) or after every value.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions, "timepicker");
        startDate = copyOr(pickerOptions.startDate, 1900);
        endDate = copyOr(pickerOptions.endDate, 2100);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickerOptions.type[i]) {
                final int index = i;
                String label = pickerOptions.labels[i];
                NumberPicker wheel = addWheel(pickerOptions.cyclic1, pickerOptions.isCenterLabel ? label : null);
                String suffix = pickerOptions.isCenterLabel || label == null ? "" : label;
                wheel.setFormatter(value -> String.format(Locale.ROOT, index == 0 ? "%d" : "%02d",
                        index == 1 ? value + 1 : value) + suffix);
                wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                    setField(FIELDS[index], newVal);
                    refresh();
                });
                wheels[i] = wheel;
            }
        }
        refresh();
    }

    private static Calendar copyOr(Calendar calendar, int year) {
        Calendar copy = Calendar.getInstance();
        if (calendar != null) {
            copy.setTimeInMillis(calendar.getTimeInMillis());
        } else {
            copy.clear();
            copy.set(year, year == 1900 ? Calendar.JANUARY : Calendar.DECEMBER, year == 1900 ? 1 : 31);
        }
        return copy;
    }

    /** Sets a field; a new year or month keeps the day within that month (31 January becomes 28/29 February). */
    private void setField(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        refresh();
    }

    /** Reports the chosen date to the listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }

    /** Keeps the date within the range and gives each wheel the values the range allows. */
    private void refresh() {
        selected.set(Calendar.MILLISECOND, 0);
        if (selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        } else if (selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = atStart ? startDate.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? endDate.get(field) : selected.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, selected.get(field)));
            setField(field, value);
            if (wheels[i] != null) {
                wheels[i].setMinValue(min);
                wheels[i].setMaxValue(max);
                wheels[i].setValue(value);
            }
            atStart = atStart && value == min;
            atEnd = atEnd && value == max;
        }
    }
}
