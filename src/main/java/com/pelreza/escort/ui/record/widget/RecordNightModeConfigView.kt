/*
 * Shows a night-mode config as a settings panel made of two SwitchView rows and three clickable
 * rows, and forwards user actions to a NightModeConfigListener. Switch taps only report the
 * requested state and do not change the view, so the owner is expected to update the config and
 * call setData again to redraw. setData drives everything visible: switch states, the status text,
 * which rows show, and the brightness and time labels.
 */
package com.pelreza.escort.ui.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.pelreza.escort.entity.local.CameraSettingConfig
import app.ui.binding.SwitchSettingsBinding
import ext.setVisible

class RecordNightModeConfigView(ctx: Context, attributeSet: AttributeSet?) :
    LinearLayoutCompat(ctx, attributeSet), View.OnClickListener {
    private val binding = SwitchSettingsBinding.inflate(LayoutInflater.from(ctx), this, true)

    private var listener: NightModeConfigListener? = null

    interface NightModeConfigListener {
        fun onOpenChanged(open: Boolean)
        fun onTimerChanged(open: Boolean)
        fun onBeginTimeClick()
        fun onEndTimeClick()
        fun onBrightnessClick()
    }

    init {
        // switchSecond is the main on/off switch, while switchFirst controls the timer.
        binding.switchSecond.setOnCheckChangeListener(object : SwitchView.OnCheckChangeListener {
            override fun onCheckChanged(v: View, checked: Boolean) {
                listener?.onOpenChanged(checked)
            }
        })
        binding.switchFirst.setOnCheckChangeListener(object : SwitchView.OnCheckChangeListener {
            override fun onCheckChanged(v: View, checked: Boolean) {
                listener?.onTimerChanged(checked)
            }
        })
        binding.llBrightness.setOnClickListener(this)
        binding.llBeginTime.setOnClickListener(this)
        binding.llEndTime.setOnClickListener(this)
    }

    fun setOnRecordNightModeConfigListener(listener: NightModeConfigListener?) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.llBrightness -> {
                listener?.onBrightnessClick()
            }

            binding.llBeginTime -> {
                listener?.onBeginTimeClick()
            }

            binding.llEndTime -> {
                listener?.onEndTimeClick()
            }
        }
    }

    /**
     * Clears the listener whenever any child is removed, after which no callbacks are delivered
     * until a new listener is set.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        listener = null
    }

    fun setData(data: CameraSettingConfig.RecordNightModeConfig) {
        binding.switchSecond.setChecked(data.isOpen)
        // The status text depends on both flags: with the timer enabled it names endTime when open
        // and beginTime when closed; without the timer only the state is shown.
        binding.switchSecond.setDesc(when {
            data.isOpen && data.enableTimer -> "已开启，将在 ${data.endTime} 自动关闭"
            data.isOpen && !data.enableTimer -> "已开启"
            !data.isOpen && data.enableTimer -> "已关闭，将在 ${data.beginTime} 自动开启"
            !data.isOpen && !data.enableTimer -> "已关闭"
            else -> ""
        })
        binding.llBrightness.setVisible(data.isOpen)

        binding.switchFirst.setChecked(data.enableTimer)
        binding.llEndTime.setVisible(data.enableTimer)
        binding.llBeginTime.setVisible(data.enableTimer)
        binding.labelSecond.text = data.brightness.toString()
        binding.labelFirst.text = data.beginTime
        binding.labelThird.text = data.endTime
    }
}
