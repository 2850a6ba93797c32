package app.compress

import okio.Buffer
import okio.InflaterSource
import java.io.Closeable
import java.util.zip.Inflater

/** Inflates a message using permessage-deflate strategy. */
class MessageInflater(private val noContextTakeover: Boolean) : Closeable {
    private val inflaterSource: InflaterSource

    private val deflatedBytes = Buffer()
    private val inflater = Inflater(true /* no wrap */)

    init {
        inflaterSource = InflaterSource(deflatedBytes, inflater)
    }

    /** @param message holds the deflated payload and receives the inflated bytes. */
    fun read(message: Buffer) {
        // Each read fully consumes this buffer, leaving it empty for the next call.
        require(deflatedBytes.size == 0L)

        if (noContextTakeover) {
            inflater.reset()
        }

        // Add the 0x00, 0x00, 0xff, 0xff bytes.
        deflatedBytes.writeAll(message)
        deflatedBytes.writeInt(0xffff)
        // Because we don't know how large the deflated message is, we inflate until we have read all
        // the bytes.
        val expectedBytes = inflater.bytesRead + deflatedBytes.size
        do {
            // writeAll drained message, so it now receives only inflated bytes.
            inflaterSource.readOrInflate(message, Long.MAX_VALUE)
        } while (inflater.bytesRead < expectedBytes)
    }

    override fun close() {
        inflaterSource.close()
    }
}
