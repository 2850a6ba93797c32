/*
 * Encodes WebSocket frames as laid out in RFC 6455 and writes them to a BufferedSink. Control
 * frames (close, ping, pong) are built directly in the sink's buffer and flushed. Message frames
 * are first gathered in messageBuffer and may be compressed by a MessageDeflater that is created
 * on first use and marked with RSV1. They then get a header in the right length form. When
 * isClient is true, each frame carries a new random 4-byte mask key and its payload is XOR-masked
 * in place with WebSocketProtocol.toggleMask. After writeClose, both write paths throw
 * IOException.
 */
package app.compress

import okhttp3.internal.ws.WebSocketProtocol
import okio.Buffer
import okio.BufferedSink
import okio.ByteString
import java.io.Closeable
import java.io.IOException
import java.util.Random

/** Writes WebSocket frames. */
class WebSocketWriter(
    val isClient: Boolean,
    private val sink: BufferedSink,
    private val random: Random,
    private val perMessageDeflate: Boolean,
    private val noContextTakeover: Boolean,
    minimumDeflateSize: Long
) : Closeable {
    /**
     * Holds one message's payload during writeMessageFrame. It is fully moved into writerBuffer at
     * the end of each call.
     */
    val messageBuffer = Buffer()

    /**
     * Frames are written straight into the sink's own buffer; the bytes leave only on flush or
     * emit.
     */
    val writerBuffer = sink.buffer

    /**
     * Only clients mask frames, so these stay null for servers, and the later !! uses rely on
     * isClient being true.
     */
    private val maskKey: ByteArray? = if (isClient) ByteArray(4) else null
    private val maskCursor: Buffer.UnsafeCursor? = if (isClient) Buffer.UnsafeCursor() else null

    private val minimumDeflateSize = minimumDeflateSize

    private var closed = false
    private var messageDeflater: MessageDeflater? = null

    @Throws(IOException::class)
    fun writeClose(
        code: Int,
        reason: ByteString?
    ) {
        // The payload is the code as two big-endian bytes followed by the reason bytes. For
        // example, code 1000 with a three-byte reason gives 5 bytes. With no code and no reason
        // the frame is empty.
        var payload = ByteString.EMPTY
        if (code != 0 || reason != null) {
            if (code != 0) {
                WebSocketProtocol.validateCloseCode(code)
            }
            val buffer = Buffer()
            buffer.writeShort(code)
            if (reason != null) {
                buffer.write(reason)
            }
            payload = buffer.readByteString()
        }
        try {
            // Opcode 8: close frame.
            writeControlFrame(8, payload)
        } finally {
            // Set even if the write throws, so no frame can follow a close attempt.
            closed = true
        }
    }

    /** Send a ping with the supplied [payload]. */
    @Throws(IOException::class)
    fun writePing(payload: ByteString) {
        writeControlFrame(9, payload)
    }

    /** Send a pong with the supplied [payload]. */
    @Throws(IOException::class)
    fun writePong(payload: ByteString) {
        writeControlFrame(10, payload)
    }

    @Throws(IOException::class)
    private fun writeControlFrame(
        opcode: Int,
        payload: ByteString
    ) {
        if (closed) throw IOException("closed")

        val length = payload.size
        // Control frames may not exceed 125 bytes, so their length always fits the 7-bit field of
        // the second byte.
        require(length <= 125L) { "Payload size must be less than or equal to 125" }

        // FIN flag set.
        val b0 = 0x80 or opcode
        writerBuffer.writeByte(b0)

        // A 5-byte client ping becomes 0x89, then 0x85, then the 4 key bytes, then the masked
        // payload.
        if (isClient) {
            // Mask flag set.
            writerBuffer.writeByte(length or 0x80)
            random.nextBytes(maskKey!!)
            writerBuffer.write(maskKey)

            if (length > 0) {
                // Records where the payload starts, so the cursor masks only the payload and not
                // the header and key already in the buffer.
                val payloadStart = writerBuffer.size
                writerBuffer.write(payload)

                writerBuffer.readAndWriteUnsafe(maskCursor!!)
                maskCursor.seek(payloadStart)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        } else {
            writerBuffer.writeByte(length)
            writerBuffer.write(payload)
        }
        // flush pushes the control frame out at once instead of leaving it buffered.
        sink.flush()
    }

    @Throws(IOException::class)
    fun writeMessageFrame(
        formatOpcode: Int,
        data: ByteString
    ) {
        if (closed) throw IOException("closed")

        messageBuffer.write(data)

        // FIN flag set.
        var b0 = formatOpcode or 0x80
        // Messages smaller than minimumDeflateSize are sent uncompressed. The deflater is created
        // once and then reused.
        if (perMessageDeflate && data.size >= minimumDeflateSize) {
            val deflater =
                messageDeflater ?: MessageDeflater(noContextTakeover).also { messageDeflater = it }
            deflater.write(messageBuffer)
            // RSV1 flag marks a compressed message.
            b0 = b0 or 0x40
        }
        // The size is read after compression, so the length field counts the bytes actually sent.
        val dataSize = messageBuffer.size
        writerBuffer.writeByte(b0)

        var b1 = 0
        if (isClient) {
            b1 = b1 or 0x80
        }
        when {
            // For example, a 300-byte client message gets second byte 0x80 | 126 = 0xFE, then
            // 0x012C as the 16-bit length.
            dataSize <= 125L -> {
                b1 = b1 or dataSize.toInt()
                writerBuffer.writeByte(b1)
            }

            dataSize <= 65535L -> {
                // Length follows as a 16-bit value.
                b1 = b1 or 126
                writerBuffer.writeByte(b1)
                writerBuffer.writeShort(dataSize.toInt())
            }

            else -> {
                // Length follows as a 64-bit value.
                b1 = b1 or 127
                writerBuffer.writeByte(b1)
                writerBuffer.writeLong(dataSize)
            }
        }

        if (isClient) {
            random.nextBytes(maskKey!!)
            writerBuffer.write(maskKey)

            if (dataSize > 0L) {
                messageBuffer.readAndWriteUnsafe(maskCursor!!)
                // messageBuffer holds only this message, so masking starts at offset 0.
                maskCursor.seek(0L)
                WebSocketProtocol.toggleMask(maskCursor, maskKey)
                maskCursor.close()
            }
        }
        // Moves the whole payload, which leaves messageBuffer empty for the next message.
        writerBuffer.write(messageBuffer, dataSize)

        // emit hands the buffered bytes to the underlying sink without flushing it.
        sink.emit()
    }

    override fun close() {
        // Releases only the deflater; the sink is not closed here.
        messageDeflater?.close()
    }
}
