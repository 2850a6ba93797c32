package com.pelreza.escort.camera.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import android.view.SurfaceView
import app.camera3.GlUtils
import app.image.BitmapSource
import app.preview.PreviewTextureObserver
import ext.logInfo
import ext.logVerbose
import java.nio.FloatBuffer

/**
 * The camera's drawing surface. Once it is in a window it owns a GL thread with its own EGL
 * context: the camera writes into an external texture, every frame is drawn (with the overlay on
 * top) into a 2D texture, and that texture is handed to the frame listeners (recorder, image
 * capturer, previewers), which share this EGL context.
 */
class CameraSurfaceView(context: Context) : SurfaceView(context) {

    /**
     * Receives each drawn frame as a 2D texture of the shared context.
     */
    interface FrameListener {
        fun onFrame(textureId: Int, timestamp: Long)

        fun isEglReady(): Boolean

        fun setEglContext(context: EGLContext)
    }

    interface OnCameraSurfaceListener {
        /**
         * The camera texture exists; called on the main thread.
         */
        fun onTextureCreated(surfaceWidth: Int, surfaceHeight: Int, texture: SurfaceTexture)
    }

    companion object {
        private const val TAG = "CameraSurfaceView"

        private const val VERTEX_SHADER = "uniform mat4 uTexMatrix;\n" +
                "attribute vec4 vPosition;\n" +
                "attribute vec4 vCoord;\n" +
                "varying vec2 aCoord;\n" +
                "void main(){\n" +
                "    gl_Position = vPosition;\n" +
                "    aCoord = (uTexMatrix * vCoord).xy;\n" +
                "}"

        private const val OES_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 aCoord;\n" +
                "uniform samplerExternalOES vTexture;\n" +
                "void main(){\n" +
                "    gl_FragColor = texture2D(vTexture, aCoord);\n" +
                "}"

        private const val OVERLAY_FRAGMENT_SHADER = "precision mediump float;\n" +
                "varying vec2 aCoord;\n" +
                "uniform sampler2D vTexture;\n" +
                "void main(){\n" +
                "    gl_FragColor = texture2D(vTexture, aCoord);\n" +
                "}"

        private val VERTEX_COORDS = floatArrayOf(
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
        )

        private val TEXTURE_COORDS = floatArrayOf(
            0.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 0.0f, 0.0f, 1.0f,
            0.0f, 1.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f
        )

        /** The overlay bitmap's rows run top down, so its texture is read flipped. */
        private val FLIP_MATRIX = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, -1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 1f, 0f, 1f
        )
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var glHandler: Handler? = null

    private var surfaceListener: OnCameraSurfaceListener? = null
    private var textureObserver: PreviewTextureObserver? = null
    private val recorders = ArrayList<FrameListener>()
    private val previewers = ArrayList<FrameListener>()
    private var overlay: BitmapSource? = null

    @Volatile
    private var width = 720
    @Volatile
    private var height = 1280

    // GL thread state
    private var eglDisplay: EGLDisplay? = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext? = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface? = EGL14.EGL_NO_SURFACE
    private var surfaceTexture: SurfaceTexture? = null
    private val oesTexture = IntArray(1)
    private val frameBuffer = IntArray(1)
    private val frameTexture = IntArray(1)
    private val overlayTexture = IntArray(1)
    private var frameWidth = 0
    private var frameHeight = 0
    private var oesProgram = 0
    private var overlayProgram = 0
    private val texMatrix = FloatArray(16)
    private lateinit var vertexBuffer: FloatBuffer
    private lateinit var textureBuffer: FloatBuffer

    fun setOnCameraSurfaceListener(listener: OnCameraSurfaceListener?) {
        surfaceListener = listener
    }

    fun setPreviewTextureObserver(observer: PreviewTextureObserver?) {
        textureObserver = observer
    }

    /**
     * Recorders get every frame; they are given the EGL context as soon as it exists.
     */
    fun attachRecorders(vararg listeners: FrameListener) {
        synchronized(recorders) {
            listeners.forEach { if (!recorders.contains(it)) recorders.add(it) }
        }
        glHandler?.post { shareContext() }
    }

    fun addPreviewer(previewer: FrameListener) {
        synchronized(previewers) {
            if (!previewers.contains(previewer)) previewers.add(previewer)
        }
        glHandler?.post { shareContext() }
    }

    fun removePreviewer(previewer: FrameListener) {
        synchronized(previewers) {
            previewers.remove(previewer)
        }
    }

    fun setPreviewSize(width: Int, height: Int) {
        this.width = width
        this.height = height
        glHandler?.post {
            surfaceTexture?.setDefaultBufferSize(width, height)
        }
    }

    fun setOverlayImpl(overlay: BitmapSource?) {
        this.overlay = overlay
        glHandler?.post {
            if (overlay == null && overlayTexture[0] != 0) {
                GlUtils.deleteTextures(overlayTexture)
                overlayTexture[0] = 0
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (glHandler != null) return
        val thread = HandlerThread("thread.camera.surface.gl")
        thread.start()
        glHandler = Handler(thread.looper).also {
            it.post { initGl() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val handler = glHandler ?: return
        glHandler = null
        handler.removeCallbacksAndMessages(null)
        handler.post { releaseGl() }
        (handler.looper.thread as? HandlerThread)?.let {
            it.quitSafely()
            try {
                it.join(1500)
            } catch (e: InterruptedException) {
                logInfo(TAG, "stop gl thread failed", e)
            }
        }
    }

    private fun initGl() {
        try {
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            if (eglDisplay == EGL14.EGL_NO_DISPLAY) throw RuntimeException("get egl display failed")
            val version = IntArray(2)
            if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                throw RuntimeException("egl display initialize failed")
            }
            val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val configNum = IntArray(1)
            if (!EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, configNum, 0)) {
                throw RuntimeException("egl chose suitable config failed")
            }
            val config = configs[0] ?: throw RuntimeException("no suitable egl config")
            eglContext = EGL14.eglCreateContext(
                eglDisplay, config, EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
            ) ?: throw RuntimeException("create egl rendering context failed")
            eglSurface = EGL14.eglCreatePbufferSurface(
                eglDisplay, config, intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0
            )
            if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                throw RuntimeException("eglMakeCurrent failed :${EGL14.eglGetError()}")
            }
            vertexBuffer = GlUtils.createFloatBuffer(VERTEX_COORDS)
            textureBuffer = GlUtils.createFloatBuffer(TEXTURE_COORDS)
            oesProgram = GlUtils.createProgram(
                GlUtils.loadVertexShader(VERTEX_SHADER),
                GlUtils.loadFragmentShader(OES_FRAGMENT_SHADER)
            )
            overlayProgram = GlUtils.createProgram(
                GlUtils.loadVertexShader(VERTEX_SHADER),
                GlUtils.loadFragmentShader(OVERLAY_FRAGMENT_SHADER)
            )
            GlUtils.genTextures(oesTexture)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture[0])
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)

            val texture = SurfaceTexture(oesTexture[0])
            texture.setDefaultBufferSize(width, height)
            texture.setOnFrameAvailableListener({ drawFrame() }, glHandler)
            surfaceTexture = texture
            textureObserver?.attach(texture)
            eglContext?.let { context -> forEachListener { it.setEglContext(context) } }
            logVerbose(TAG, "camera surface gl ready")
            val w = width
            val h = height
            mainHandler.post { surfaceListener?.onTextureCreated(w, h, texture) }
        } catch (e: Exception) {
            logInfo(TAG, "camera surface gl init failed", e)
        }
    }

    /** Gives the EGL context to every listener that has none yet. */
    private fun shareContext() {
        val context = eglContext ?: return
        if (context == EGL14.EGL_NO_CONTEXT) return
        forEachListener {
            if (!it.isEglReady()) it.setEglContext(context)
        }
    }

    private fun forEachListener(action: (FrameListener) -> Unit) {
        val all = ArrayList<FrameListener>()
        synchronized(recorders) { all.addAll(recorders) }
        synchronized(previewers) { all.addAll(previewers) }
        all.forEach(action)
    }

    private fun drawFrame() {
        val texture = surfaceTexture ?: return
        try {
            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
            texture.updateTexImage()
            texture.getTransformMatrix(texMatrix)
            val timestamp = texture.timestamp.takeIf { it != 0L } ?: SystemClock.elapsedRealtimeNanos()
            textureObserver?.onFrame(timestamp)
            val w = width
            val h = height
            if (w != frameWidth || h != frameHeight) setupFrameBuffer(w, h)

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0])
            GLES20.glViewport(0, 0, w, h)
            GLES20.glClearColor(0f, 0f, 0f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            drawTexture(oesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTexture[0], texMatrix)
            drawOverlay()
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            // The listeners draw on their own threads, so the frame must be complete first.
            GLES20.glFinish()

            shareContext()
            forEachListener { it.onFrame(frameTexture[0], timestamp) }
        } catch (e: Exception) {
            logInfo(TAG, "draw camera frame failed", e)
        }
    }

    private fun drawOverlay() {
        val source = overlay ?: return
        // The source gives a new bitmap only when its content changed; otherwise the uploaded
        // texture is drawn again.
        source.getBitmap()?.let { bitmap ->
            if (overlayTexture[0] != 0) GlUtils.deleteTextures(overlayTexture)
            GlUtils.uploadBitmapToTexture(true, bitmap, overlayTexture)
        }
        if (overlayTexture[0] == 0) return
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        drawTexture(overlayProgram, GLES20.GL_TEXTURE_2D, overlayTexture[0], FLIP_MATRIX)
        GLES20.glDisable(GLES20.GL_BLEND)
    }

    private fun drawTexture(program: Int, target: Int, textureId: Int, matrix: FloatArray) {
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "vPosition")
        val coord = GLES20.glGetAttribLocation(program, "vCoord")
        vertexBuffer.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glEnableVertexAttribArray(position)
        textureBuffer.position(0)
        GLES20.glVertexAttribPointer(coord, 4, GLES20.GL_FLOAT, false, 0, textureBuffer)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, matrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "vTexture"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(target, 0)
    }

    private fun setupFrameBuffer(w: Int, h: Int) {
        if (frameBuffer[0] != 0) {
            GlUtils.deleteFramebuffers(frameBuffer)
            GlUtils.deleteTextures(frameTexture)
        }
        GlUtils.genFramebuffers(frameBuffer)
        GlUtils.setupTextures(frameTexture)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture[0])
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
        )
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0])
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexture[0], 0
        )
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        frameWidth = w
        frameHeight = h
    }

    private fun releaseGl() {
        textureObserver?.detach()
        surfaceTexture?.setOnFrameAvailableListener(null)
        surfaceTexture?.release()
        surfaceTexture = null
        if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY) return
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
        if (frameBuffer[0] != 0) GlUtils.deleteFramebuffers(frameBuffer)
        GlUtils.deleteTextures(frameTexture)
        GlUtils.deleteTextures(oesTexture)
        if (overlayTexture[0] != 0) GlUtils.deleteTextures(overlayTexture)
        GLES20.glDeleteProgram(oesProgram)
        GLES20.glDeleteProgram(overlayProgram)
        frameBuffer[0] = 0
        overlayTexture[0] = 0
        frameWidth = 0
        frameHeight = 0
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroySurface(eglDisplay, eglSurface)
        EGL14.eglDestroyContext(eglDisplay, eglContext)
        EGL14.eglReleaseThread()
        EGL14.eglTerminate(eglDisplay)
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
    }
}
