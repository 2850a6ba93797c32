/*
 * Settings screen for starting the app automatically when a charger is connected. Two switches
 * feed onCheckChanged, which builds a two-element flag list and passes it to the view model. Each
 * emission of the view model's flags runs refreshSwitches. That method re-reads AppSettings, sets
 * both switches and starts or stops ChargingSelfStartupService to match. A footer of styled,
 * clickable text opens a per-brand power-limit guide or the system app-details page. Each footer
 * click is first reported as MineEvent(136).
 */
package com.pelreza.escort.ui.mine.laboratory.startup

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import analytics.EventDispatcher
import app.core.AppSettings
import app.flags.ChargingSelfStartupViewModel
import app.ui.binding.SettingsBinding
import app.util.StyledClickSpan
import app.util.ToastUtil
import com.pelreza.escort.R
import com.pelreza.escort.service.ChargingSelfStartupService
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.mine.setting.permission.PowerLimitGuideDialog
import com.pelreza.escort.ui.record.widget.SwitchView

/**
 * The activity is its own check-change listener for both switches, so onCheckChanged tells them
 * apart by view identity.
 */
class ChargingSelfStartupActivity : BaseActivity(), SwitchView.OnCheckChangeListener {
	private val binding: SettingsBinding by lazy { SettingsBinding.inflate(layoutInflater) }
	private val viewModel: ChargingSelfStartupViewModel by viewModels()
	
	/**
	 * Registered as a field initializer because the activity-result API needs registration before
	 * the activity is started; the callback does nothing with the result.
	 */
	private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		initViews()
		// Switch state and service state are only re-synced from here, after the view model's
		// flags emit, not directly in onCheckChanged.
		viewModel.flags.observe(this) { refreshSwitches() }
	}
	
	/**
	 * Reads the stored settings rather than the emitted value, so the switches and the service
	 * always follow AppSettings.
	 */
	private fun refreshSwitches() {
		binding.firstSwitch.setChecked(AppSettings.hasLabFlagTwoOrSix())
		binding.secondSwitch.setChecked(AppSettings.hasLabFlagFourOrSix())
		val appContext = applicationContext
		val hasAnyFlag = AppSettings.hasAnyLabFlag()
		// When any lab flag is set, the service is both kept alive and started; when none is set,
		// both steps are reversed.
		if (hasAnyFlag) {
			ChargingSelfStartupService.startKeepLive(appContext)
			appContext.startService(Intent(appContext, ChargingSelfStartupService::class.java))
		} else {
			ChargingSelfStartupService.stopKeepLive(appContext)
			appContext.stopService(Intent(appContext, ChargingSelfStartupService::class.java))
		}
	}
	
	/** Wraps a span click listener so that the click is reported before it runs. */
	private fun withClickEvent(block: (View) -> Unit): (View) -> Unit = {
		EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(136))
		block(it)
	}
	
	private fun initViews() {
		binding.toolbar.setNavigationOnClickListener { finish() }
		
		val defaultColor = ContextCompat.getColor(this, R.color.c_ef2b4d)
		val linkColor = ContextCompat.getColor(this, R.color.stark_100_686D76)
		// Each brand label opens PowerLimitGuideDialog with its own code: 2, 1, 3 and 4 for the
		// four brands, -1 for the generic entry. The last span opens app-details settings instead.
		val oppoSpan = StyledClickSpan(color = linkColor, clickListener = withClickEvent { PowerLimitGuideDialog.showGuide(this, 2) })
		val vivoSpan = StyledClickSpan(color = linkColor, clickListener = withClickEvent { PowerLimitGuideDialog.showGuide(this, 1) })
		val xiaomiSpan = StyledClickSpan(color = linkColor, clickListener = withClickEvent { PowerLimitGuideDialog.showGuide(this, 3) })
		val huaweiSpan = StyledClickSpan(color = linkColor, clickListener = withClickEvent { PowerLimitGuideDialog.showGuide(this, 4) })
		val settingsSpan = StyledClickSpan(color = linkColor, clickListener = withClickEvent { PowerLimitGuideDialog.showGuide(this, -1) })
		val settingsLink = StyledClickSpan(color = linkColor, clickListener = withClickEvent { openAppDetailsSettings() })
		
		// Without a movement method, the clickable spans in footerText would not receive taps.
		binding.footerText.movementMethod = LinkMovementMethod.getInstance()
		
		// Three numbered paragraphs. Plain runs use defaultColor, key terms are bold, and the
		// linked runs take linkColor from their StyledClickSpan.
		binding.footerText.text = SpannableStringBuilder()
			.append("1、本功能可实现连接充电器后自动打开应用并录制，断电后停止录制并退出应用（", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("实现自动解锁屏幕需取消锁屏密码", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("）。\n", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("2、使用该功能需开启以下权限，不同手机设备所需权限可能不同（如无对应权限请忽略）：\"", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("锁屏显示", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("\"权限、\"", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("自启动", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("\"权限、\"", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("后台弹出界面", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("\"权限，", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append(
				SpannableString("点击这里进入应用权限打开以上权限。\n").apply {
					// The link stops before the first "。". In this 18-character string that is
					// index 16, so "。\n" stays unlinked. If there is no "。", the whole string is
					// linked.
					val endIndex = this.toString().indexOf("。").takeIf { it != -1 } ?: this.length
					this.setSpan(settingsLink, 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
			)
			.append("3、为防止系统省电限制导致应用自启动失败，", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("点击对应手机品牌", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("\"OPPO&realme\"", oppoSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("、 ", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("\"VIVO&IQOO\"", vivoSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("、 ", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("\"小米&红米\"", xiaomiSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("、 ", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("\"华为&荣耀\"", huaweiSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("查看或关闭方法，其余品牌点这里", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("\"进入设置\"", settingsSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("，找到电池设置，", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("关闭省电限制", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			.append("。", ForegroundColorSpan(defaultColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		
		binding.firstSwitch.setOnCheckChangeListener(this)
		binding.secondSwitch.setOnCheckChangeListener(this)
	}
	
	/**
	 * The toggled switch uses isChecked and the other is read with getChecked. For example,
	 * turning the first switch on while the second is on gives [2, 4] and event 132. Turning it
	 * off gives [0, 4] and event 133.
	 */
	override fun onCheckChanged(view: View, isChecked: Boolean) {
		val eventCode: Int
		// flag 2 belongs to the first switch, 4 to the second, 0 when off
		val filterFlags = when (view) {
			binding.firstSwitch -> {
				eventCode = if (isChecked) 132 else 133
				listOf(
					if (isChecked) 2 else 0,
					if (binding.secondSwitch.getChecked()) 4 else 0
				)
			}
			
			binding.secondSwitch -> {
				eventCode = if (isChecked) 134 else 135
				listOf(
					if (binding.firstSwitch.getChecked()) 2 else 0,
					if (isChecked) 4 else 0
				)
			}
			
			else -> return
		}
		// The toggle is reported before the flags are applied. Views other than the two switches
		// already returned, so no event is sent for them.
		EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(eventCode))
		if (filterFlags.isEmpty()) return
		viewModel.applyFlags(filterFlags)
	}
	
	private fun openAppDetailsSettings() {
		// Opens the system details page for this package, identified by a "package:" URI.
		val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
			data = Uri.parse("package:$packageName")
		}
		// If the launch throws, for example because no activity handles the intent, the user gets
		// a toast asking them to grant permissions manually.
		try {
			settingsLauncher.launch(intent)
		} catch (ignore: Exception) {
			ToastUtil.showText("请手动进入设置页面给app进行授权")
		}
	}
	
	companion object Launcher {
		/**
		 * 用于页面跳转
		 */
		fun start(context: Context) {
			val intent = Intent(context, ChargingSelfStartupActivity::class.java)
			// An activity started from an Application context needs FLAG_ACTIVITY_NEW_TASK. Only
			// that context type gets the flag here.
			if (context is Application) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			context.startActivity(intent)
		}
	}
}
