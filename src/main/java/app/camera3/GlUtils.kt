/*
 * OpenGL ES 2 helpers that hold no state. They read shader source from raw resources, compile and
 * link shaders into a program, and wrap vertex data in a direct float buffer. They also create,
 * configure, delete and fill textures and framebuffers. Every GL call acts on the context current
 * on the calling thread, so callers need one bound. Shader compile and link failures throw
 * IllegalStateException carrying the driver's info log.
 */
package app.camera3

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.io.readText

@Suppress("FunctionName")
object GlUtils {
    /**
     * Reads the whole resource as text; use closes the stream even if reading throws.
     */
    fun readRawResource(context: Context, resId: Int): String {
        return context.resources.openRawResource(resId)
            .bufferedReader()
            .use { it.readText() }
    }

    fun loadVertexShader(code: String): Int {
        val vertex = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER)
        GLES20.glShaderSource(vertex, code)
        GLES20.glCompileShader(vertex)
        val status = IntArray(1)
        GLES20.glGetShaderiv(vertex, GLES20.GL_COMPILE_STATUS, status, 0)
        // Compile errors only show up through this status query, so they are caught here rather
        // than at link time.
        if (status[0] != GLES20.GL_TRUE) {
            throw IllegalStateException("load  vertex shader error : ${GLES20.glGetShaderInfoLog(vertex)}")
        }
        return vertex
    }

    fun loadFragmentShader(code: String): Int {
        val fragment = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER)
        GLES20.glShaderSource(fragment, code)
        GLES20.glCompileShader(fragment)
        val status = IntArray(1)
        GLES20.glGetShaderiv(fragment, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] != GLES20.GL_TRUE) {
            throw IllegalStateException("load fragment shader error : ${GLES20.glGetShaderInfoLog(fragment)}")
        }
        return fragment
    }

    fun createProgram(vararg shader: Int): Int {
        val program = GLES20.glCreateProgram()
        shader.forEach {
            GLES20.glAttachShader(program, it)
        }

        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        // A link failure is reported with the program's info log.
        if (status[0] != GLES20.GL_TRUE) {
            throw IllegalStateException("link program failed : ${GLES20.glGetProgramInfoLog(program)}")
        }

        // Shaders are deleted only after a successful link; GL keeps them alive while attached, so
        // the program stays usable.
        shader.forEach {
            GLES20.glDeleteShader(it)
        }
        return program
    }

    fun createFloatBuffer(array: FloatArray): FloatBuffer {
        // GL reads from a direct buffer in native byte order; each float takes 4 bytes, so 8
        // floats need 32 bytes. put leaves the position at the end, so it is reset to 0 for GL to
        // read from the start.
        return ByteBuffer.allocateDirect(Float.SIZE_BYTES * array.size)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(array)
            .apply { position(0) }
    }

    fun genTextures(textures: IntArray) {
        GLES20.glGenTextures(textures.size, textures, 0)
    }

    fun genFramebuffers(frameBuffers: IntArray) {
        GLES20.glGenFramebuffers(frameBuffers.size, frameBuffers, 0)
    }

    /**
     * Each texture gets nearest filtering and repeat wrapping, and then the binding is cleared so
     * later calls do not change it by accident.
     */
    fun setupTextures(textures: IntArray) {
        genTextures(textures)
        textures.forEach {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, it)
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT
            )
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT
            )
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
    }

    fun deleteFramebuffers(frameBuffers: IntArray) {
        GLES20.glDeleteFramebuffers(frameBuffers.size, frameBuffers, 0)
    }

    fun deleteTextures(textures: IntArray) {
        GLES20.glDeleteTextures(textures.size, textures, 0)
    }

    fun uploadBitmapToTexture(
        isRecycle: Boolean,
        bitmap: Bitmap,
        textureId: IntArray
    ) {
        // Every id in the array is generated and configured, but only the first one receives the
        // bitmap.
        GlUtils.setupTextures(textureId)

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0])
        // Uploads mip level 0 using the bitmap's own format and type; the pixels are copied into
        // GL, so the bitmap can be recycled afterwards when isRecycle is set.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        if (isRecycle && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }
}
