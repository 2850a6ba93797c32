package app.preview

import android.graphics.SurfaceTexture

/**
 * Follows the camera texture of a CameraSurfaceView: which texture is live and how many frames
 * it has delivered since init.
 */
class PreviewTextureObserver {

    @Volatile
    var texture: SurfaceTexture? = null
        private set

    @Volatile
    var frameCount = 0L
        private set

    @Volatile
    var lastFrameTimestamp = 0L
        private set

    fun init() {
        frameCount = 0L
        lastFrameTimestamp = 0L
    }

    fun attach(texture: SurfaceTexture) {
        this.texture = texture
    }

    fun onFrame(timestamp: Long) {
        frameCount++
        lastFrameTimestamp = timestamp
    }

    fun detach() {
        texture = null
    }

    fun clear() {
        texture = null
        init()
    }
}
