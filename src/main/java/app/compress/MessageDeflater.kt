/*
 * Compresses a message buffer in place with a raw deflater, flushing after each write. When the
 * output ends with DeflateTrailer.TRAILER, its last four bytes are cut; otherwise a zero byte is
 * appended. The compressor's history carries from one message to the next unless noContextTakeover
 * resets it before each write.
 */
package app.compress

import okio.Buffer
import okio.ByteString
import okio.DeflaterSink
import java.io.Closeable
import java.util.zip.Deflater

/** Deflates a message using permessage-deflate strategy. */
class MessageDeflater(private val noContextTakeover: Boolean) : Closeable {
    private val deflatedBytes = Buffer()
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true /* no wrap */)
    private val deflaterSink = DeflaterSink(deflatedBytes, deflater)

    /** @param message holds the payload and receives the deflated bytes. */
    fun write(message: Buffer) {
        // deflatedBytes must be empty on entry; each write moves all of it back into message at
        // the end.
        require(deflatedBytes.size == 0L)

        if (noContextTakeover) {
            deflater.reset()
        }

        deflaterSink.write(message, message.size)
        deflaterSink.flush()

        if (deflatedBytes.endsWith(DeflateTrailer.TRAILER)) {
            val newSize = deflatedBytes.size - 4
            deflatedBytes.readAndWriteUnsafe().use { cursor ->
                cursor.resizeBuffer(newSize)
            }
        } else {
            deflatedBytes.writeByte(0)
        }

        message.write(deflatedBytes, deflatedBytes.size)
    }

    private fun Buffer.endsWith(suffix: ByteString): Boolean =
        rangeEquals(size - suffix.size, suffix)

    override fun close() {
        deflaterSink.close()
    }
}
