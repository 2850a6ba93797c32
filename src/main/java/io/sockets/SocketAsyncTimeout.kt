/*
 * Okio timeout for a socket. When a timed read or write runs too long, timedOut closes the socket
 * to break the blocked call, and newTimeoutException reports that as a SocketTimeoutException that
 * keeps any original cause.
 */
package io.sockets

import okio.AsyncTimeout
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/**
 * timeout for socket
 */
internal class SocketAsyncTimeout constructor(val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(e: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (e != null) {
            ioe.initCause(e)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            Logging.logger().log(
                Level.WARNING,
                "Failed to close timed out socket $socket", e
            )
        } catch (e: AssertionError) {
            // Only assertions accepted by isExpectedAssertion are logged; any other one is
            // rethrown.
            if (isExpectedAssertion(e)) {
                Logging.logger().log(
                    Level.WARNING,
                    "Failed to close timed out socket $socket", e
                )
            } else {
                throw e
            }
        }
    }

}
