package tv.athena.klog.api

import java.io.File

interface ILogService {

    fun config(): ILogConfig

    /**
     * The log files written so far, oldest first.
     */
    fun fileLogList(): Array<File>

    fun flush()
}
