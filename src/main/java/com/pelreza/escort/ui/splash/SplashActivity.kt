/*
 * Shows the splash images and holds startup until the privacy agreement is accepted. After that it
 * waits a fixed time and routes to the guide or the home screen, replaying any push message passed
 * in the intent. The flow runs onCreate, then checkAgreement, then startSplashTimer, either
 * directly or from the dialog's accept callback. The push payload comes lazily from the
 * KEY_UPUSH_DATA extra that start() puts in. checkAgreement is public so
 * SplashPermissionDeniedDialog can run it again.
 */
package com.pelreza.escort.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.context.AppContextHolder
import app.core.AppSettings
import app.push.PushMessageHandler
import app.ui.binding.ImagePairBinding
import analytics.EventDispatcher
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.splash.guide.UserGuideActivity
import ext.loadImage
import org.json.JSONObject
import startup.AppInitializer

class SplashActivity : BaseActivity() {
    private val binding by lazy { ImagePairBinding.inflate(layoutInflater) }
    /**
     * Read first inside the delayed task. A missing extra yields null, and malformed JSON is
     * caught and also yields null, so the push action is then skipped.
     */
    private val pushMessage: UMessage? by lazy {
        try {
            intent?.getStringExtra(KEY_UPUSH_DATA)?.run {
                UMessage(JSONObject(this))
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 检测用户协议是否已同意，如果已同意，则启动闪屏倒计时
     */
    fun checkAgreement() {
        if (!AppSettings.privacyAgreed) {
            UserAgreementDialog.show(supportFragmentManager) {
                AppSettings.lastAgreedPrivacyId = -1
                startSplashTimer()
            }
        } else {
            startSplashTimer()
        }
    }

    /**
     * 启动倒计时
     */
    private fun startSplashTimer() {
        val app = AppContextHolder.getAppContext()
        PushAgent.getInstance(app).onAppStart()
        // Push start and SDK init are reached only through checkAgreement, so they run only after
        // the user agrees or has already agreed.
        AppInitializer.initSdks(app)
        // After 2500 ms the guide (while a guide is unshown) or the home screen opens first, then any
        // push action runs on top of it, then the splash closes.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!AppSettings.hasShownGuide || !AppSettings.has240GuideShown) {
                startActivity(Intent(this, UserGuideActivity::class.java))
            } else HomeActivity.start(this)
            pushMessage?.let { PushMessageHandler.handleCustomAction(this, it) }
            finish()
        }, 2500L)
    }

    /**
     * Left empty so back can neither leave the splash nor cancel the pending navigation.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.firstImage.loadImage(R.drawable.img_splash_bg, -1)
        binding.secondImage.loadImage(R.drawable.ic_splash_logo, -1)
        checkAgreement()
    }

    override fun onPause() {
        super.onPause()
        // Paired with notifyPageEnter in onResume, under the same page name.
        EventDispatcher.notifyPageExit("splashActivity")
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter("splashActivity")
    }

    companion object {
        //umeng push 消息
        private const val KEY_UPUSH_DATA = "KEY_UPUSH_DATA"

        /**
         * A null pushData gives a null extra, so pushMessage stays null and only the normal route
         * runs.
         */
        fun start(context: Context, pushData: String?) {
            context.startActivity(Intent(context, SplashActivity::class.java).apply {
                // the push SDK's click handler starts it from the application context
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(KEY_UPUSH_DATA, pushData)
            })
        }
    }
}
