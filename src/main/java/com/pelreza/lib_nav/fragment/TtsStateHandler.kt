/*
 * A handler given to the TTS manager on the main looper. It logs each state message and ignores
 * its contents.
 */
package com.pelreza.lib_nav.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message

import app.core.common.util.LogUtils

/**
 *   TtsStateHandler
 */
class TtsStateHandler(looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        LogUtils.log(this, "NavGuideFragmentNav", "OnTTSStateChangedHandler handleMessage")
    }
}
