/*
 * Packs a batch of location points into one record, along with the camera, recording and screen
 * state read at the moment it is built.
 */
package com.pelreza.escort.entity.datacollect

import app.orientation.ScreenOrientationLiveData
import app.state.CameraConfigLiveData
import app.state.CameraRecordLiveData
import gps.LocationPoint
import u5.LocationPointPacker

class GpsV2Entity(
    val id: String,
    val time: Long,
    val cameraMode: Int,
    val data: ByteArray,
    val isOpenRecord: Int,
    val screenState: Int
) {

    companion object {
        const val MODE_BACK = 0
        const val MODE_FRONT = 1
        const val MODE_BOTH = 2
    }

    /**
     * An empty list throws, because first() supplies both the id and the time; lens facing 1 gives
     * MODE_FRONT and anything else gives MODE_BACK; landscape gives screenState 2, otherwise 1.
     */
    constructor(list: List<LocationPoint>) : this(
        list.first().time.toString(),
        list.first().time,
        if (CameraConfigLiveData.value?.cameraLensFacing == 1) MODE_FRONT else MODE_BACK,
        LocationPointPacker().pack(ArrayList(list)),
        if (CameraRecordLiveData.isRecordingOrProcessing()) 1 else 0,
        if (ScreenOrientationLiveData.instance.isLandscape()) 2 else 1
    )

}
