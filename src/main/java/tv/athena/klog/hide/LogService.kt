package tv.athena.klog.hide

import tv.athena.core.axis.AxisLifecycle
import tv.athena.klog.api.ILogConfig
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.KLog
import tv.athena.klog.hide.b.LogFileComparator
import tv.athena.klog.hide.impl.LogConfig
import tv.athena.klog.hide.impl.LogcatLogger
import tv.athena.klog.hide.writer.LogWriter
import java.io.File

/**
 * The log service behind ILogService: KLog's calls go to LogcatLogger, which prints them and
 * hands them to LogWriter.
 */
class LogService : ILogService, AxisLifecycle {

    override fun init() {
        if (KLog.mLogImpl == null) {
            KLog.mLogImpl = LogcatLogger()
        }
    }

    override fun unInit() {
        LogWriter.flush()
    }

    override fun config(): ILogConfig = LogConfig

    override fun fileLogList(): Array<File> {
        val dir = LogConfig.logPath ?: return emptyArray()
        val files = File(dir).listFiles { f -> f.isFile && f.name.startsWith(LogConfig.processTag) }
                ?: return emptyArray()
        // LogFileComparator puts the newest first; callers expect the newest last.
        return files.sortedWith(LogFileComparator()).reversed().toTypedArray()
    }

    override fun flush() {
        LogWriter.flush()
    }
}
