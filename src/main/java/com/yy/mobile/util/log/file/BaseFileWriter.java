/*
 * Wraps a Writer so that log text and flushes go through an ErrorTracker. Once the tracker reports
 * errWarning, writes and flushes are skipped and only a warning is dispatched. Each write or flush
 * that throws IOException activates the tracker, is reported through PerfLogReporter and is
 * retried once; a second failure reaches the caller. update closes the current Writer and swaps in
 * a new one. Subclasses supply createWrite to build the Writer for a file and override writer,
 * flush and update to add their own flushing policy, which reads the buffered flag.
 */
package com.yy.mobile.util.log.file;

import com.yy.mobile.util.log.logger.CountdownErrorTracker;
import com.yy.mobile.util.log.logger.ErrorTracker;
import com.yy.mobile.util.log.PerfLogReporter;
import com.yy.mobile.util.log.printer.LogDispatcher;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

/**
 * 抽象类，在此类中处理写入时产生的IOException
 * 并进行相关异常的监控，在监控到异常较多的时候，会跳过写入
 */
public abstract class BaseFileWriter {
    private static final String TAG = "AbstractFileWriter";
    protected Writer fileWriter;                    // 输出流
    /**
     * Subclasses read this to choose between timed and immediate flushing; it is volatile so a
     * change made by setBuffered is visible to the thread that writes.
     */
    protected volatile boolean buffered = true;     // 缓存的标志

    // 当前Logger的错误监控者
    protected ErrorTracker errorMonitor;

    public BaseFileWriter(Writer writer) {
        fileWriter = writer;
        // Each writer gets its own tracker instance, so failures counted by one writer do not skip
        // writes on another.
        errorMonitor = new CountdownErrorTracker();
    }

    public BaseFileWriter() {
        // With no Writer, writes and flushes return without effect until update supplies one.
        this(null);
    }

    /**
     * 写入日志，出现异常时记录并重试一次
     * @param msg
     * @throws IOException
     */
    public void writer(String msg, long timestamp) throws IOException {
        // This check runs before the null checks, so while the tracker warns even valid messages
        // are dropped and only echoed to the dispatcher.
        if (errorMonitor.errWarning()) {
            LogDispatcher.log ("W/:", TAG, null, "errWarning mFileWriter.write(msg,long) " + msg);
            return;
        }

        if(msg == null || fileWriter == null){
            return;
        }

        try {
            fileWriter.write(msg);
        }catch (IOException ex){
            errorMonitor.active();
            PerfLogReporter.webLog("mlog", "mFileWriter.write(msg,long) "+ex.getMessage());
            // The write is retried once; if the retry also throws, the IOException reaches the
            // caller without activating the tracker a second time.
            fileWriter.write(msg);
        }
    }

    public void writer(String msg) throws IOException {
        if (errorMonitor.errWarning()) {
            LogDispatcher.log ("W/:", TAG, null, "errWarning mFileWriter.write(msg) " + msg);
            return;
        }

        if(msg == null || fileWriter == null){
            return;
        }

        try {
            fileWriter.write(msg);
        } catch (IOException ex){
            errorMonitor.active();
            PerfLogReporter.webLog("mlog", "mFileWriter.write(msg) "+ex.getMessage());
            fileWriter.write(msg);
        }
    }

    public void flush() throws IOException {
        if (errorMonitor.errWarning()) {
            LogDispatcher.log ("W/:", TAG, null, "errWarning mFileWriter.flush");
            return;
        }

        if(fileWriter == null){
            return;
        }

        try {
            fileWriter.flush();
        }catch (IOException ex){
            errorMonitor.active();
            PerfLogReporter.webLog("mlog", "mFileWriter.flush error "+ex.getMessage());
            fileWriter.flush();
        }
    }

    /**
     * 先 flush 再 close
     * @throws IOException
     */
    public void close() throws IOException{
        // Unlike write and flush, close does not consult the tracker, so a warning state never
        // keeps the stream open.
        if(fileWriter == null){
            return;
        }
        try {
            fileWriter.flush();
            fileWriter.close();
        }catch (IOException ex){
            PerfLogReporter.webLog("mlog", "mFileWriter.flush() mFileWriter.close() "+ex.getMessage());
            // Close is tried again even when the flush failed, so the stream is still released; an
            // error from this second close propagates.
            fileWriter.close();
        }
    }


    public void update(Writer writer){
        if (writer == null){
            return;
        }
        // update之前先把之前的文件流关闭，防止不必要的资源浪费。
        if (fileWriter != null){
            try{
                // An error closing the old Writer is logged and swallowed, so the swap below
                // always happens.
                close();
            }catch (IOException ex){
                LogDispatcher.log ("E/:", TAG, ex, " close error");
                PerfLogReporter.webLog("mlog", "AbstractFileWriter close error "+ex.getMessage());
            }
        }
        fileWriter = writer;
    }

    /**
     * 如果未来子类需要flush(boolean)方法则重写方法
     * @param indeed
     * @throws IOException
     */
    public void flush(boolean indeed) throws IOException{
    }

    /**
     * 创建对应的输出流
     * @param file File
     * @return 输出流
     * @throws IOException
     */
    public abstract Writer createWrite(File file) throws IOException;

    public void setBuffered(boolean buffered) {
        this.buffered = buffered;
    }

}
