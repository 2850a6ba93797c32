package media.encoder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import app.camera3.GlUtils
import app.capture.VideoRenderer
import app.context.AppContextHolder
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * H.264 encoder fed with byte buffers: each frame texture of the shared EGL context is drawn into
 * an offscreen frame of the encoder size, read back and queued as one NV12 (YUV 4:2:0
 * semi-planar) picture.
 */
class VideoEncoder(
    private val width: Int,
    private val height: Int,
    private val eglContext: EGLContext
) : BaseEncoder("video") {

    private var display: EGLDisplay? = EGL14.EGL_NO_DISPLAY
    private var context: EGLContext? = EGL14.EGL_NO_CONTEXT
    private var surface: EGLSurface? = EGL14.EGL_NO_SURFACE
    private var renderer: VideoRenderer? = null
    private val frameBuffer = IntArray(1)
    private val frameTexture = IntArray(1)
    private val rgba: ByteBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
    private val nv12 = ByteArray(width * height * 3 / 2)
    private var firstTimestamp = -1L
    private var lastPtsUs = 0L

    @Volatile
    private var running = false

    init {
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
            setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
            )
            setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4)
            setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, nv12.size)
        }
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC).apply {
            configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        }
    }

    override fun startEncoder() {
        handler.post {
            try {
                initGl()
                codec?.start()
                firstTimestamp = -1L
                running = true
            } catch (e: Exception) {
                fail(e)
            }
        }
    }

    /**
     * Called on the camera's GL thread; the frame is read and queued on the encoder thread.
     */
    fun drawFrame(textureId: Int, timestamp: Long) {
        if (!running) return
        handler.post {
            if (!running) return@post
            try {
                queueFrame(textureId, timestamp)
                drain(false)
            } catch (e: Exception) {
                running = false
                fail(e)
            }
        }
    }

    override fun stopEncoder() {
        handler.post {
            if (!running) return@post
            running = false
            try {
                val mediaCodec = codec ?: return@post
                val index = mediaCodec.dequeueInputBuffer(10_000L)
                if (index >= 0) {
                    mediaCodec.queueInputBuffer(index, 0, 0, lastPtsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                }
                drain(true)
            } catch (e: Exception) {
                fail(e)
            }
        }
    }

    private fun queueFrame(textureId: Int, timestamp: Long) {
        val mediaCodec = codec ?: return
        EGL14.eglMakeCurrent(display, surface, surface, context)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0])
        renderer?.draw(textureId)
        rgba.clear()
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        toNv12()

        val index = mediaCodec.dequeueInputBuffer(10_000L)
        // No free input buffer: the frame is dropped.
        if (index < 0) return
        val input = mediaCodec.getInputBuffer(index) ?: return
        input.clear()
        val size = minOf(nv12.size, input.capacity())
        input.put(nv12, 0, size)
        if (firstTimestamp < 0) firstTimestamp = timestamp
        lastPtsUs = (timestamp - firstTimestamp) / 1000L
        mediaCodec.queueInputBuffer(index, 0, size, lastPtsUs, 0)
    }

    /**
     * RGBA rows (bottom up, as GL reads them) to NV12: full-size Y plane, then interleaved U and V
     * at half resolution.
     */
    private fun toNv12() {
        val frameSize = width * height
        var uvIndex = frameSize
        for (row in 0 until height) {
            val srcRow = height - 1 - row
            for (col in 0 until width) {
                val p = (srcRow * width + col) * 4
                val r = rgba.get(p).toInt() and 0xff
                val g = rgba.get(p + 1).toInt() and 0xff
                val b = rgba.get(p + 2).toInt() and 0xff
                val y = ((66 * r + 129 * g + 25 * b + 128) shr 8) + 16
                nv12[row * width + col] = y.coerceIn(0, 255).toByte()
                if (row % 2 == 0 && col % 2 == 0 && uvIndex + 1 < nv12.size) {
                    val u = ((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128
                    val v = ((112 * r - 94 * g - 18 * b + 128) shr 8) + 128
                    nv12[uvIndex++] = u.coerceIn(0, 255).toByte()
                    nv12[uvIndex++] = v.coerceIn(0, 255).toByte()
                }
            }
        }
    }

    /** An offscreen context sharing the camera's, with a frame of the encoder size to draw into. */
    private fun initGl() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == null || display == EGL14.EGL_NO_DISPLAY) throw RuntimeException("get egl display failed")
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw RuntimeException("egl display initialize failed")
        }
        val configs = arrayOfNulls<EGLConfig>(1)
        val configNum = IntArray(1)
        val attributes = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE
        )
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, configNum, 0)) {
            throw RuntimeException("egl chose suitable config failed")
        }
        val config = configs[0] ?: throw RuntimeException("no suitable egl config")
        context = EGL14.eglCreateContext(
            display, config, eglContext, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        ) ?: throw RuntimeException("create egl rendering context failed")
        surface = EGL14.eglCreatePbufferSurface(
            display, config, intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0
        )
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw RuntimeException("eglMakeCurrent failed :${EGL14.eglGetError()}")
        }
        GlUtils.genFramebuffers(frameBuffer)
        GlUtils.setupTextures(frameTexture)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture[0])
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
        )
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0])
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexture[0], 0
        )
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        renderer = VideoRenderer(AppContextHolder.getAppContext()).also { it.setSize(width, height) }
    }

    override fun releaseCodec() {
        running = false
        if (display != null && display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, surface, surface, context)
            renderer?.release()
            GlUtils.deleteFramebuffers(frameBuffer)
            GlUtils.deleteTextures(frameTexture)
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglReleaseThread()
        }
        renderer = null
        display = EGL14.EGL_NO_DISPLAY
        context = EGL14.EGL_NO_CONTEXT
        surface = EGL14.EGL_NO_SURFACE
        super.releaseCodec()
    }
}
