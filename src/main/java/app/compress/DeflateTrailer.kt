package app.compress

import okio.ByteString.Companion.decodeHex

/**
 * Ending of a sync-flushed deflate block; its last four bytes are stripped from deflated messages.
 */
object DeflateTrailer {
    /**
     * All five bytes are matched, but only the last four are removed.
     */
    val TRAILER = "000000ffff".decodeHex()
}
