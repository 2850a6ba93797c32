/*
 * Builds a Handler on the main looper; used as a lazy initializer, so a handler is created only on
 * first access.
 */
package com.pelreza.escort.module.splash

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override operator fun invoke(): Handler = Handler(Looper.getMainLooper())
}
