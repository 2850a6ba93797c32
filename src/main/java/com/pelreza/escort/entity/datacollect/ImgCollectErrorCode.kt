/*
 * Maps image-collection status codes to short labels, with 0 for success, 4xxx codes for capture,
 * upload and extraction failures, and 5001 for order timeout.
 */
package com.pelreza.escort.entity.datacollect

object ImgCollectErrorCode {

    /* 状态码-采集成功*/
    const val IMG_CAPTURE_SUCCESS = 0

    /* 状态码-SD卡不存在*/
    const val IMG_CAPTURE_NO_SDCARD = 4001

    /*（4100）采集的视频文件不存在-其他原因*/
    const val IMG_CAPTURE_VIDEO_NO_EXITS = 4100

    /*（4101）采集的图片文件不存在*/
    const val IMG_CAPTURE_FILE_NOT_EXITS = 4101

    /*（4200） 图片上传 OSS 失败*/
    const val IMG_CAPTURE_IMG_UPLOAD_OSS_FAILED = 4200

    /* （4300） 在抽图流程中，抽帧数量太少，小于期待抽图数*/
    const val IMG_CAPTURE_EXTRA_IMG_SUCCESS_PERCENT_TOO_LOW = 4300

    /*（4400） ffmpeg 抽帧失败*/
    const val IMG_CAPTURE_VIDEO_FAILED = 4400

    /*（4999） 未知原因；*/
    const val IMG_CAPTURE_UNKNOWN_REASON = 4999

    /* 订单超时 */
    const val ORDER_TIMEOUT = 5001

    /**
     * This extension can only be called inside this object's scope, for example through
     * with(ImgCollectErrorCode); any unlisted code, including the -1 not-started value used by
     * ImgDeltaWrapperEntity, falls through to the generic unknown-error label.
     */
    fun Int.codeJoinToString(): String {
        return when (this) {
            IMG_CAPTURE_SUCCESS -> "采集成功"
            IMG_CAPTURE_NO_SDCARD -> "SD卡不存在"
            /* 视频文件不存在-其他原因 */
            IMG_CAPTURE_VIDEO_NO_EXITS -> "视频文件不存在其他原因"
            IMG_CAPTURE_FILE_NOT_EXITS -> "采集图片消失"
            IMG_CAPTURE_IMG_UPLOAD_OSS_FAILED -> "图片上传失败"
            IMG_CAPTURE_EXTRA_IMG_SUCCESS_PERCENT_TOO_LOW -> "抽图数量太少，小于期待抽图数的"
            IMG_CAPTURE_VIDEO_FAILED -> "FFmpeg 抽图失败"
            IMG_CAPTURE_UNKNOWN_REASON -> "未知原因"
            ORDER_TIMEOUT -> "订单超时"
            else -> "未知异常"
        }
    }

}
