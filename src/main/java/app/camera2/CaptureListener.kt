/*
 * Callbacks for an image capture: the saved file path, or the failure.
 */
package app.camera2

interface CaptureListener {

    fun onCaptured(filePath: String)

    fun onError2(exception: java.lang.Exception)
}
