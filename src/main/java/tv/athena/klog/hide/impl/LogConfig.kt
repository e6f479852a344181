package tv.athena.klog.hide.impl

import tv.athena.klog.api.ILogConfig
import tv.athena.klog.api.KLog
import tv.athena.klog.api.LogLevel
import tv.athena.klog.hide.writer.LogWriter
import tv.athena.util.AppContext

/**
 * The settings that LogcatLogger and LogWriter read. Setters only record a value; apply() hands
 * the logcat switch to the logger and starts a new file when the path or tag changed.
 */
object LogConfig : ILogConfig {

    var logCacheMaxSize: Long = 100L * 1024 * 1024
        private set
    var singleLogMaxSize: Int = 4 * 1024 * 1024
        private set
    var logLevel: Int = LogLevel.LEVEL_VERBOSE
        private set
    var processTag: String = "logs"
        private set
    var logPath: String? = null
        private set
    var publicKey: String = ""
        private set
    private var logcat: Boolean = AppContext.isLogcatVisible

    override fun logCacheMaxSiz(maxSize: Long): ILogConfig = apply { logCacheMaxSize = maxSize }

    override fun singleLogMaxSize(maxSize: Int): ILogConfig = apply { singleLogMaxSize = maxSize }

    override fun logLevel(level: Int): ILogConfig = apply { logLevel = level }

    override fun processTag(tag: String): ILogConfig = apply { processTag = tag }

    override fun logPath(path: String?): ILogConfig = apply { logPath = path }

    override fun publicKey(key: String): ILogConfig = apply { publicKey = key }

    override fun logcat(visible: Boolean): ILogConfig = apply { logcat = visible }

    override fun apply() {
        AppContext.isLogcatVisible = logcat
        KLog.mLogImpl?.logcatVisible(logcat)
        LogWriter.reopen()
    }
}
