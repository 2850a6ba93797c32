package recorder

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * Each encoder passes its addTrack index back to writeSampleData; start and stop are called per
 * encoder.
 */
interface EncoderCallback {
    /**
     * encoder add video or audio track
     */
    fun addTrack(format: MediaFormat): Int

    fun start()

    fun stop()

    fun onError(e: Exception)

    /**
     * write video or audio sample
     */
    fun writeSampleData(trackIndex: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo)
}
