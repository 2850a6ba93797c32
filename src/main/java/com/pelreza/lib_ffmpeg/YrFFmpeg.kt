/*
 * Declares three native functions, callable statically through this singleton object.
 */
package com.pelreza.lib_ffmpeg

object YrFFmpeg {

    external fun register(appId: String, appKey: String): Int
    external fun unregister()
    external fun extraPic(position: Long, path: String): Int
}
