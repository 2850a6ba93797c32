package com.pelreza.escort.ui.splash

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.core.AppSettings
import com.pelreza.escort.R
import com.umeng.commonsdk.UMConfigure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * J60: agreeing in the splash hands the user's grant to Umeng (submitPolicyGrantResult, then init), and with
 * escort.backend set the app runs on after consent with its open files flat (the APM that init starts keeps its
 * remote config refresh, from a host fixed in the SDK, switched off).
 */
@RunWith(RobolectricTestRunner::class)
class ConsentSdkTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun openFiles() = File("/proc/self/fd").list()!!.size

    private fun awaitTrue(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError(what)
    }

    /**
     * The grant Umeng was handed (UMConfigure keeps it in memory and writes it to the store of the first context it was
     * given, um_policy_grant.xml, which in this host belongs to an earlier test's Application).
     */
    private fun umeng(field: String): Int =
        UMConfigure::class.java.getDeclaredField(field).apply { isAccessible = true }.getInt(null)

    /** The host's part: one process per run; the sandbox keeps UMConfigure's state from earlier tests. */
    private fun freshUmeng() = listOf("policyGrantInvokedFlag", "policyGrantResult").forEach {
        UMConfigure::class.java.getDeclaredField(it).apply { isAccessible = true }.setInt(null, 0)
    }

    @Test
    fun agreeingGrantsUmengAndAMinuteAfterKeepsOpenFilesFlat() {
        StubServer.shared()
        // a fresh install, and the startup provider Android creates at process start
        AppSettings.preferences.edit().clear().commit()
        freshUmeng()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val consent = splash.get().supportFragmentManager.findFragmentByTag("UserAgreementDialog") as DialogFragment
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510))
        consent.requireView().findViewById<View>(R.id.btn_agree).performClick()

        awaitTrue("grant handed to Umeng") { umeng("policyGrantInvokedFlag") == 1 }
        assertEquals(1, umeng("policyGrantResult"))

        // a minute of app time after consent: the open files stay where they were
        val before = openFiles()
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
        }
        val after = openFiles()
        assertTrue("open files $before -> $after", after < before + 100)
    }
}
