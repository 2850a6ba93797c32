/*
 * Lays out a slider panel for choosing a brightness value, with a label that shows the slider
 * value as a whole number. The title text cancels and the subtitle text confirms, passing the
 * slider's current value, truncated to Int, to the listener. In init the change listener is
 * registered before the initial value of 50 is set, so setting the value can refresh the label,
 * and setData moves the slider the same way.
 */
package com.pelreza.escort.ui.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.slider.Slider
import app.ui.binding.SliderPanelBinding

class RecordConfigBrightnessSlideView constructor(
    ctx: Context,
    set: AttributeSet? = null
) : LinearLayoutCompat(ctx, set) {

    /**
     * Inflated with attachToParent true, so the panel's views become children of this layout.
     */
    private val binding: SliderPanelBinding = SliderPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: OnBrightnessConfigListener? = null

    init {
        binding.slider.addOnChangeListener { slider, value, fromUser ->
            onSliderChanged(slider, value, fromUser)
        }
        binding.titleText.setOnClickListener {
            onCancelClick(it)
        }
        binding.subtitleText.setOnClickListener {
            onConfirmClick(it)
        }
        // 默认值为 "50", 初始化显示
        binding.slider.value = 50F
    }

    private fun onSliderChanged(slider: Slider, value: Float, fromUser: Boolean) {
        // toInt truncates, so 72.9 shows as 72. fromUser is not checked, so changes made in code,
        // such as those from setData, update the label as well.
        binding.valueText.text = value.toInt().toString()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel()
    }

    private fun onConfirmClick(view: View) {
        // Truncated the same way as the label, so the reported number matches what is shown.
        listener?.onBrightnessConfirmed(binding.slider.value.toInt())
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)

        // onViewRemoved runs whenever a child is removed from this layout, and each such removal
        // clears the listener.
        setOnBrightnessConfigListener(null)
    }

    fun setOnBrightnessConfigListener(listener: OnBrightnessConfigListener?) {
        this.listener = listener
    }

    fun setData(value: Int) {
        // The Int is converted to Float for the slider, and the label then follows through the
        // change listener.
        binding.slider.value = value.toFloat()
    }

    interface OnBrightnessConfigListener {
        fun onCancel()
        fun onBrightnessConfirmed(value: Int)
    }

    companion object {
    }
}
