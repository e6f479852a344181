/*
 * Writes formatted log lines to a file picked by a pluggable file strategy, through a pluggable
 * file writer. Each log call formats the message and asks the strategy for the current file. When
 * the strategy returns a different File object, the printer opens a stream on it, hands the stream
 * to the writer and tells the listener the new path. Write and open failures are reported to
 * Android logcat and a remote web log, and an error tracker can make later calls return early. The
 * nested factory builds printers from a fixed strategy, writer and formatter, any of which may be
 * null to get the default.
 */
package com.yy.mobile.util.log.printer;

import com.yy.mobile.util.log.PerfLogReporter;
import com.yy.mobile.util.log.logger.CountdownErrorTracker;
import com.yy.mobile.util.log.logger.ErrorTracker;
import com.yy.mobile.util.log.logger.LogUtils;
import com.yy.mobile.util.log.printer.file.LogFileStrategy;
import com.yy.mobile.util.log.printer.file.SectionFileStrategy;
import com.yy.mobile.util.log.format.LogFormatter;
import com.yy.mobile.util.log.format.LogLineFormatter;
import com.yy.mobile.util.log.file.BaseFileWriter;
import com.yy.mobile.util.log.file.BufferedFileWriter;
import com.yy.mobile.util.log.file.LogFileListener;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public class LocalFilePrinter implements Printer2 {

    private static final String TAG = "LocalFilePrinter";

    /**
     * 文件策略.
     */
    private LogFileStrategy fileStrategy;

    /**
     * 日志文件对象.
     */
    private File currentFile;
    /**
     * 日志格式化.
     */
    private LogFormatter formatter;
    /**
     * 写日志到文件.
     */
    private BaseFileWriter writer;
    /**
     * 文件变化的监听器.
     */
    private LogFileListener listener;

    /**
     * 出现异常时的保护.
     */
    private ErrorTracker logGuard;

    public LocalFilePrinter() {
        this(null, null, null);
    }

    /**
     * Create a new LocalFilePrinter.
     *
     * @param fileStrategy LogFileStrategy
     * @param writer       BaseFileWriter
     * @param formatter    LogFormatter
     */
    private LocalFilePrinter(LogFileStrategy fileStrategy, BaseFileWriter writer, LogFormatter formatter) {
        if (fileStrategy == null) {
            this.fileStrategy = new SectionFileStrategy();
        } else {
            this.fileStrategy = fileStrategy;
        }
        if (writer == null) {
            this.writer = new BufferedFileWriter();
        } else {
            this.writer = writer;
        }
        if (formatter == null) {
            this.formatter = new LogLineFormatter();
        } else {
            this.formatter = formatter;
        }
        // The tracker is always created here rather than injected; updateNewFile activates it when
        // a file cannot be opened.
        this.logGuard = new CountdownErrorTracker();
    }

    @Override
    public void log(String level, final long tid, String processName, String tag, Throwable e, String format, Object... args) {
        // While the tracker reports a warning the line is dropped and only a logcat note is
        // written.
        if (logGuard.errWarning()) { // 出现异常的保护.
            LogDispatcher.log("I/:", TAG, null, "mLogProtection.errWarning()");
            return;
        }

        String message = formatter.log(level, tid, processName, tag, e, format, args); //格式化日志
        // Null or empty formatted output returns before the strategy is asked, so it does not
        // advance the strategy's check countdowns.
        if (message == null || message.length() <= 0) {
            return;
        }

        File nextFile = fileStrategy.getFile(); //获取日志文件
        if (nextFile == null) {
            return;
        }
        // This is a reference comparison: the strategy keeps returning the same File object until
        // it creates one, so a stream is opened only after a rotation, for example a new
        // minute-named file or a file that went missing.
        if (nextFile != currentFile) {
            updateNewFile(nextFile);
            // currentFile is checked again because updateNewFile sets it to null when both open
            // attempts fail.
            if (listener != null && currentFile != null) {
                listener.onLogFileNameChanged(currentFile.getAbsolutePath());
            }
        }
        try {
            writer.writer(message, tid); //写文件
        } catch (IOException error) {
            LogDispatcher.log("E/:", TAG, error, " writer error %s", nextFile.getAbsolutePath());
            PerfLogReporter.webLog("mlog", "写日志失败，再建新文件 " + error.getMessage());
            // Keeping the old reference means the listener is told only if reopening ended on a
            // different file, such as the forced retry file.
            File oldFile = currentFile;
            // Opens a new stream on the file already in use; when currentFile is null the call
            // returns at once and the line stays unwritten.
            updateNewFile(currentFile); //更新打开新文件
            if (listener != null && currentFile != null && oldFile != currentFile) {
                listener.onLogFileNameChanged(currentFile.getAbsolutePath());
            }
        }
    }

    @Override
    public void updatePath(String newLogDir, String newLogName) {
        // An empty directory or name is rejected with an unchecked exception before the strategy
        // sees it.
        if (LogUtils.isEmpty(newLogDir) ||
                LogUtils.isEmpty(newLogName)) { // @todo 合法性检查
            throw new RuntimeException("LocalFilePrinterlogDir and logName must be not empty!");
        }
        fileStrategy.updatePath(newLogDir, newLogName);
    }

    @Override
    public String getCurrentLogFilePath() {
        // Returns an empty string until a file has been opened, and again after both open attempts
        // have failed.
        if (currentFile != null) {
            return currentFile.getAbsolutePath();
        }
        return "";
    }

    @Override
    public void setListener(LogFileListener listener) {
        this.listener = listener;
    }

    @Override
    public void setBuffered(boolean enable) {
        if (writer != null) {
            writer.setBuffered(enable); //调用BufferedFileWriter的设置缓冲bufferedMode
        }
    }

    @Override
    public void flush(boolean fromOffline) {
        if (writer != null) {
            try {
                writer.flush(fromOffline); //调用BufferedFileWriter的flush
            } catch (IOException e) {
                // The failure is also sent through this printer's own log path, so it can reach
                // the same file if writing still works.
                log("E/:", 0, "", TAG, e, " flush error" + (fromOffline ? "true" : "false"));
                PerfLogReporter.webLog("mlog",
                        "flush error " + (fromOffline ? "true" : "false") + " " + e.getMessage());
                LogDispatcher.log("E/:", TAG, e, " flush error" + (fromOffline ? "true" : "false"));
            }
        }
    }

    /**
     * 更新打开新文件.
     *
     * @param newFile File
     */
    private void updateNewFile(File newFile) {
        if (newFile == null) {
            return;
        }
        Writer newWriter = null;
        // The file is created on disk before the writer opens it.
        ensureFileExist(newFile); //确认文件是否打开
        try {
            // Set before opening and cleared on failure, so a null currentFile means there is no
            // usable file.
            currentFile = newFile;
            newWriter = writer.createWrite(currentFile); //创建待写的输出流
        } catch (IOException e) {
            logGuard.active();
            PerfLogReporter.webLog("mlog", "updateNewFile error " + e.getMessage());
            LogDispatcher.log("E/:", TAG, e, " updateNewFile error %s", newFile.getAbsolutePath());
            currentFile = null;
            // The retry asks the strategy to force a new file even when the time-based name has
            // not changed.
            File retryFile = createNewFile();
            if (retryFile != null) {
                try {
                    currentFile = retryFile;
                    newWriter = writer.createWrite(currentFile);
                } catch (IOException e2) {
                    currentFile = null;
                    PerfLogReporter.webLog("mlog", " updateNewFile error retry " + e2.getMessage());
                    LogDispatcher.log("E/:", TAG, e2, " updateNewFile error retry %s", retryFile.getAbsolutePath());
                }
            }
        }
        // The writer's stream is replaced only when an open succeeded; after two failures update
        // is not called.
        if (newWriter != null) {
            writer.update(newWriter);  //修改待写入文件
        }
    }

    /**
     * 判断指定文件是否有存在，若没有则创建文件.
     *
     * @param nextFile File
     */
    private void ensureFileExist(File nextFile) {
        LogUtils.ensureFileExist(nextFile);
    }

    /**
     * 创建新文件.
     *
     * @return File
     */
    private File createNewFile() {
        return fileStrategy.createNewFileForce();
    }

    public static class LocalFilePrinterFactory implements PrinterFactory {

        private LogFileStrategy fileStrategy;
        private BaseFileWriter writer;
        private LogFormatter formatter;

        /**
         * Creates a new LocalFilePrinterFactory.
         *
         * @param fileStrategy LogFileStrategy
         * @param writer       BaseFileWriter
         * @param formatter    LogFormatter
         */
        private LocalFilePrinterFactory(LogFileStrategy fileStrategy, BaseFileWriter writer, LogFormatter formatter) {
            this.fileStrategy = fileStrategy;
            this.writer = writer;
            this.formatter = formatter;
        }

        @Override
        public Printer2 getPrinter() {
            // Null parts fall back to the defaults chosen in the private constructor.
            return new LocalFilePrinter(fileStrategy, writer, formatter);
        }
    }

}
