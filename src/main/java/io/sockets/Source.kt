/*
 * Declares a closeable byte source that reads into an Okio Buffer and exposes its Timeout.
 */
package io.sockets

import okio.Buffer
import okio.Timeout
import java.io.Closeable
import java.io.IOException

/**
 * socket source定义
 */
interface Source: Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long
    fun timeout(): Timeout
    @Throws(IOException::class)
    override fun close()
}
