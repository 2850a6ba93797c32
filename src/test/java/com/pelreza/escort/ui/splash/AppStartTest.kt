package com.pelreza.escort.ui.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.ImagePairBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start as far as it builds today: the launcher, the splash screen's layout, the home deep link and
 * the provider the upgrade download is installed through. SplashActivity and the Application join once
 * the classes they wait for compile (build/source-excludes.txt).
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
    fun homeDeepLinkResolvesToHome() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("escort://com.pelreza.escort?page=mall"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val info = context.packageManager.resolveActivity(intent, 0)
        assertEquals("com.pelreza.escort.ui.main.HomeActivity", info!!.activityInfo.name)
    }

    @Test
    fun downloadedApkIsSharedThroughTheAppProvider() {
        val apk = File(File(context.getExternalFilesDir(null), "cache"), "apk-latest.apk")
        val uri = FileProvider.getUriForFile(context, "com.pelreza.escort.provider", apk)
        assertEquals("content", uri.scheme)
        assertEquals("com.pelreza.escort.provider", uri.authority)
        assertEquals(apk.canonicalPath, File(context.getExternalFilesDir(null), uri.path!!.substringAfter("/external_files/")).canonicalPath)
    }
}
