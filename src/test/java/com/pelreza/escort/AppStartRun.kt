package com.pelreza.escort

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.splash.SplashActivity
import com.pelreza.escort.ui.splash.guide.UserGuideActivity
import app.ui.binding.BannerBinding
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: `mvn -B test -Dtest=AppStartRun -Descort.start=true`. Starts the stand-in server,
 * runs the app from its launcher as a user would (the consent dialog shows and is agreed to, the splash goes on to
 * the first-run guide, whose pages are tapped through to home, then the app's own link
 * escort://com.pelreza.escort?page=mine is opened on it), writes a PNG of each screen it reaches to target/screens/
 * and prints the texts each screen shows. It does the host's part and no more: the startup provider Android creates
 * at process start, the clock, the taps. Skipped in a plain `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val screens = File("target/screens").apply { mkdirs() }
    private var count = 0

    @Test
    fun run() {
        assumeTrue(System.getProperty("escort.start") == "true")
        val server = StubServer.shared()
        println("stand-in server: ${server.address}")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.pelreza.escort.androidx-startup")

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        idle()
        show("splash", splash)
        val consent = splash.supportFragmentManager.findFragmentByTag("UserAgreementDialog") as? DialogFragment
        if (consent != null) {
            show("consent", consent)
            tap(consent.requireView().findViewById(R.id.btn_agree))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))

        // a first run shows the guide; each tap turns a page and the last one opens home
        var next = shadowOf(app).nextStartedActivity
        if (next.component?.className == UserGuideActivity::class.java.name) {
            val guide = Robolectric.buildActivity(UserGuideActivity::class.java, next).setup().get()
            val banner = BannerBinding.bind(guide.findViewById(android.R.id.content)).banner
            while (shadowOf(app).peekNextStartedActivity() == null) {
                awaitIdle()
                show("guide-${banner.currentItem + 1}", guide)
                val pages = banner.viewPager2.getChildAt(0) as RecyclerView
                tap(pages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!.itemView)
            }
            next = shadowOf(app).nextStartedActivity
        }
        val controller = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        val home = controller.get()
        awaitIdle()
        show("home", home)
        home.dialogs().forEach { dialog ->
            show("home-${dialog.tag}", dialog)
        }

        // the app's own link, as the system hands it to the running home (singleTask)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("escort://com.pelreza.escort?page=mine"))
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        println("escort://com.pelreza.escort?page=mine -> ${target.name}")
        controller.newIntent(link.setClassName(target.packageName, target.name))
        awaitIdle()
        show("link-page-mine", home)
        println("PNGs in ${screens.absolutePath}")
    }

    private fun FragmentActivity.dialogs(): List<DialogFragment> =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    private fun show(name: String, activity: Activity) = show(name, activity.window.decorView)

    private fun show(name: String, dialog: DialogFragment) = show(name, dialog.requireDialog().window!!.decorView)

    private fun show(name: String, root: View) {
        val file = File(screens, "%02d-%s.png".format(++count, name))
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen $name (${file.name})")
        texts(root).forEach { println("   $it") }
    }

    /** The texts a user sees: shown views inside the window (pages kept off screen by the pager are left out). */
    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the requests the screen made come back (they run on background threads) and be shown. */
    private fun awaitIdle() {
        repeat(20) {
            idle()
            Thread.sleep(50)
        }
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510))
        view.performClick()
        idle()
    }
}
