package state

import app.state.CameraConfigLiveData

/**
 * App-wide live holders reached by one name. The promotion float view reads the camera config
 * from here to place itself for the screen orientation.
 */
object GlobalState {
    val cameraConfigLiveData: CameraConfigLiveData
        get() = CameraConfigLiveData
}
