package app.util

import app.media2.FileUtil
import java.io.File

object AppLogger {

    /**
     * Uses DEFAULT_TAG when tag is null. The throwable defaults to null only for verbose and
     * debug.
     */
    fun logVerbose(tag: String?, message: String?, throwable: Throwable? = null) {
        with(f2.e.c(tag ?: DEFAULT_TAG)) {
            if (throwable == null) {
                u(message)
            } else {
                v(message, throwable)
            }
        }
    }

    fun logWarning(tag: String?, message: String?, throwable: Throwable?) {
        with(f2.e.c(tag ?: DEFAULT_TAG)) {
            if (throwable == null) {
                w(message)
            } else {
                x(message, throwable)
            }
        }
    }

    fun logDebug(tag: String?, message: String?, throwable: Throwable? = null) {
        with(f2.e.c(tag ?: DEFAULT_TAG)) {
            if (throwable == null) {
                z(message)
            } else {
                A(message, throwable)
            }
        }
    }

    fun logError(tag: String?, message: String?, throwable: Throwable?) {
        with(f2.e.c(tag ?: DEFAULT_TAG)) {
            if (throwable == null) {
                B(message)
            } else {
                C(message, throwable)
            }
        }
    }

    private const val DEFAULT_TAG = "escort_android_log"

    /**
     * Runs on the first access to AppLogger, so the first log call sets up logging.
     */
    init {
        val logFilePath = FileUtil.getLogDirPath()
        // If the log path is not a directory, require throws and initialization fails on that
        // first call.
        require(File(logFilePath).isDirectory) { "log dir is not a directory" }
        val logConfiguration = f2.a_2.a_3()
            .A(Int.MIN_VALUE)
            .D(DEFAULT_TAG).q()

        val writer = u2.a_2.b_2(logFilePath)
            .d(object : x2.b_2() {})
            .a(v2.d_2(10485760L, 100))
            .c(object : w2.b_2(259200000L) {})
            .f(g2.a_2()).b()
        f2.e.b(logConfiguration, writer)
    }
}
