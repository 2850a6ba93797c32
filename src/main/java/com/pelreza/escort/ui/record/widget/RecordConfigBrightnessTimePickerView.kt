/*
 * Lays out two wheel pickers for a time of day, hours on the left and minutes on the right, each
 * filled with zero-padded strings. The start text cancels. The end text joins the two selected
 * entries into an HH:mm string and hands it to the listener. setData works the other way: it
 * splits such a string and moves both wheels to the matching entries.
 */
package com.pelreza.escort.ui.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.aigestudio.wheelpicker.WheelPicker
import app.ui.binding.WheelPickerBinding

class RecordConfigBrightnessTimePickerView constructor(
    ctx: Context,
    set: AttributeSet? = null
) : LinearLayoutCompat(ctx, set) {

    private val binding: WheelPickerBinding =
        WheelPickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Zero-padded so every entry has two digits: 7 becomes "07" and 15 stays "15". Each list index
     * equals its number, so a wheel position maps straight to an hour or minute.
     */
    private val hours = (0..23).map { if (it < 10) { "0$it" } else { it.toString() } }
    private val minutes = (0..59).map { if (it < 10) { "0$it" } else { it.toString() } }

    private var listener: OnBrightnessTimePickListener? = null

    init {
        binding.leftPicker.setData(hours)
        binding.rightPicker.setData(minutes)

        // Selections are not tracked as they happen. The time is read from both wheel positions
        // when confirm is tapped.
        binding.leftPicker.setOnItemSelectedListener { picker: WheelPicker, data: Any, position: Int ->
            onWheelItemSelected(picker, data, position)
        }
        binding.startText.setOnClickListener {
            onCancelClick(it)
        }
        binding.endText.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onWheelItemSelected(picker: WheelPicker, data: Any, position: Int) {
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel()
    }

    private fun onConfirmClick(view: View) {
        // For example, hour position 9 and minute position 5 give "09:05".
        val time = hours[binding.leftPicker.currentItemPosition] + ":" + minutes[binding.rightPicker.currentItemPosition]
        listener?.onTimePicked(time)
    }

    fun setOnBrightnessTimePickListener(listener: OnBrightnessTimePickListener) {
        this.listener = listener
    }

    fun setData(time: String?) {
        // A null time gives null parts, and both fields fall back to "00". A string with no colon
        // keeps its whole text as the hour and uses "00" for the minute.
        val parts = time?.split(":")
        val hour = parts?.getOrNull(0) ?: "00"
        val minute = parts?.getOrNull(1) ?: "00"
        // The lookup matches exact strings, so the input must use the same two-digit form; for
        // example, "07:30" selects positions 7 and 30.
        val hourIndex = hours.indexOf(hour)
        val minuteIndex = minutes.indexOf(minute)
        // Passing false moves the wheels straight to the positions without animating.
        binding.leftPicker.setSelectedItemPosition(hourIndex, false)
        binding.rightPicker.setSelectedItemPosition(minuteIndex, false)
    }

    interface OnBrightnessTimePickListener {
        fun onCancel()
        fun onTimePicked(time: String)
    }

    companion object {

    }
}
