/*
 * Saves a single camera frame to an image file on a private background thread with its own EGL
 * context. setEglContext receives the camera view's context and builds an EglCore sharing it, plus
 * an ImageCaptureFilter, on that thread. capture records a path and size, and the next onFrame
 * posts a task that renders the frame's texture to the file and reports through CaptureListener.
 * release frees the EGL state on the thread, then stops it.
 */
package app.camera2

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.os.Handler
import android.os.HandlerThread
import app.capture.ImageCaptureFilter
import com.pelreza.escort.camera.widget.CameraSurfaceView.FrameListener
import ext.logDebug
import ext.logInfo
import ext.logVerbose

class ImageCapturer(
        private val listener: CaptureListener
) : FrameListener {

    companion object {
        private const val TAG = "ImageCapturer"
    }

    private var eglCore: EglCore? = null

    /**
     * Set at once on the calling thread, so it can be non-null while eglCore and filter are still
     * being built or have failed.
     */
    private var eglContext: EGLContext? = null

    private var filter: ImageCaptureFilter? = null

    private var handler: Handler? = null

    /**
     * Set by capture and consumed by the first frame task that sees it.
     */
    private var captured = false
    private var pendingFilePath: String? = null

    init {
        startThread()
    }

    /**
     * Reports only that a share context was received, not that eglCore and filter exist; isReady
     * checks all three.
     */
    override fun isEglReady(): Boolean = eglContext != null

    override fun setEglContext(eglContext: EGLContext) {
        logVerbose(TAG, "egl share context changed")
        this.eglContext = eglContext

        // A throw here is only logged, so a failed first setup leaves isReady false and each later
        // capture reports the not-ready error.
        handler?.post {
            try {
                this.eglCore = EglCore(eglContext)
                this.filter = ImageCaptureFilter()
                logVerbose(TAG, "image egl core & capture filter init success")
            } catch (e: Exception) {
                logInfo(TAG, "init egl failed", e)
            }
        }
    }

    /**
     * 截图的文件路径
     */
    fun capture(filePath: String, width: Int, height: Int) {
        // This error reaches the listener synchronously on the caller's thread; the callbacks from
        // onFrame come from the capturer thread.
        if (!isReady()) {
            listener.onError2(RuntimeException("相机未就绪，请稍后重试"))
            return
        }
        handler?.post {
            this.pendingFilePath = filePath
            filter?.setSize(width, height)
            captured = true
        }
    }

    private fun isReady(): Boolean = eglContext != null && eglCore != null && filter != null

    override fun onFrame(textureId: Int, timestamp: Long) {
        if (!isReady()) {
            return
        }
        // captured is cleared inside the posted task, so several frames can each post before the
        // first runs. Only the first still finds captured set; later ones return quietly.
        if (captured) {
            // The closure captures the texture id and draws it later on the capturer thread, where
            // the shared EGL context lets it read the camera's texture.
            handler?.post {
                if (!captured) return@post
                captured = false
                if (isReady()) {
                    try {
                        var path = pendingFilePath
                        if (path != null) {
                            filter?.renderToFile(textureId, path)
                            listener.onCaptured(path)
                            pendingFilePath = null
                        } else {
                            listener.onError2(RuntimeException("image capture file path cant be null"))
                        }
                    } catch (e: Exception) {
                        listener.onError2(
                                RuntimeException("capture failed , errorMsg(${e.message})")
                        )
                    }
                } else {
                    listener.onError2(RuntimeException("相机未就绪，请稍后重试"))
                }
            }
        }
    }

    fun release() {
        // Dropping queued capture and frame tasks first keeps them from running against resources
        // that the next task frees.
        handler?.removeCallbacksAndMessages(null)
        handler?.post {
            try {
                filter?.release()
                eglCore?.release()
                eglCore = null
            } catch (e: Exception) {
                logDebug(TAG, e.message, e)
            } finally {
                filter = null
                eglContext = null
            }
        }
        // stopThread uses quitSafely, which still runs the cleanup task already queued before the
        // looper exits, then waits for the thread.
        stopThread()
    }

    private fun startThread() {
        val thread = HandlerThread("thread.escort.image.capturer")
        thread.start()
        handler = Handler(thread.looper)
    }

    private fun stopThread() {
        val thread = handler?.looper?.thread as? HandlerThread?
        thread?.apply {
            quitSafely()
            try {
                // Waits at most 1500 ms; if cleanup takes longer, the method returns anyway and
                // the thread finishes on its own.
                join(1500)
            } catch (e: InterruptedException) {
                logInfo(TAG, "wait stop handler failed", e)
            }
        }
        handler = null
    }

    /**
     * particular capture egl thread usage
     */
    private class EglCore(eglShareContext: EGLContext) {
        val display: EGLDisplay
        /**
         * EGL_NO_SURFACE is made current for both draw and read, so this context has no default
         * framebuffer of its own.
         */
        val surface: EGLSurface? = EGL14.EGL_NO_SURFACE
        val config: EGLConfig
        val context: EGLContext

        init {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            if (display == EGL14.EGL_NO_DISPLAY) {
                throw RuntimeException("get egl display failed")
            }
            // eglInitialize writes the major version into index 0 and the minor into index 1.
            val version = IntArray(2)
            if (!EGL14.eglInitialize(
                            display,
                            version,
                            0,
                            version,
                            1
                    )
            ) {
                throw RuntimeException("egl display initialize failed")
            }

            val attribs = intArrayOf(
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_NONE
            )

            val configs = arrayOfNulls<EGLConfig>(1)
            val configCount = IntArray(1)

            // require throws IllegalArgumentException when the call returns false; a true call
            // with zero matches leaves configs[0] null and fails on the next line instead.
            require(
                    EGL14.eglChooseConfig(
                            display,
                            attribs,
                            0,
                            configs,
                            0,
                            configs.size,
                            configCount,
                            0
                    )
            ) { "egl chose suitable config failed" }
            config = configs[0] ?: throw RuntimeException("no suitable egl config")
            val contextAttributes = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)

            // Sharing the camera's context is what lets this context read textures created there.
            context = EGL14.eglCreateContext(
                    display,
                    config,
                    eglShareContext,
                    contextAttributes,
                    0
            ) ?: throw RuntimeException("create egl rendering context failed")

            if (!EGL14.eglMakeCurrent(
                            display,
                            surface,
                            surface,
                            context
                    )
            ) {
                val error = EGL14.eglGetError()
                // Frees the display and context before throwing, because the caller never gets an
                // EglCore to release.
                release()
                throw RuntimeException("eglMakeCurrent failed :" + error)
            }
        }

        /**
         * Unbinds the context from the current thread before destroying it, so it is meant to run
         * on the thread that made it current.
         */
        fun release() {
            EGL14.eglMakeCurrent(
                    display,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT
            )
            EGL14.eglDestroyContext(display, context)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display)
        }
    }
}
