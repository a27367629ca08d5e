package app.valnora

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Logs information to the Android system log. Log level is set to only display error messages
 * by default.
 *
 * The log level is a static object used by all streams.
 *
 */
open class Logger {
    /**
     * A higher value means more severe. Messages at the configured level's value or above reach
     * logcat.
     */
    enum class LogLevel(val value: Int) {
        SILENT(6),
        ERROR(5),
        WARNING(4),
        NOTICE(3),
        DEBUG(2),
        VERBOSE(1);

        fun includes(lev: LogLevel): Boolean {
            // x.includes(y) is true when y is no more severe than x. Example:
            // ERROR.includes(DEBUG) is true.
            return lev.value <= value
        }
    }

    interface LogWriter {
        fun write(message: String, level: LogLevel)
    }

    companion object {
        private val TAG = "Valnora"

        /**
         * Null counts as no listeners.
         */
        private var listeners: MutableList<LogWriter>? = null

        /**
         * Gets log level.
         *
         * The highest log level is VERBOSE. The list of levels, in order, is:
         *
         * 1. VERBOSE
         * 2. DEBUG
         * 3. NOTICE
         * 4. WARNING
         * 5. ERROR
         * 6. SILENT
         */
        @JvmStatic
        var level: LogLevel = LogLevel.ERROR

        //region Logging methods
        /**
         * Logs message at debug level.
         *
         * @param message Debug information.
         */
        @JvmStatic
        fun debug(message: String) {
            this.log(LogLevel.DEBUG, message)
        }

        /**
         * Logs an exception message at error level.
         *
         * @param ex Exception.
         */
        @JvmStatic
        fun logException(ex: Exception) {
            // The stack trace is built only if it can be printed or a listener exists. A null list
            // gives -1, so only a non-empty list counts.
            if (level.value <= LogLevel.ERROR.value || listeners?.size ?: -1 > 0) {
                val w = StringWriter()
                ex.printStackTrace(PrintWriter(w))
                val exception = w.toString()
                this.log(LogLevel.ERROR, exception)
            }
        }

        /**
         * Logs message at error level.
         *
         * @param message Error information.
         */
        @JvmStatic
        fun error(message: String) {
            this.log(LogLevel.ERROR, message)
        }

        /**
         * Logs message at notice level.
         *
         * @param message Notice information.
         */
        @JvmStatic
        fun notice(message: String) {
            this.log(LogLevel.NOTICE, message)
        }

        /**
         * Logs message at verbose level.
         *
         * @param message Verbose information.
         */
        @JvmStatic
        fun verbose(message: String) {
            this.log(LogLevel.VERBOSE, message)
        }

        /**
         * Logs message at warning level.
         *
         * @param message Warning information.
         */
        @JvmStatic
        fun warning(message: String) {
            this.log(LogLevel.WARNING, message)
        }
        //endregion

        fun log(logLevel: LogLevel, message: String) {
            // Listeners get every message regardless of level, before filtering.
            listeners?.let {
                for (listener in it) {
                    listener.write(message, logLevel)
                }
            }
            // With level SILENT (6), nothing reaches logcat. SILENT messages fall to the else
            // branch and are never printed.
            if (level.value <= logLevel.value) {
                when (logLevel) {
                    LogLevel.NOTICE -> Log.i(TAG, message)
                    LogLevel.WARNING -> Log.w(TAG, message)
                    LogLevel.ERROR -> Log.e(TAG, message)
                    LogLevel.DEBUG -> Log.d(TAG, message)
                    LogLevel.VERBOSE -> Log.v(TAG, message)
                    else -> {}
                }
            }
        }
    }

}
