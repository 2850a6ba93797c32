/*
 * Runs a five-step overlay tutorial over a mock camera-navigation screen, then hands off to
 * CameraNavMainActivity. onCreate inflates the binding and calls showGuides, which needs the
 * binding's views. showGuides builds one NoviceGuide per highlighted view and queues all five in a
 * GuideChain in display order. Steps one to four each register R.id.guide_next_step through
 * setNextStepId. The fifth wires that button itself to record completion and leave the activity.
 */
package com.pelreza.escort.module.splash.guide

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.pelreza.escort.R
import com.pelreza.escort.common.base.BaseActivity
import com.pelreza.escort.entity.local.BatteryStatus
import com.pelreza.escort.module.camera.CameraNavMainActivity
import com.zj.lib.noviceguide.NoviceGuide
import core.app.main.common.helper.Global
import core.app.main.databinding.LayoutActGuideBinding
import core.app.util.ScreenUtils
import core.guide.novice.widget.GuideChain
import core.guide.novice.widget.OnLayoutInflatedListener

class GuideActivity : BaseActivity() {

    companion object {
        /**
         * Launches with an explicit intent carrying no extras, so GuideActivity reads nothing from
         * its intent.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, GuideActivity::class.java))
        }
    }

    private lateinit var binding: LayoutActGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showGuides()
    }

    private fun showGuides() {
        // Feeds the battery view a fixed BatteryStatus so the tutorial shows a filled-in indicator
        // without reading any real battery state.
        val sim = BatteryStatus(true, 60, 100, 60)
        binding.batteryView.setBatteryStatus(sim)
        // Both sizes are converted from dp. At a density of 3.0, the 10 dp padding around each
        // highlight becomes 30 px and the 5 dp corner radius becomes 15 px.
        val marginText = ScreenUtils.dp2px(this, 10f).toInt()
        val radius = ScreenUtils.dp2px(this, 5f).toFloat()

        // First step, highlighting viewNav. The colour "#80000000" is black at alpha 0x80, about
        // half opacity, and all five steps use the same dimming.
        val guide1 = NoviceGuide.Builder(this)
            .focusView(
                binding.viewNav
            )
            .setPadding(marginText, marginText, marginText, marginText)
            .setActivity(
                this
            )
            .setLayout(R.layout.layout_guide_ip_camera_nav, null)
            .setNextStepId(R.id.guide_next_step)
            .setRadius(radius)
            .setBackgroundColor(
                Color.parseColor("#80000000")
            )
            .build()

        val guide2 = NoviceGuide.Builder(this)
            .focusView(
                binding.viewAlert
            )
            .setPadding(marginText, marginText, marginText, marginText)
            .setActivity(
                this
            )
            .setRadius(radius)
            .setLayout(R.layout.layout_guide_ip_camera_alert, null)
            .setNextStepId(R.id.guide_next_step)
            .setBackgroundColor(
                Color.parseColor("#80000000")
            )
            .build()

        val guide3 = NoviceGuide.Builder(this)
            .focusView(
                binding.viewAlertSound
            )
            .setPadding(marginText, marginText, marginText, marginText)
            .setActivity(
                this
            )
            .setRadius(radius)
            .setLayout(R.layout.layout_guide_ip_camera_alert_sound, null)
            .setNextStepId(R.id.guide_next_step)
            .setBackgroundColor(
                Color.parseColor("#80000000")
            )
            .build()

        val guide4 = NoviceGuide.Builder(this)
            .focusView(
                binding.viewSettings
            )
            .setPadding(marginText, marginText, marginText, marginText)
            .setActivity(
                this
            )
            .setRadius(radius)
            .setLayout(R.layout.layout_guide_ip_camera_settings, null)
            .setNextStepId(R.id.guide_next_step)
            .setBackgroundColor(
                Color.parseColor("#80000000")
            )
            .build()

        // The last step has no setPadding, so its highlight fits the view exactly. It also has no
        // setNextStepId, because its listener below handles the button.
        val guide5 = NoviceGuide.Builder(this)
            .focusView(
                binding.viewConnectState
            )
            .setActivity(
                this
            )
            .setRadius(radius)
            .setLayout(
                R.layout.layout_guide_ip_camera_connect_state,
                object : OnLayoutInflatedListener {
                    override fun onLayoutInflated(novice: NoviceGuide, view: View) {
                        // Marks the guide as done through Global.params.markGuided(true) before
                        // opening CameraNavMainActivity. finish() then takes GuideActivity off the
                        // back stack, so back does not return to the tutorial.
                        view.findViewById<ImageView>(R.id.guide_next_step).setOnClickListener {
                            Global.params.markGuided(true)
                            CameraNavMainActivity.start(this@GuideActivity)
                            finish()
                        }
                    }
                }
            ).setBackgroundColor(
                Color.parseColor("#80000000")
            )
            .build()

        // Steps are added in the order they appear, so reordering the addNovice calls reorders the
        // tutorial. guide5 must stay last because it is the only step whose code leaves the
        // activity.
        val chain = GuideChain().apply {
            addNovice(guide1)
            addNovice(guide2)
            addNovice(guide3)
            addNovice(guide4)
            addNovice(guide5)
        }
        chain.show()
    }
}
