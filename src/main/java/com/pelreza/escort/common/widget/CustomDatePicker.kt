/*
 * Shows a year-month-day date picker limited to the last 80 years and passes the chosen Date to
 * callback when the user confirms. The picker is configured once in init, and show can move the
 * wheels to a given timestamp before displaying it.
 */
package com.pelreza.escort.common.widget

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.pelreza.escort.R
import java.util.Calendar
import java.util.Date

class CustomDatePicker(
    act: Activity,
    val callback: (Date) -> Unit
) {

    companion object {
        const val TAG = "CustomDatePicker"
    }

    private lateinit var mTimePickView: TimePickerView

    init {
        val builder = TimePickerBuilder(act) { date, v ->
            callback(date)
        }
            .setLayoutRes(R.layout.layout_widget_custom_time_picker) { v ->
                v.findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener {
                    mTimePickView.dismiss()
                }
                // Confirm hands the selected date to the builder's listener, which calls callback;
                // cancel closes the picker without calling it.
                v.findViewById<AppCompatTextView>(R.id.tv_confirm).setOnClickListener {
                    mTimePickView.returnData()
                    mTimePickView.dismiss()
                }
            }
            .setContentTextSize(18)
            .setCyclic(false)
            .setOutSideCancelable(false)
        val now = Calendar.getInstance()
        now.time = Date(System.currentTimeMillis())

        val startDate: Calendar = Calendar.getInstance()
        startDate.time = Date(System.currentTimeMillis())
        // The range runs from 80 years before the moment of construction up to that moment, so no
        // later date can be picked.
        startDate.add(Calendar.YEAR, -80)

        val endDate: Calendar = now
        builder.setRangDate(startDate, endDate)

        // Only the year, month and day wheels are shown, so the hour, minute and second labels are
        // never displayed.
        mTimePickView = builder.setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(true)
            .isDialog(false)
            .setContentTextSize(16)
            .build()
    }

    fun show(timeStamp: Long?) {
        // A null timestamp leaves the wheels at their previous or default position.
        if (timeStamp != null) {
            val calNow = Calendar.getInstance()
            calNow.timeInMillis = timeStamp
            mTimePickView.setDate(calNow)
        }
        mTimePickView.show()
    }
}
