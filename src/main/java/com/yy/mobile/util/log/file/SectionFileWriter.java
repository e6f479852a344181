/*
 * Collects log text in a StringBuilder and hands it to the wrapped Writer in sections. A section
 * is handed over when more than 4096 chars have gathered or when over two seconds of wall-clock
 * time have passed since the last section, or on every write when buffering is off. flush moves
 * the whole section through BaseFileWriter.writer, so the error tracker and the single retry apply
 * to it. createWrite opens a plain appending FileWriter.
 */
package com.yy.mobile.util.log.file;

import android.util.Log;

import com.yy.mobile.util.log.PerfLogReporter;
import com.yy.mobile.util.log.printer.LogDispatcher;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class SectionFileWriter extends BaseFileWriter {
    private static final int FLUSH_INTERVAL_MS = 2000;
    private static final int BUFFER_SIZE = 4096;
    private long lastFlushTime = -1L;
    private long mCurrentTime = 0L;
    private StringBuilder buffer;

    public SectionFileWriter(Writer writer) {
        super(writer);
        // The initial capacity is 4096 + 1024 = 5120 chars.
        buffer = new StringBuilder(BUFFER_SIZE + 1024);
    }

    public SectionFileWriter() {
        this(null);
    }

    @Override
    public void writer(String msg,long p) throws IOException{
        if(msg == null){
            return;
        }
        // The timestamp argument is ignored; timing always uses the current clock.
        buffer.append(msg);
        flushIfNeed();
    }

    @Override
    public void writer(String msg) throws IOException{
        if(msg == null){
            return;
        }
        buffer.append(msg);
        flushIfNeed();
    }

    @Override
    public void update(Writer writer){
        super.update(writer);
        try {
            flushIfNeed();
        }catch (IOException ex1){
            Log.e("SectionFileWriter"," error ignore: " + ex1.getMessage());
            PerfLogReporter.webLog("mlog", "SectionFileWriter error ignore "+ex1.getMessage());
        }
    }

    @Override
    public Writer createWrite(File file) throws IOException {
        // Append mode keeps existing content when a writer is created for an existing file.
        return new FileWriter(file, true);
    }

    private void flushIfNeed() throws IOException{
        if(!buffered){
            flush();
            return;
        }
        // Example: 4000 buffered chars plus a 200-char message make 4200 > 4096, so the section is
        // written at once and the timer restarts.
        if (buffer.length() > BUFFER_SIZE) {
            lastFlushTime = System.currentTimeMillis();
            flush();
        }else{
            mCurrentTime = System.currentTimeMillis();
            if (lastFlushTime == -1L) {
                lastFlushTime = mCurrentTime;
            }
            if (mCurrentTime - lastFlushTime > FLUSH_INTERVAL_MS) {
                lastFlushTime = mCurrentTime;
                flush();
            }
        }
    }

    @Override
    public void close() throws IOException{
        try{
            super.close();
        }catch (IOException ex){
            throw ex;
        }catch (IllegalStateException ise){
            PerfLogReporter.webLog("mlog", "SectionFileWriter close error "+ise.getMessage());
            LogDispatcher.log ("E/:", "SectionFileWriter", ise, " close error");
        }
    }

    @Override
    public void flush() throws IOException {
        try{
            // -1 is passed as the timestamp. If the write throws, setLength is skipped and the
            // section is kept for the next flush; while the tracker warns, the base writer returns
            // normally and the section is cleared without being written.
            super.writer(buffer.toString(),-1);
            buffer.setLength(0);
        }catch (IOException ie){
            PerfLogReporter.webLog("mlog", "SectionFileWriter flush() " + ie.getMessage());
            throw ie;
        }
    }
}
