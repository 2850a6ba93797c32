/*
 * Holds small encoding helpers: a lowercase hex digit table and a parser for single hex digits, a
 * scan that turns a code-point index in UTF-8 bytes into a UTF-16 char offset, and a pass-through
 * that writes a segment's bytes to a sink. The scan decodes one sequence per step, checks it, and
 * stops early on rejected or malformed input.
 */
package app.codec

import io.sockets.BufferSink
import io.sockets.Segment

/**
 * Index n holds the lowercase character for the value n, for n from 0 to 15.
 */
object HexCodec {
    val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /**
     * Returns the number of UTF-16 chars before the code point at [codePointIndex] in the UTF-8 [bytes],
     * or -1 if a control character, U+FFFD or malformed UTF-8 comes first.
     */
    fun utf8ToUtf16Index(bytes: ByteArray, codePointIndex: Int): Int {
        val length = bytes.size
        var pos = 0
        var charCount = 0
        var codePointCount = 0
        // Each pass decodes one sequence at pos, checks it, then either returns or moves pos past
        // it while adding its UTF-16 width to charCount.
        while (pos < length) {
            // result when the sequence at pos is truncated or malformed
            val stop = if (codePointCount == codePointIndex) charCount else -1
            // Bytes are signed, so b >= 0 is exactly ASCII 0..127, and a lead byte of the form
            // 110xxxxx, 1110xxxx or 11110xxx sign-extends so that shifting right by 5, 4 or 3
            // leaves -2.
            val b = bytes[pos].toInt()
            val codePoint: Int
            val byteCount: Int
            when {
                b >= 0 -> {
                    codePoint = b
                    byteCount = 1
                }
                b shr 5 == -2 -> {
                    if (length <= pos + 1) return stop
                    val b1 = bytes[pos + 1].toInt()
                    if ((b1 and 0xc0) != 0x80) return stop
                    codePoint = b1 xor 0xf80 xor (b shl 6)
                    // Overlong encodings are rejected: a two-byte form must carry at least 0x80,
                    // just as the longer forms must reach 0x800 and 0x10000.
                    if (codePoint < 0x80) return stop
                    byteCount = 2
                }
                b shr 4 == -2 -> {
                    if (length <= pos + 2) return stop
                    val b1 = bytes[pos + 1].toInt()
                    if ((b1 and 0xc0) != 0x80) return stop
                    val b2 = bytes[pos + 2].toInt()
                    if ((b2 and 0xc0) != 0x80) return stop
                    codePoint = b2 xor 0xfffe1f80.toInt() xor (b1 shl 6) xor (b shl 12)
                    if (codePoint < 0x800) return stop
                    // Surrogate values are not valid scalar values in UTF-8, so they end the scan
                    // as malformed.
                    if (codePoint in 0xd800 until 0xe000) return stop
                    byteCount = 3
                }
                b shr 3 == -2 -> {
                    if (length <= pos + 3) return stop
                    val b1 = bytes[pos + 1].toInt()
                    if ((b1 and 0xc0) != 0x80) return stop
                    val b2 = bytes[pos + 2].toInt()
                    if ((b2 and 0xc0) != 0x80) return stop
                    val b3 = bytes[pos + 3].toInt()
                    if ((b3 and 0xc0) != 0x80) return stop
                    codePoint = b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12) xor (b shl 18)
                    // Values above the Unicode maximum 0x10ffff are rejected.
                    if (codePoint > 0x10ffff) return stop
                    if (codePoint in 0xd800 until 0xe000) return stop
                    if (codePoint < 0x10000) return stop
                    byteCount = 4
                }
                else -> return stop
            }
            // The index check comes after decoding but before the rejection test, so a well-formed
            // code point at the target returns its offset even if it is itself a rejected
            // character.
            if (codePointCount == codePointIndex) return charCount
            if (isRejectedCodePoint(codePoint)) return -1
            // Supplementary code points need a surrogate pair: for "a", a four-byte emoji, then
            // "b", index 2 gives 1 + 2 = 3.
            charCount += if (codePoint < 0x10000) 1 else 2
            codePointCount++
            pos += byteCount
        }
        // An index at or past the end returns the total char count, so an empty array gives 0.
        return charCount
    }

    /**
     * Both letter cases are accepted, so 'C' and 'c' both give 12.
     */
    fun parseHexDigit(c: Char): Int {
        return when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }

    // control characters other than \n and \r, and the replacement character
    private fun isRejectedCodePoint(codePoint: Int): Boolean =
        codePoint != 10 && codePoint != 13 &&
            (codePoint in 0 until 32 || codePoint in 127 until 160) || codePoint == 0xfffd

    /**
     * offset and byteCount are applied directly to segment.data.
     */
    fun writeSegment(segment: Segment, buffer: BufferSink, offset: Int, byteCount: Int) {
        buffer.write(segment.data, offset, byteCount)
    }
}
