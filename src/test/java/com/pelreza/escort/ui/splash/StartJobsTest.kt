package com.pelreza.escort.ui.splash

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.core.AppSettings
import app.media2.FileUtil
import app.ui.binding.BannerBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.awaitTrue
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelreza.escort.EscortApplication
import com.pelreza.escort.R
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.main.dialogs.AppUpgradeDialog
import com.pelreza.escort.ui.main.dialogs.PrivacyUpdateDialog
import com.pelreza.escort.ui.main.dialogs.SystemMsgDialog
import com.pelreza.escort.ui.splash.guide.UserGuideActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.time.Duration

/**
 * J01-J04: the app as it starts from the launcher (EscortApplication, SplashActivity, HomeActivity with its startup
 * dialogs) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        StubServer.shared()
        // a fresh install: AppSettings holds the preferences of the sandbox's first Application across tests
        AppSettings.preferences.edit().clear().commit()
        // The host's part: Android creates the manifest's providers at process start (WorkManager, process lifecycle).
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")
    }

    @Test
    fun firstRunAsksForConsentThenTheGuideOpensHome() {
        assertTrue(app is EscortApplication)
        val splash = launch()
        val consent = splash.get().dialog("UserAgreementDialog")
        assertFalse(AppSettings.privacyAgreed)

        tap(consent.requireView().findViewById(R.id.btn_agree))
        assertTrue(AppSettings.privacyAgreed)
        assertNull(shadowOf(app).peekNextStartedActivity())

        idleFor(2500)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(UserGuideActivity::class.java.name, intent.component!!.className)
        assertTrue(splash.get().isFinishing)

        // each tap turns a page of both guides; the last one opens home and records them as shown
        val guide = Robolectric.buildActivity(UserGuideActivity::class.java, intent).setup().get()
        val banner = BannerBinding.bind(guide.findViewById(android.R.id.content)).banner
        assertEquals(4, banner.realCount)
        repeat(4) {
            assertNull(shadowOf(app).peekNextStartedActivity())
            val pages = banner.viewPager2.getChildAt(0) as RecyclerView
            tap(pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView)
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
        assertTrue(AppSettings.hasShownGuide && AppSettings.has240GuideShown)
    }

    @Test
    fun laterRunGoesStraightHome() {
        AppSettings.privacyAgreed = true
        AppSettings.hasShownGuide = true
        AppSettings.has240GuideShown = true
        val splash = launch()
        assertNull(splash.get().supportFragmentManager.findFragmentByTag("UserAgreementDialog"))

        idleFor(2500)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.get().isFinishing)
    }

    @Test
    fun homeTabsSwitchFromTheBottomBar() {
        val home = openHome(Intent(app, HomeActivity::class.java)).get()
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)
        val bar = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        assertEquals(0, pager.currentItem)

        listOf(R.id.navigation_community to 1, R.id.navigation_mall to 2, R.id.navigation_reward to 3,
            R.id.navigation_mine to 4, R.id.navigation_record to 0).forEach { (item, page) ->
            tap(bar.findViewById(item))
            assertEquals(page, pager.currentItem)
            assertEquals(item, bar.selectedItemId)
            assertTrue(home.supportFragmentManager.findFragmentByTag("f$page")!!.isAdded)
        }
        // the centre record button stands over the record tab only
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btn_record).visibility)
        tap(bar.findViewById(R.id.navigation_mall))
        assertEquals(View.GONE, home.findViewById<View>(R.id.btn_record).visibility)
    }

    @Test
    fun deepLinkOpensTheTabItNames() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("escort://com.pelreza.escort?page=mall&tag=2"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        link.setClassName(resolved.packageName, resolved.name)
        val controller = openHome(link)
        val pager = controller.get().findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(2, pager.currentItem)

        // a link while home is open arrives through onNewIntent (singleTask)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("escort://com.pelreza.escort?page=mine")))
        idle()
        assertEquals(4, pager.currentItem)
        controller.newIntent(Intent(app, HomeActivity::class.java).putExtra("bundle.key.tag", 1))
        idle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun upgradeIsOfferedOnceTheServerHasANewerVersionAndDownloadsTheInstaller() {
        AppSettings.privacyAgreed = true
        AppSettings.lastAgreedPrivacyId = 3
        // requests run where they are made, so a screen is settled once the main looper is idle
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            val before = openHome(Intent(app, HomeActivity::class.java)).get()
            closeSystemMessage(before)
            assertNull(before.supportFragmentManager.findFragmentByTag("AppUpgradeDialog"))
            before.finish()

            val apk = ByteArray(300_000) { (it % 251).toByte() }
            StubServer.shared().backend.releases.publish("2.5.0", "20260601", "新增行车记录导出", 0, apk)
            val home = openHome(Intent(app, HomeActivity::class.java)).get()
            closeSystemMessage(home)
            val view = home.dialog("AppUpgradeDialog").requireView()
            assertEquals("发现新版本 V2.5.0", view.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals("新增行车记录导出", view.findViewById<TextView>(R.id.tv_content).text.toString())
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_ignore).visibility)

            tap(view.findViewById(R.id.btn_upgrade))
            val install = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("com.pelreza.escort.provider", install.data!!.authority)
            val file = File(FileUtil.cacheDir, "apk-latest.apk")
            assertArrayEquals(apk, file.readBytes())
            assertEquals("100%", view.findViewById<TextView>(R.id.tv_progress).text.toString())
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    @Test
    fun changedPrivacyPolicyAsksAgainAndStoresTheNewId() {
        AppSettings.privacyAgreed = true
        AppSettings.lastAgreedPrivacyId = 2
        val home = openHome(Intent(app, HomeActivity::class.java)).get()
        awaitTrue("privacy update shown") {
            home.supportFragmentManager.findFragmentByTag("PrivacyUpdateDialog") is PrivacyUpdateDialog
        }
        assertEquals(2, AppSettings.lastAgreedPrivacyId)
        tap(home.dialog("PrivacyUpdateDialog").requireView().findViewById(R.id.btn_agree))
        assertEquals(3, AppSettings.lastAgreedPrivacyId)
    }

    private fun launch(): ActivityController<SplashActivity> {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
    }

    private fun openHome(intent: Intent): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { idle() }

    /** The unread system message (step 2 of the startup dialogs) is passed as a user does: closing it. */
    private fun closeSystemMessage(home: HomeActivity) {
        idle()
        (home.supportFragmentManager.findFragmentByTag("SystemMsgDialog") as? SystemMsgDialog)?.let {
            tap(it.requireView().findViewById(R.id.btn_close))
        }
    }

    private fun FragmentActivity.dialog(tag: String): DialogFragment {
        awaitTrue("$tag shown") { (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A tap as a user makes it: the screens drop taps within 500 ms of the last one. */
    private fun tap(view: View) {
        Thread.sleep(510)
        idleFor(510)
        view.performClick()
        idle()
    }
}
