package media.encoder

import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import ext.logInfo
import recorder.EncoderCallback

/**
 * One MediaCodec encoder on its own thread. Output is drained into the callback: the track is
 * added and start called when the output format is known, stop called after end of stream.
 */
abstract class BaseEncoder(name: String) {

    protected var callback: EncoderCallback? = null
    protected val handler: Handler
    protected var codec: MediaCodec? = null

    private val bufferInfo = MediaCodec.BufferInfo()
    private var trackIndex = -1
    private var started = false

    init {
        val thread = HandlerThread("thread.encoder.$name")
        thread.start()
        handler = Handler(thread.looper)
    }

    fun setListener(listener: EncoderCallback) {
        this.callback = listener
    }

    abstract fun startEncoder()

    abstract fun stopEncoder()

    /**
     * Drains what the codec has ready; with endOfStream it waits for the end-of-stream buffer and
     * then reports stop.
     */
    protected fun drain(endOfStream: Boolean) {
        val mediaCodec = codec ?: return
        while (true) {
            val index = mediaCodec.dequeueOutputBuffer(bufferInfo, if (endOfStream) 10_000L else 0L)
            when {
                index == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    if (!endOfStream) return
                }
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    trackIndex = callback?.addTrack(mediaCodec.outputFormat) ?: -1
                    started = true
                    callback?.start()
                }
                index >= 0 -> {
                    val data = mediaCodec.getOutputBuffer(index)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                        bufferInfo.size = 0
                    }
                    if (data != null && bufferInfo.size > 0 && started) {
                        data.position(bufferInfo.offset)
                        data.limit(bufferInfo.offset + bufferInfo.size)
                        callback?.writeSampleData(trackIndex, data, bufferInfo)
                    }
                    mediaCodec.releaseOutputBuffer(index, false)
                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        finish()
                        return
                    }
                }
            }
        }
    }

    private fun finish() {
        releaseCodec()
        if (started) {
            started = false
            callback?.stop()
        }
        handler.looper.quitSafely()
    }

    protected fun fail(e: Exception) {
        logInfo("BaseEncoder", "encoder failed", e)
        releaseCodec()
        handler.looper.quitSafely()
        callback?.onError(e)
    }

    protected open fun releaseCodec() {
        try {
            codec?.stop()
        } catch (e: Exception) {
            logInfo("BaseEncoder", "stop codec failed", e)
        }
        codec?.release()
        codec = null
    }

    /**
     * Drops the encoder without reporting stop: no file is finished.
     */
    fun releaseByError() {
        handler.removeCallbacksAndMessages(null)
        handler.post {
            started = false
            releaseCodec()
            handler.looper.quitSafely()
        }
    }
}
