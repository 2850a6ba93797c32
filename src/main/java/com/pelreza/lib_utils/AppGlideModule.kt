package com.pelreza.lib_utils

/**
 * Glide config
 */
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
