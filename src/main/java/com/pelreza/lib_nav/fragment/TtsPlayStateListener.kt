/*
 * Logs the SDK's TTS playback start, end and error events under one tag, with the speech id, or
 * with the error code and message.
 */
package com.pelreza.lib_nav.fragment

import com.baidu.navisdk.adapter.IBNTTSManager

import app.core.common.util.LogUtils

/**
 *   TTSPlayStateListener
 */
class TtsPlayStateListener : IBNTTSManager.IOnTTSPlayStateChangedListener {
    override fun onPlayStart() {
        LogUtils.log(this, "NavGuideFragmentNav", "IOnTTSPlayStateChangedListener ：onPlayStart")
    }

    override fun onPlayEnd(speechId: String?) {
        LogUtils.log(this, "NavGuideFragmentNav", "IOnTTSPlayStateChangedListener ：onPlayEnd ，$speechId")
    }

    override fun onPlayError(code: Int, message: String?) {
        // Errors are logged with the onPlayEnd label and are told apart only by the code and
        // message.
        LogUtils.log(this, "NavGuideFragmentNav",
            "IOnTTSPlayStateChangedListener ：onPlayEnd ，$code , $message")
    }

}
