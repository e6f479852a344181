package tv.athena.klog.hide.writer

import android.os.Process
import tv.athena.klog.hide.b.LogFileComparator
import tv.athena.klog.hide.impl.LogConfig
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends log lines to "<processTag>_yyyy_MM_dd_HH_mm.txt" in LogConfig.logPath. A file that
 * passes singleLogMaxSize is closed and a new one started; the oldest files go once the
 * directory passes logCacheMaxSize. Nothing is written while no path is set.
 */
object LogWriter {

    private val nameFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.US)
    private val lineFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    private var writer: Writer? = null
    private var current: File? = null
    private var written = 0L

    fun v(tag: String, fileName: String, funcName: String, line: Int, tid: Long, msg: String) =
            write("V", tag, fileName, funcName, line, tid, msg)

    fun d(tag: String, fileName: String, funcName: String, line: Int, tid: Long, msg: String) =
            write("D", tag, fileName, funcName, line, tid, msg)

    fun i(tag: String, fileName: String, funcName: String, line: Int, tid: Long, msg: String) =
            write("I", tag, fileName, funcName, line, tid, msg)

    fun w(tag: String, fileName: String, funcName: String, line: Int, tid: Long, msg: String) =
            write("W", tag, fileName, funcName, line, tid, msg)

    fun e(tag: String, fileName: String, funcName: String, line: Int, tid: Long, msg: String) =
            write("E", tag, fileName, funcName, line, tid, msg)

    @Synchronized
    fun flush() {
        try {
            writer?.flush()
        } catch (e: IOException) {
            close()
        }
    }

    /** Closes the open file, so the next line goes to a file under the current settings. */
    @Synchronized
    fun reopen() {
        close()
    }

    @Synchronized
    private fun write(level: String, tag: String, fileName: String, funcName: String, line: Int,
                      tid: Long, msg: String) {
        val out = open() ?: return
        val where = if (fileName.isEmpty()) "" else "($fileName:$line $funcName) "
        val text = "${lineFormat.format(Date())} ${Process.myPid()}-$tid $level/$tag: $where$msg\n"
        try {
            out.write(text)
            written += text.length
        } catch (e: IOException) {
            close()
        }
    }

    private fun open(): Writer? {
        val path = LogConfig.logPath ?: return null
        if (writer != null && written < LogConfig.singleLogMaxSize) return writer
        close()
        val dir = File(path)
        if (!dir.exists() && !dir.mkdirs()) return null
        trim(dir)
        var file = File(dir, "${LogConfig.processTag}_${nameFormat.format(Date())}.txt")
        if (file == current) {
            // Same minute as the full file: a suffix keeps the stamp for LogFileComparator.
            file = File(dir, "${LogConfig.processTag}_${nameFormat.format(Date())}_${System.currentTimeMillis() % 1000}.txt")
        }
        return try {
            writer = FileWriter(file, true)
            current = file
            written = file.length()
            writer
        } catch (e: IOException) {
            null
        }
    }

    private fun trim(dir: File) {
        val files = dir.listFiles { f -> f.isFile && f.name.startsWith(LogConfig.processTag) } ?: return
        // Newest first: keep files until the cache size is used up, delete the rest.
        var total = 0L
        for (f in files.sortedWith(LogFileComparator())) {
            total += f.length()
            if (total > LogConfig.logCacheMaxSize) f.delete()
        }
    }

    private fun close() {
        try {
            writer?.close()
        } catch (ignored: IOException) {
        }
        writer = null
    }
}
