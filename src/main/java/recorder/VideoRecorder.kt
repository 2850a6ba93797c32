/*
 * Records GL texture frames, and optionally audio, into an MP4 file through MediaMuxer. prepare
 * must run after setEglContext: it builds the muxer with an orientation hint and a video encoder
 * first, then an optional audio encoder. startRecord starts the encoders, which add tracks and
 * call start; the muxer starts only when every encoder has done so. A 15-second main-thread timer
 * fails the recording if that never happens. Each stop call lowers the count, and the last one
 * finalizes the file; muxer calls are serialized on this object.
 */
package recorder

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.opengl.EGLContext
import android.os.Handler
import android.os.Looper
import app.orientation.ScreenOrientationLiveData
import com.pelreza.escort.camera.widget.CameraSurfaceView.FrameListener
import ext.logInfo
import ext.logTrace
import ext.logVerbose
import media.encoder.AudioEncoder
import media.encoder.BaseEncoder
import media.encoder.VideoEncoder
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeoutException

class VideoRecorder(
  private val listener: RecordListener
) : FrameListener, EncoderCallback {
    private var muxer: MediaMuxer? = null
    private var muxerStarted = false
    private var startedCount = 0
    private var outputPath: String? = null
    private var handler: Handler? = null
    private var textureCount = 0
    private var eglContext: EGLContext? = null
    private var encoders = ArrayList<BaseEncoder>()

    // fails the recording if not every encoder has started the muxer in time
    private val checkMuxerRunnable = Runnable {
        logVerbose("VideoRecorder", "timer: checkMuxerStatusTimer")
        // Both conditions must hold, so a timer that fires after all encoders started does
        // nothing.
        if (startedCount != encoders.size && !muxerStarted) {
            onError(TimeoutException("start muxer timeout."))
        }
    }

    override fun onFrame(texId: Int, timestamp: Long) {
        // Frames are dropped until setEglContext runs and again after release clears it.
        if (eglContext == null) {
            return
        }
        // 发送编码
        encoders.firstOrNull()?.let {
            // prepare always puts the VideoEncoder first, so only that encoder is drawn into;
            // textureCount is only logged when the file is finalized.
            if (it is VideoEncoder) {
                it.drawFrame(texId, timestamp)
                textureCount++
            }
        }
    }

    override fun addTrack(mediaFormat: MediaFormat) = synchronized(this) {
        // Throws if called before prepare or after the muxer was reset; the returned index is what
        // writeSampleData expects.
        val trackIndex = muxer!!.addTrack(mediaFormat)
        logVerbose(
          "VideoRecorder",
          "addTracker type(${mediaFormat.getString(MediaFormat.KEY_MIME)}) , trackerId($trackIndex)"
        )
        return@synchronized trackIndex
    }

    override fun start() = synchronized(this) {
        startedCount++
        logVerbose("VideoRecorder", "startMuxer called:count$[${startedCount}],total[${encoders.size}]")
        startCheckMuxerTimer()
        // With audio there are two encoders: the first call gives count 1 and restarts the timer,
        // and the second gives 2, starts the muxer and cancels the timer.
        if (startedCount == encoders.size) {
            muxer?.start()
            muxerStarted = true
            listener.onRecordStopped()
            handler?.removeCallbacksAndMessages(null)
            logVerbose("VideoRecorder", "startMuxer -> media muxer start")
        }
    }

    override fun stop() = synchronized(this) {
        logVerbose("VideoRecorder", "stopMuxer called")
        startedCount--
        if (startedCount == 0) {
            try {
                muxer?.stop()
                muxer?.release()
                listener.onFileSaved(outputPath!!)
                logVerbose(
                  "VideoRecorder",
                  "stopMuxer -> media muxer stop , textureCount($textureCount)"
                )
            } catch (e: Exception) {
                logInfo("VideoRecorder", "release media muxer failed,", e)
                listener.onRecordFailed(e)
            } finally {
                muxer = null
                encoders.clear()
                muxerStarted = false
                textureCount = 0;
                handler?.removeCallbacksAndMessages(null)
                handler = null
            }
        }
    }

    override fun isEglReady(): Boolean {
        return eglContext != null
    }

    override fun onError(e: Exception) {
        logInfo("VideoRecorder", "onError called", e)
        releaseByError()
        listener.onRecordFailed(e)
    }

    override fun writeSampleData(
      trackIndex: Int,
      data: ByteBuffer,
      bufferInfo: MediaCodec.BufferInfo
    ) = synchronized(this) {
        // MediaMuxer rejects samples before start, so data that arrives before every encoder has
        // started is dropped.
        if (muxerStarted) {
            muxer!!.writeSampleData(trackIndex, data, bufferInfo)
        }
    }

    override fun setEglContext(context: EGLContext) {
        this.eglContext = context
    }

    fun isMuxerStarted(): Boolean {
        return muxerStarted
    }

    /**
     * The MediaMuxer constructor throws IOException for an unusable path; encoder failures are
     * reported through onError instead of being thrown.
     */
    @Throws(IOException::class)
    fun prepare(path: String, width: Int, height: Int, recordAudio: Boolean) {
        logVerbose(
          "VideoRecorder",
          "prepare:path($path),width x height($width x $height),recordAudio($recordAudio)"
        )
        outputPath = path
        textureCount = 0;
        startedCount = 0;
        // orientation
        val mMuxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        // Orientation value 0 maps to hint 270 and value 2 maps to 90; any other value, including
        // null, gives 0.
        when (ScreenOrientationLiveData.instance.value) {
            0 -> {
                mMuxer.setOrientationHint(270)
            }
            2 -> {
                mMuxer.setOrientationHint(90)
            }
            else -> {
                mMuxer.setOrientationHint(0)
            }
        }
        muxer = mMuxer
        // handler
        handler = Handler(Looper.getMainLooper())
        // encoders
        encoders.clear()
        // video encoders
        try {
            // eglContext!! throws when no context is set, and the catch turns that into a
            // recording failure.
            encoders.add(VideoEncoder(width, height, eglContext!!).apply {
                setListener(this@VideoRecorder)
            })
            logVerbose("VideoRecorder", "video encoder init success")
        } catch (e: Exception) {
            logInfo("VideoRecorder", "video encoder init failed", e)
            // onError releases whatever was built so far and reports the failure, so prepare stops
            // here.
            onError(e)
            return
        }
        // audio encoder
        if (recordAudio) {
            try {
                encoders.add(AudioEncoder().apply {
                    setListener(this@VideoRecorder)
                })
                logVerbose("VideoRecorder", "audio encoder init success")
            } catch (e: Exception) {
                logInfo("VideoRecorder", "audio encoder init failed", e)
                onError(e)
                return
            }
        }

        logVerbose("VideoRecorder", "prepare finish")
    }

    fun release() {
        logVerbose("VideoRecorder", "release called")
        // Clearing the context stops onFrame from drawing into encoders that are about to be
        // released.
        eglContext = null
        try {
            // The muxer is released without stop, so an unfinished recording is discarded rather
            // than finalized.
            muxer?.release()
            handler?.removeCallbacksAndMessages(null)
        } catch (ex: Exception) {
            logTrace("VideoRecorder", "releaseByError-> media muxer release failed")
        } finally {
            muxer = null
            handler = null
        }

        if (encoders.isNotEmpty()) {
            synchronized(encoders) {
                encoders.forEach {
                    it.releaseByError()
                }
                encoders.clear()
            }
        }

        muxerStarted = false
        logVerbose("VideoRecorder", "release end")
    }

    /**
     * Tears down both encoders and muxer without stopping the muxer; startedCount is left for
     * prepare to reset.
     */
    private fun releaseByError() {
        logVerbose("VideoRecorder", "releaseByError called")
        synchronized(encoders) {
            encoders.forEach {
                it.releaseByError()
            }
            encoders.clear()
        }

        if (muxer != null) {
            try {
                muxer?.release()
            } catch (ex: Exception) {
                logTrace("VideoRecorder", "releaseByError-> media muxer release failed")
            } finally {
                muxer = null
            }
            muxerStarted = false
            textureCount = 0;
        }
    }

    private fun startCheckMuxerTimer() {
        // Removing every pending callback first keeps at most one check queued and restarts the
        // 15-second deadline on each call.
        handler?.removeCallbacksAndMessages(null)
        logVerbose("VideoRecorder", "timer: startCheckMuxerStatusTimer")
        handler?.postDelayed(checkMuxerRunnable, DELAY_TIME)
    }

    fun startRecord() {
        logVerbose("VideoRecorder", "startRecord called")
        encoders.forEach {
            it.startEncoder()
        }
        // Starts the deadline before any encoder has called start.
        startCheckMuxerTimer()
    }

    fun stopRecord() {
        logVerbose("VideoRecorder", "stopRecord called")
        // Only signals the encoders and does not touch the muxer or the started count.
        encoders.forEach {
            it.stopEncoder()
        }
    }

    companion object {
        /**
         * Timeout in milliseconds, so 15000 gives 15 seconds.
         */
        private const val DELAY_TIME = 15000L
    }
}
