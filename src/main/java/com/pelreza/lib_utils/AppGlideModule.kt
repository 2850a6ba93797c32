package com.pelreza.lib_utils

import p1.a_2

/**
 * Glide config
 */
class AppGlideModule : a_2()
