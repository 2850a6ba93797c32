/*
 * Sends tagged log calls to the xLog library at four levels, and sets that library up once, in the
 * object's init block, to write every level to files. The first use of any log method runs the
 * init block first. That block fails with an IllegalArgumentException if the log directory path is
 * not an existing directory. A null tag falls back to DEFAULT_TAG, and each method uses the
 * throwable overload only when a throwable is given.
 */
package app.util

import app.media2.FileUtil
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import java.io.File

object AppLogger {

    fun logVerbose(tag: String?, message: String?, throwable: Throwable? = null) {
        with(XLog.tag(tag ?: DEFAULT_TAG)) {
            if (throwable == null) {
                v(message)
            } else {
                v(message, throwable)
            }
        }
    }

    fun logWarning(tag: String?, message: String?, throwable: Throwable?) {
        with(XLog.tag(tag ?: DEFAULT_TAG)) {
            if (throwable == null) {
                w(message)
            } else {
                w(message, throwable)
            }
        }
    }

    fun logDebug(tag: String?, message: String?, throwable: Throwable? = null) {
        with(XLog.tag(tag ?: DEFAULT_TAG)) {
            if (throwable == null) {
                d(message)
            } else {
                d(message, throwable)
            }
        }
    }

    fun logError(tag: String?, message: String?, throwable: Throwable?) {
        with(XLog.tag(tag ?: DEFAULT_TAG)) {
            if (throwable == null) {
                e(message)
            } else {
                e(message, throwable)
            }
        }
    }

    private const val DEFAULT_TAG = "escort_android_log"

    init {
        val logFilePath = FileUtil.logDirPath
        require(File(logFilePath).isDirectory) { "log dir is not a directory" }
        val logConfiguration = LogConfiguration.Builder()
            .logLevel(LogLevel.ALL)
            .tag(DEFAULT_TAG).build()

        val writer = FilePrinter.Builder(logFilePath)
            .fileNameGenerator(object : DateFileNameGenerator() {})
            .backupStrategy(FileSizeBackupStrategy2(10485760L, 100))
            .cleanStrategy(object : FileLastModifiedCleanStrategy(259200000L) {})
            .flattener(ClassicFlattener()).build()
        XLog.init(logConfiguration, writer)
    }
}
