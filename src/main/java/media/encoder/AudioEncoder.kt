package media.encoder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaRecorder

/**
 * AAC encoder fed from the microphone (44.1 kHz mono PCM).
 */
@SuppressLint("MissingPermission")
class AudioEncoder : BaseEncoder("audio") {

    companion object {
        private const val SAMPLE_RATE = 44100
    }

    private val bufferSize = AudioRecord.getMinBufferSize(
        SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
    ).coerceAtLeast(2048)
    private var audioRecord: AudioRecord? = null
    @Volatile
    private var running = false
    @Volatile
    private var stopRequested = false
    private var startNanos = 0L
    private var sampleCount = 0L

    init {
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1).apply {
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            setInteger(MediaFormat.KEY_BIT_RATE, 64_000)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize)
        }
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
            configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        }
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize
        )
    }

    override fun startEncoder() {
        // Cleared here, not in the posted work, so a stop that comes before that work runs stays.
        stopRequested = false
        handler.post {
            try {
                codec?.start()
                audioRecord?.startRecording()
                startNanos = System.nanoTime()
                sampleCount = 0L
                running = true
                handler.post(readLoop)
            } catch (e: Exception) {
                fail(e)
            }
        }
    }

    /** Reads one buffer of samples, queues it and drains; posts itself again until stop. */
    private val readLoop: Runnable = object : Runnable {
        override fun run() {
            if (!running) return
            try {
                val mediaCodec = codec ?: return
                val index = mediaCodec.dequeueInputBuffer(10_000L)
                if (index >= 0) {
                    val input = mediaCodec.getInputBuffer(index)!!
                    input.clear()
                    val read = audioRecord?.read(input, minOf(bufferSize, input.capacity())) ?: 0
                    val size = read.coerceAtLeast(0)
                    val ptsUs = sampleCount * 1_000_000L / SAMPLE_RATE
                    sampleCount += size / 2
                    // Read once: a stop that lands between queueing and this check would otherwise
                    // wait for an end of stream that was never queued.
                    val endOfStream = stopRequested
                    val flags = if (endOfStream) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                    mediaCodec.queueInputBuffer(index, 0, size, ptsUs, flags)
                    if (endOfStream) {
                        running = false
                        drain(true)
                        return
                    }
                }
                drain(false)
                handler.post(this)
            } catch (e: Exception) {
                running = false
                fail(e)
            }
        }
    }

    override fun stopEncoder() {
        stopRequested = true
    }

    override fun releaseCodec() {
        running = false
        try {
            audioRecord?.stop()
        } catch (e: Exception) {
            // not recording
        }
        audioRecord?.release()
        audioRecord = null
        super.releaseCodec()
    }
}
