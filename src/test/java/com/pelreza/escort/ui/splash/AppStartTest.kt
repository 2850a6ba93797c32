package com.pelreza.escort.ui.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.ui.binding.ImagePairBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.QuadTextBinding
import com.pelreza.escort.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start as far as it builds today: the launcher, the splash screen's layout and art, the first-run
 * agreement dialog's layout, the home deep link, the startup provider and the provider the upgrade
 * download is installed through. SplashActivity and the Application join once the classes they wait
 * for compile (build/source-excludes.txt).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun launcherOpensTheSplash() {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        assertEquals("com.pelreza.escort.ui.splash.SplashActivity", launch!!.component!!.className)
    }

    @Test
    fun splashLayoutHoldsTheTwoImagesItsBindingLooksUp() {
        val binding = ImagePairBinding.inflate(LayoutInflater.from(context))
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, binding.firstImage.layoutParams.width)
        assertEquals(binding.root, binding.secondImage.parent)
    }

    @Test
    fun splashArtKeepsTheNumbersTheCodeWasBuiltWith() {
        assertEquals(0x7f0802e8, R.drawable.img_splash_bg)
        assertEquals(0x7f0802a2, R.drawable.ic_splash_logo)
        assertEquals("com.pelreza.escort:drawable/img_splash_bg", context.resources.getResourceName(0x7f0802e8))
    }

    @Test
    fun firstRunAgreementLayoutHoldsTheViewsItsBindingLooksUp() {
        val binding = QuadTextBinding.inflate(LayoutInflater.from(context), null, false)
        assertEquals(R.id.btn_disagree, binding.firstText.id)
        assertEquals(R.id.btn_agree, binding.secondText.id)
        assertEquals(R.id.tv_content, binding.fourthText.id)
    }

    @Test
    fun homeLayoutHoldsTheFiveTabsInTheOrderHomeSwitchesBy() {
        // HomeActivity maps tag 0..4 and page=record|community|mall|reward|mine onto these menu ids
        val themed = ContextThemeWrapper(context, R.style.Theme_Escort)
        val binding = MainActivityBinding.inflate(LayoutInflater.from(themed))
        val menu = binding.bottomNavigation.menu
        assertEquals(
            listOf(R.id.navigation_record, R.id.navigation_community, R.id.navigation_mall, R.id.navigation_reward, R.id.navigation_mine),
            (0 until menu.size()).map { menu.getItem(it).itemId }
        )
        assertEquals(R.id.btn_record, binding.recordButton.id)
    }

    @Test
    fun homeDeepLinkResolvesToHome() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("escort://com.pelreza.escort?page=mall"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val info = context.packageManager.resolveActivity(intent, 0)
        assertEquals("com.pelreza.escort.ui.main.HomeActivity", info!!.activityInfo.name)
    }

    @Test
    fun workManagerStartsWithTheAppsStartupProvider() {
        // Android creates the manifest's providers at process start; Robolectric leaves that to the host.
        // MediaCheckWorker.enqueue (AppInitializer.initSdks) needs the WorkManager this provider sets up.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")
        assertNotNull(WorkManager.getInstance(context))
    }

    @Test
    fun downloadedApkIsSharedThroughTheAppProvider() {
        val apk = File(File(context.getExternalFilesDir(null), "cache"), "apk-latest.apk")
        val uri = FileProvider.getUriForFile(context, "com.pelreza.escort.provider", apk)
        assertEquals("content", uri.scheme)
        assertEquals("com.pelreza.escort.provider", uri.authority)
        // FileProvider keeps its path roots per authority for the whole JVM, so the root's name depends on which test
        // met the provider first; the file's own place under it does not
        assertTrue(uri.path!!.endsWith("/cache/apk-latest.apk"))
    }
}
