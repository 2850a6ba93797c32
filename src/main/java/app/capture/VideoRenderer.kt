package app.capture

import android.content.Context
import android.opengl.GLES20
import app.camera3.GlUtils

/**
 * Draws a 2D texture over the whole viewport of the current EGL surface. Build it on the thread
 * whose context is current.
 */
class VideoRenderer(context: Context) {

    private val vertexBuffer = GlUtils.createFloatBuffer(VERTEX_COORDS)
    private val textureBuffer = GlUtils.createFloatBuffer(TEXTURE_COORDS)
    private val program = GlUtils.createProgram(
        GlUtils.loadVertexShader(ImageCaptureFilter.VERTEX_SHADER),
        GlUtils.loadFragmentShader(ImageCaptureFilter.FRAGMENT_SHADER)
    )
    private val positionHandle = GLES20.glGetAttribLocation(program, "vPosition")
    private val texCoordHandle = GLES20.glGetAttribLocation(program, "vCoord")
    private val textureHandle = GLES20.glGetUniformLocation(program, "vTexture")

    private var width = 0
    private var height = 0

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun draw(textureId: Int) {
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(program)
        vertexBuffer.position(0)
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionHandle)
        textureBuffer.position(0)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer)
        GLES20.glEnableVertexAttribArray(texCoordHandle)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(textureHandle, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    fun release() {
        GLES20.glDeleteProgram(program)
    }

    companion object {
        private val VERTEX_COORDS = floatArrayOf(
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
        )

        private val TEXTURE_COORDS = floatArrayOf(
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
        )
    }
}
