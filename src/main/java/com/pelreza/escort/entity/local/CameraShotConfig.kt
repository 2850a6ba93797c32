package com.pelreza.escort.entity.local

/**
 * CameraShotConfig
 * 拍照配置：回调 [callback] 与路径 [path].
 *
 **/
data class CameraShotConfig(
    val callback: () -> Unit,
    val path: String
)
