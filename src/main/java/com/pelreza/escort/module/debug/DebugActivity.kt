/*
 * A debug screen for editing the video encoder bitrate factor and showing the resulting bitrate.
 * Confirm parses the field, stores the factor in VideoEncodeSettings and refreshes both the field
 * and the label.
 */
package com.pelreza.escort.module.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelreza.escort.common.base.BaseActivity

import app.core.main.common.data.AppConfig
import app.core.main.databinding.LayoutActDebugBinding
import app.core.main.feature.video.encoder.settings.VideoEncodeSettings
import app.core.util.ui.showToast

/**
 * 调试页面
 */
class DebugActivity : BaseActivity() {

    private lateinit var mBinding: LayoutActDebugBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = LayoutActDebugBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    private fun init() {
        updateBitrateLabel()
        mBinding.btnConfirm.setOnClickListener {
            try {
                val rate = mBinding.etBitrateFactor.text.toString().toDouble()
                VideoEncodeSettings.setBitrateFactor(rate)
                updateBitrateLabel()
            } catch (e: Exception) {
                showToast("请输入正确的小数")
            }
        }
    }

    /**
     * The base rate comes from the record height: 1080 gives 8,000,000, and 720 gives 6,000,000.
     * Any other or null height falls back to 8,000,000. For example, 720 with factor 1.5 gives
     * 9,000,000, shown as 9.0 Mbps.
     */
    private fun updateBitrateLabel() {
        mBinding.etBitrateFactor.setText("${VideoEncodeSettings.bitrateFactor()}")
        val recordSize = AppConfig.cameraSettingLiveData.value?.recordSize
        val baseRate = when (recordSize?.height) {
            1080 -> 8_000_000
            720 -> 6000_000
            else -> 8000_000
        }
        val value = baseRate * VideoEncodeSettings.bitrateFactor()
        mBinding.tvBitrate.text = "当前码率 :${value / 1000.0 / 1000.0} Mbps"
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, DebugActivity::class.java))
        }
    }
}
