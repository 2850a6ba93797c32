/*
 * Draws an input GL texture into an offscreen framebuffer, reads the pixels back into a direct
 * buffer and writes them to a JPEG file. The shader program and its attribute and uniform
 * locations are set up at construction, so the object must be built while a GL context is current.
 * setSize must run before any capture: it allocates the RGBA buffer and creates the framebuffer
 * with its color texture. renderToFile then draws a full-screen quad into that framebuffer, and
 * saveBitmap reads it back, rotates it when the shared camera config is landscape, and compresses
 * it.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLES20.*
import app.camera3.GlUtils
import app.state.CameraConfigLiveData
import ext.logInfo
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

class ImageCaptureFilter {

    /**
     * Clip-space quad corners as x,y pairs, ordered for a four-vertex triangle strip.
     */
    private val vertexBuffer = GlUtils.createFloatBuffer(VERTEX_COORDS)

    /**
     * One texture coordinate per vertex, so the whole input texture maps onto the quad.
     */
    private val textureBuffer = GlUtils.createFloatBuffer(TEXTURE_COORDS)

    private val program = GlUtils.createProgram(
        GlUtils.loadVertexShader(VERTEX_SHADER),
        GlUtils.loadFragmentShader(FRAGMENT_SHADER)
    )

    /**
     * Locations are looked up by the names in the shader sources below; a missing name yields -1.
     */
    private val positionHandle = GLES20.glGetAttribLocation(program, "vPosition")
    private val texCoordHandle = GLES20.glGetAttribLocation(program, "vCoord")
    private val matrixHandle = GLES20.glGetUniformLocation(program, "vMatrix")
    private val textureHandle = GLES20.glGetUniformLocation(program, "vTexture")

    /**
     * Both stay 0 until setSize, so the framebuffer texture has no usable size before then.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    /**
     * Holds 4 bytes per pixel; before setSize is called, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRgbaBuffer: ByteBuffer

    /**
     * Single-element arrays because GlUtils generates and deletes ids in place.
     */
    private val framebufferId = IntArray(1)
    private val textureId = IntArray(1)

    /**
     * Deletes any previous pair first, so calling it again on resize does not leave the old
     * framebuffer and texture alive.
     */
    fun initFramebuffer() {
        releaseFramebuffer()
        GlUtils.genFramebuffers(framebufferId)
        GlUtils.setupTextures(textureId)

        glBindTexture(GL_TEXTURE_2D, textureId[0])
        // Passing null data only allocates storage of mWidth by mHeight RGBA pixels; nothing is
        // uploaded.
        glTexImage2D(
            GL_TEXTURE_2D,
            0,
            GL_RGBA,
            mWidth,
            mHeight,
            0,
            GL_RGBA,
            GL_UNSIGNED_BYTE,
            null
        )
        glBindFramebuffer(GL_FRAMEBUFFER, framebufferId[0])
        glFramebufferTexture2D(
            GL_FRAMEBUFFER,
            GL_COLOR_ATTACHMENT0,
            GL_TEXTURE_2D,
            textureId[0],
            0
        )
        // Unbinds both so later drawing goes to the default framebuffer again.
        glBindFramebuffer(GL_FRAMEBUFFER, 0)
        glBindTexture(GL_TEXTURE_2D, 0)
    }

    fun renderToFile(inputTexture: Int, filePath: String) {
        val startTime = System.currentTimeMillis()
        // The viewport matches the capture size, so the quad fills the whole target.
        glViewport(0, 0, mWidth, mHeight)
        glBindFramebuffer(GL_FRAMEBUFFER, framebufferId[0])

        glUseProgram(program)

        // glVertexAttribPointer reads from the buffer's current position, so it is reset first.
        vertexBuffer.position(0)
        glVertexAttribPointer(positionHandle, 2, GL_FLOAT, false, 0, vertexBuffer)
        glEnableVertexAttribArray(positionHandle)

        textureBuffer.position(0)
        glVertexAttribPointer(texCoordHandle, 2, GL_FLOAT, false, 0, textureBuffer)
        glEnableVertexAttribArray(texCoordHandle)

        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, inputTexture)
        // Sampler unit 0 matches the GL_TEXTURE0 unit activated above.
        glUniform1i(textureHandle, 0)

        // Four strip vertices form two triangles covering the target.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)

        glBindFramebuffer(GL_FRAMEBUFFER, 0)
        glBindTexture(GL_TEXTURE_2D, 0)


        // saveBitmap binds the framebuffer again itself before reading.
        saveBitmap(filePath)

        logInfo(
            "ImageCaptureFilter",
            "save success [$filePath]\tcost[${System.currentTimeMillis() - startTime}]",
        )
    }

    /**
     * Reallocates on every call, for example 1280x720 gives 1280*720*4 = 3,686,400 bytes.
     */
    fun setSize(width: Int, height: Int) {
        this.mWidth = width
        this.mHeight = height
        mRgbaBuffer = ByteBuffer.allocateDirect(width * height * 4)
        initFramebuffer()
    }

    fun releaseFramebuffer() {
        GlUtils.deleteFramebuffers(framebufferId)
        GlUtils.deleteTextures(textureId)
    }

    /**
     * The program is deleted here, so the instance cannot render afterwards.
     */
    fun release() {
        releaseFramebuffer()
        glDeleteProgram(program)
    }

    fun saveBitmap(filePath: String) {
        glBindFramebuffer(GL_FRAMEBUFFER, framebufferId[0])
        // glReadPixels fills the buffer from the framebuffer's bottom row upward.
        // copyPixelsFromBuffer puts the first bytes into the bitmap's top row.
        glReadPixels(0, 0, mWidth, mHeight, GL_RGBA, GL_UNSIGNED_BYTE, mRgbaBuffer)

        var bitmap = Bitmap.createBitmap(
            mWidth,
            mHeight,
            Bitmap.Config.ARGB_8888
        )

        // RGBA byte order matches ARGB_8888's in-memory layout, so the bytes are copied without
        // conversion.
        bitmap.copyPixelsFromBuffer(mRgbaBuffer)

        // Rotates only when a config is present and it is landscape; otherwise the bitmap is
        // written as read.
        CameraConfigLiveData.value?.screenOrientationMode?.apply {
            if (this.isLandscape) {
                val matrix = Matrix()
                // setRotate takes degrees. createBitmap with this matrix swaps width and height
                // for 90 or 270, for example 1080x1920 becomes 1920x1080.
                matrix.setRotate(this.rotationValue)
                val newBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true,
                )
                // Only the rotated copy is written, so the source bitmap is freed at once.
                bitmap.recycle()
                bitmap = newBitmap
            }
        }

        // Creates or truncates the file; a missing parent directory makes this throw
        // FileNotFoundException.
        var outputStream = FileOutputStream(File(filePath))

        outputStream.use {
            // Quality 100. use closes the stream whether or not compress succeeds, and a failed
            // compress is not reported.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                outputStream.flush()
            }
        }

        // copyPixelsFromBuffer advances the buffer position, and clear resets it so the next
        // capture copies from the start.
        mRgbaBuffer.clear()
    }

    companion object {
        const val VERTEX_SHADER = "attribute vec4 vPosition;\n" +
                "attribute vec2 vCoord;\n" +
                "varying vec2 aCoord;\n" +
                "void main(){\n" +
                "    gl_Position = vPosition;\n" +
                "    aCoord = vCoord;\n" +
                "}"

        const val FRAGMENT_SHADER = "precision mediump float;\n" +
                "varying vec2 aCoord;\n" +
                "uniform sampler2D vTexture;\n" +
                "void main(){\n" +
                "    gl_FragColor = texture2D(vTexture,aCoord);\n" +
                "}"

        /**
         * Order is bottom-left, bottom-right, top-left, top-right, as the strip needs.
         */
        private val VERTEX_COORDS = floatArrayOf(
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
        )

        /**
         * Texture origin (0,0) is paired with the bottom-left vertex.
         */
        private val TEXTURE_COORDS = floatArrayOf(
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
        )
    }
}
