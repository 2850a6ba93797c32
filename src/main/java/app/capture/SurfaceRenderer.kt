/*
 * Declares a renderer that returns an integer frame texture for a format, and can be resized and
 * released.
 */
package app.capture

interface SurfaceRenderer {
    fun getFrameTexture(format: Int): Int
    fun resize(width: Int, height: Int)
    fun release()
}
