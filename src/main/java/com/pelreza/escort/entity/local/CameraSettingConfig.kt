package com.pelreza.escort.entity.local

import app.media2.SdCardInfo
import app.state.CameraConfigLiveData

/**
 * 自定义存储路径信息
 */
fun SdCardInfo.getCustomStorageDesc(): String {
    return getCustomStorageName() + "：总共$totalSizeText 剩余$freeSizeText"
}

fun SdCardInfo.getCustomStorageName(): String {
    // Position in storageLocations: 0 is phone storage, n is SD card n; absent gives -1, shown as
    // SD卡-1.
    val index = CameraConfigLiveData.storageLocations.value?.indexOf(this)
    return if (index != null) {
        if (index == 0) "手机存储" else "SD卡${index}"
    } else {
        "UNKNOWN"
    }
}
