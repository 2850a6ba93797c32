package com.pelreza.escort.common.widget.videotrim

/**
 * 视频裁切的时长限制（秒），由裁切页在打开时设置，[VideoTrimmerView] 据此给出初始选区
 */
object VideoTrimmerConstant {

    var maxShootDuration = 60
        private set

    var minShootDuration = 3
        private set

    fun setMaxShootDuration(seconds: Int) {
        maxShootDuration = seconds
    }

    fun setMinShootDuration(seconds: Int) {
        minShootDuration = seconds
    }
}
