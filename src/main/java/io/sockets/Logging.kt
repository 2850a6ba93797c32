package io.sockets

import java.util.logging.Logger

/**
 * io.sockets 的日志
 */
object Logging {
    private val logger = Logger.getLogger("io.sockets")

    fun logger(): Logger = logger
}

/**
 * Android throws an AssertionError from getsockname when a socket is closed under it; that one is
 * expected, any other assertion is not.
 */
internal fun isExpectedAssertion(e: AssertionError): Boolean =
    e.cause != null && e.message?.contains("getsockname failed") == true
