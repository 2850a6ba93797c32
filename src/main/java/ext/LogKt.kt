package ext

import app.util.AppLogger

fun logDebug(tag: String? = null, msg: String?, t: Throwable? = null) {
    AppLogger.logDebug(tag, msg, t)
}

fun logInfo(tag: String? = null, msg: String?, t: Throwable? = null) {
    AppLogger.logWarning(tag, msg, t)
}

fun logWarning(tag: String? = null, msg: String?, t: Throwable? = null) {
    AppLogger.logWarning(tag, msg, t)
}

fun logError(tag: String? = null, msg: String?, t: Throwable? = null) {
    AppLogger.logError(tag, msg, t)
}

fun logVerbose(tag: String? = null, msg: String?, t: Throwable? = null) {
    AppLogger.logVerbose(tag, msg, t)
}

/**
 * Step-by-step traces; written at debug level.
 */
fun logTrace(tag: String? = null, msg: String?, t: Throwable? = null) {
    AppLogger.logDebug(tag, msg, t)
}

/**
 * The OkHttp logging interceptor's lines; written at verbose level.
 */
fun logOkHttp(tag: String? = null, msg: String?, t: Throwable? = null) {
    AppLogger.logVerbose(tag, msg, t)
}

/**
 * Things worth noticing that are not errors (a camera that went away); written at warning level.
 */
fun logNotice(tag: String? = null, msg: String?, t: Throwable? = null) {
    AppLogger.logWarning(tag, msg, t)
}

fun log(tag: String? = null, msg: String?, t: Throwable? = null) {
    AppLogger.logDebug(tag, msg, t)
}
