package app.util

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [check] holds; fails with [what] after 15 s. */
fun awaitTrue(what: String, check: () -> Boolean) {
    val end = System.nanoTime() + 15_000_000_000L
    while (System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError(what)
}
