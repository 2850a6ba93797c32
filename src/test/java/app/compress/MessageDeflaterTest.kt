package app.compress

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The permessage-deflate codec that the collector WebSocket frames go through. */
class MessageDeflaterTest {
    @Test
    fun deflatedMessagesInflateBackAndDropTheTrailer() {
        val text = "{\"type\":\"heartbeat\",\"seq\":1}".repeat(20)
        MessageDeflater(noContextTakeover = false).use { deflater ->
            MessageInflater(noContextTakeover = false).use { inflater ->
                // two messages on one context: the second one leans on the first one's window
                repeat(2) {
                    val message = Buffer().writeUtf8(text)
                    deflater.write(message)
                    assertTrue(message.size < text.length)
                    assertTrue(!message.snapshot().endsWith(DeflateTrailer.TRAILER.substring(1)))
                    inflater.read(message)
                    assertEquals(text, message.readUtf8())
                }
            }
        }
    }

    @Test
    fun anEmptyMessageInflatesToNothing() {
        MessageDeflater(noContextTakeover = true).use { deflater ->
            MessageInflater(noContextTakeover = true).use { inflater ->
                val message = Buffer()
                deflater.write(message)
                inflater.read(message)
                assertEquals("", message.readUtf8())
            }
        }
    }
}
