/*
 * Builds a main-thread dispatcher once, when the object is first used, by wrapping an asynchronous
 * Handler on the main Looper. If any step throws, mainDispatcher is null instead of the load
 * failing. createMainHandler picks how to get that Handler for the running API level.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainDispatcherLoader {
    @Volatile
    private var choreographer: Choreographer? = null

    val mainDispatcher: MainDispatcher? = runCatching {
        val looper = Looper.getMainLooper()
        val hlooper = createMainHandler(looper, true)
        HandlerContext(hlooper)
    }.getOrNull()

    @VisibleForTesting
    fun createMainHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }

        // From API 28, Handler.createAsync exists and is reached here by reflection; asynchronous
        // messages are not held back by sync barriers.
        if (Build.VERSION.SDK_INT >= 28) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }

        // Below 28, the hidden constructor whose Boolean marks the Handler asynchronous is looked
        // up.
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(looper)
        }

        return constructor.newInstance(looper, null, true)
    }
}
