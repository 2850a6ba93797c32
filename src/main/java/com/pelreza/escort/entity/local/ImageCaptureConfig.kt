package com.pelreza.escort.entity.local

/**
 * 拍照的配置参数.
 */
data class ImageCaptureConfig(
    /**
     * 图片路径
     */
    var path: String,
    /**
     * 宽度
     */
    var width: Int,


    /**
     * 高度
     */
    var height: Int
)
