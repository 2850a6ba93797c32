/*
 * Sets up an EGL display, an RGBA8888 OpenGL ES 2 context shared with eglShareContext, and a
 * window surface on the given Surface. It makes them current on the constructing thread and then
 * creates a VideoRenderer sized to width and height. Each drawFrame call renders one texture into
 * that surface, stamps it with a presentation time and swaps it out to the Surface's consumer.
 * release tears down the renderer, surface, context and display in that order, then clears every
 * field.
 */
package app.camera3

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.view.Surface
import app.capture.VideoRenderer
import app.context.AppContextHolder
import ext.logVerbose

class EglCore(width: Int, height: Int, eglShareContext: EGLContext, surface: Surface) {

    private var display: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    private var config: EGLConfig? = null
    private var context = EGL14.EGL_NO_CONTEXT
    private var surface: EGLSurface? = null

    private var renderer: VideoRenderer?

    init {
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("get egl display failed")
        }

        // eglInitialize writes the major version into index 0 and the minor version into index 1;
        // neither value is read afterwards.
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw RuntimeException("egl display initialize failed")
        }
        val attributes = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE
        )

        // The array has room for a single config, so eglChooseConfig fills at most one slot.
        val configs = arrayOfNulls<EGLConfig>(1)
        val configNum = IntArray(1)
        if (!EGL14.eglChooseConfig(
                display, attributes, 0, configs, 0, configs.size, configNum, 0
            )
        ) {
            throw IllegalArgumentException("egl chose suitable config failed")
        }

        // If no config matched, slot 0 stays null, firstOrNull yields null and construction stops
        // here.
        config = configs.firstOrNull() ?: throw RuntimeException("no suitable egl config")

        logVerbose(TAG, "suitable egl config count [${configs.size}]")

        // Asks for an ES 2 context to match EGL_OPENGL_ES2_BIT in the chosen config; sharing with
        // eglShareContext lets texture names from that context be used here.
        val contextAttributes = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL14.EGL_NONE
        )
        this.context = EGL14.eglCreateContext(
            display, config, eglShareContext, contextAttributes, 0
        ) ?: throw RuntimeException("create egl rendering context failed")

        val surfaceAttributes = intArrayOf(
            EGL14.EGL_NONE
        )
        this.surface = EGL14.eglCreateWindowSurface(display, config, surface, surfaceAttributes, 0)

        val isCurrent = EGL14.eglMakeCurrent(display, this.surface, this.surface, context)

        logVerbose(TAG, "$display,${this.surface},${this.surface},$context")

        // On failure the EGL objects created so far are torn down before throwing, because the
        // caller never gets an instance it could release.
        if (!isCurrent) {
            val error = EGL14.eglGetError()
            release()
            throw RuntimeException("eglMakeCurrent failed :$error")
        }

        // Created last, once the context is current on this thread.
        renderer = VideoRenderer(AppContextHolder.getAppContext())
            .also {
                it.setSize(width, height)
            }
    }

    fun drawFrame(textureId: Int, presentationTimeUs: Long) {
        // Binding again on each frame keeps drawing aimed at this surface even if another context
        // was made current on the thread since the last call.
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw RuntimeException("eglMakeCurrent failed :${EGL14.eglGetError()}")
        }

        // Clearing to transparent black first means any area the renderer leaves untouched shows
        // black rather than old buffer contents.
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        renderer?.draw(textureId)
        // The timestamp has to be attached before eglSwapBuffers, which hands the frame to the
        // Surface's consumer.
        EGLExt.eglPresentationTimeANDROID(display, surface, presentationTimeUs)

        EGL14.eglSwapBuffers(display, surface)
    }

    fun release() {
        // Because display is reset to EGL_NO_DISPLAY below, a second release skips every EGL call
        // and only repeats the field resets.
        if (display != EGL14.EGL_NO_DISPLAY) {
            // The renderer is released first, while this context is still current, so any GL
            // cleanup it does runs against it.
            renderer?.release()
            renderer = null
            logVerbose(TAG, "eglDestroySurface[${EGL14.eglDestroySurface(display, surface)}]")
            // Unbinding before eglDestroyContext lets the context be freed at once; after that the
            // thread's EGL state is released and the display is terminated.
            logVerbose(
                TAG, "eglMakeCurrent[" +
                        EGL14.eglMakeCurrent(
                            display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE,
                            EGL14.EGL_NO_CONTEXT
                        ) + "]"
            )
            logVerbose(TAG, "eglDestroyContext[${EGL14.eglDestroyContext(display, context)}]")
            logVerbose(TAG, "eglReleaseThread[${EGL14.eglReleaseThread()}]")
            logVerbose(TAG, "eglTerminate[${EGL14.eglTerminate(display)}]")
        }

        renderer = null

        display = EGL14.EGL_NO_DISPLAY
        config = null
        context = EGL14.EGL_NO_CONTEXT
        surface = null

        logVerbose(TAG, "EglCore released")
    }

    companion object {
        private const val TAG = "VideoEncoderEglCore"
    }
}
