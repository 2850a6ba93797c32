// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (no registry serves
// Android-PickerView): up to three linked wheels over the lists given to setPicker (the second wheel
// offers the sub-list of the first wheel's item, the third that of the second); returnData() reports the
// chosen indexes to the OnOptionsSelectListener. Items show as their toString().
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wvOption1;
    private final NumberPicker wvOption2;
    private final NumberPicker wvOption3;
    private List<T> mOptions1Items = Collections.emptyList();
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions, "optionspicker");
        wvOption1 = addWheel(pickerOptions.cyclic1, null);
        wvOption2 = addWheel(pickerOptions.cyclic2, null);
        wvOption3 = addWheel(pickerOptions.cyclic3, null);
        wvOption1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            wvOption2.setValue(0);
            refreshOption2();
        });
        wvOption2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            wvOption3.setValue(0);
            refreshOption3();
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        setWheelItems(wvOption1, texts(options1Items));
        refreshOption2();
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wvOption1.setValue(option1);
        refreshOption2();
        wvOption2.setValue(option2);
        refreshOption3();
        wvOption3.setValue(option3);
    }

    /** Reports the chosen indexes to the listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wvOption1.getValue(), wvOption2.getValue(), wvOption3.getValue(), null);
        }
    }

    private void refreshOption2() {
        setWheelItems(wvOption2, texts(itemAt(mOptions2Items, wvOption1.getValue())));
        refreshOption3();
    }

    private void refreshOption3() {
        List<List<T>> forOption1 = itemAt(mOptions3Items, wvOption1.getValue());
        setWheelItems(wvOption3, texts(itemAt(forOption1, wvOption2.getValue())));
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }
}
