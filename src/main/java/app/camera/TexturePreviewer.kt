/*
 * Renders camera frames into a SurfaceTexture on its own handler thread. The frame source first
 * hands over a shared EGL context through setEglContext, which builds an EglCore on that thread.
 * onFrame then posts drawFrame calls to the same thread, but only once both the context and the
 * core exist. release stops the thread before dropping the context and core. Equality and hashing
 * follow the wrapped SurfaceTexture.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.opengl.EGLContext
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import app.camera3.EglCore
import com.pelreza.escort.camera.widget.CameraSurfaceView.FrameListener
import ext.logInfo

class TexturePreviewer(
    private val surfaceTexture: SurfaceTexture,
    private val width: Int,
    private val height: Int
) : FrameListener {
    private var handler: Handler? = null
    private var eglCore: EglCore? = null
    private var eglContext: EGLContext? = null

    init {
        handler = startThread()
    }

    override fun onFrame(frameIndex: Int, timestamp: Long) {
        // Frames that arrive before initCore has finished are dropped, not queued.
        if (isReady()) {
            handler?.post {
                renderFrame(frameIndex, timestamp)
            }
        }
    }

    fun isReady(): Boolean {
        return eglCore != null && eglContext != null
    }

    override fun isEglReady(): Boolean {
        return eglContext != null
    }

    override fun equals(other: Any?): Boolean {
        // Two previewers that wrap the same SurfaceTexture are equal, which matches hashCode
        // below.
        val previewer = (other as? TexturePreviewer) ?: return false
        return surfaceTexture == previewer.surfaceTexture
    }

    override fun setEglContext(context: EGLContext) {
        eglContext = context
        handler?.post {
            initCore(context)
        }
    }

    private fun initCore(context: EGLContext) {
        try {
            // If this fails, eglCore stays null. isReady then stays false and frames keep being
            // dropped, while isEglReady still returns true.
            eglCore = EglCore(width, height, context, Surface(surfaceTexture))
        } catch (e: Exception) {
            logInfo("TexturePreviewer", "texture preview egl core init failed", e)
        }
    }

    override fun hashCode(): Int {
        return surfaceTexture.hashCode()
    }

    fun release() {
        // The thread is stopped first, so queued renders are discarded before the core is
        // released.
        stopThread()
        eglContext = null
        eglCore?.release()
        eglCore = null
    }

    // Each previewer renders on its own handler thread
    private fun startThread(): Handler {
        val value = HandlerThread("thread.texture.previewer.$surfaceTexture")
        value.start()
        return Handler(value.looper)
    }

    private fun stopThread() {
        handler?.apply {
            // Drops any queued renderFrame and initCore tasks before quitting the looper; join
            // then waits at most 1500 ms for the thread to exit.
            removeCallbacksAndMessages(null)
            looper.thread.also {
                if (it is HandlerThread) {
                    it.quit()
                    try {
                        it.join(1500)
                    } catch (e: InterruptedException) {
                        logInfo("TexturePreviewer", "stop texture previewer failed ", e)
                    }
                }
            }
        }
        handler = null
    }


    private fun renderFrame(frameIndex: Int, timestamp: Long) {
        try {
            // Render errors are logged and swallowed, so one failed frame does not end the handler
            // thread.
            eglCore?.drawFrame(frameIndex, timestamp)
        } catch (e: Exception) {
            logInfo("TexturePreviewer", e.message, e)
        }
    }

}
