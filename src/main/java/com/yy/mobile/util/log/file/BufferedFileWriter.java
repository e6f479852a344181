/*
 * Batches many small log writes and syncs them to disk at most about every two seconds, unless
 * buffering is turned off. createWrite stacks a 4096-char BufferingWriter on a SyncOutputWriter
 * over an appending FileOutputStream, so a base-class flush empties the char buffer, flushes the
 * encoder and then syncs the file descriptor. After each write, and after update swaps the stream,
 * flushIfNeed uses the log timestamp to decide whether to flush. Switching buffering off arms a
 * forced sync that the next write performs once.
 */
package com.yy.mobile.util.log.file;

import android.util.Log;

import com.yy.mobile.util.log.PerfLogReporter;
import com.yy.mobile.util.log.printer.LogDispatcher;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * For many tiny log writers in a short time, we should Flush only once in several seconds.
 */
public class BufferedFileWriter extends BaseFileWriter {
    private static final int FLUSH_INTERVAL_MS = 2000;
    private static final int BUFFER_SIZE = 4096;
    /**
     * -1 means no flush time has been recorded yet; the first timed check uses it to start the
     * interval instead of flushing.
     */
    private long lastFlushTime = -1L;
    private long mCurrentTime = 0L;
    /**
     * Set by setBuffered(false) and cleared by flushIfNeed once the forced flush has run; it is
     * volatile like buffered.
     */
    private volatile boolean pendingForceFlush = false;

    public BufferedFileWriter(Writer writer) {
        super(writer);
    }

    public BufferedFileWriter() {
        this(null);
    }

    @Override
    public void writer(String msg,long timestamp) throws IOException{
        if(msg == null){
            return;
        }
        super.writer(msg,timestamp);
        // The caller's timestamp drives the two-second interval; a negative one makes flushIfNeed
        // fall back to the current clock.
        flushIfNeed(timestamp);
    }


    @Override
    public void writer(String msg) throws IOException{
        if(msg == null){
            return;
        }
        super.writer(msg);
        flushIfNeed(System.currentTimeMillis());
    }

    @Override
    public void update(Writer writer){
        super.update(writer);
        try {
            // Gives a new stream the same timed flush check as a write, using the current clock; a
            // failure is logged and ignored, so update itself never throws.
            flushIfNeed(System.currentTimeMillis());
        }catch (IOException ex){
            Log.e("BufferedFileWriter"," error ignore: " + ex.getMessage());
            PerfLogReporter.webLog("mlog", "error ignore: " + ex.getMessage());
        }
    }

    /**
     * 以追加模式创建带缓冲的输出流，创建失败时关闭底层流
     */
    @Override
    public Writer createWrite(File file) throws IOException {
        // Append mode keeps earlier log content; if wrapping fails, the file stream is closed and
        // the error is rethrown as an IOException.
        SyncOutputWriter writer = new SyncOutputWriter(new FileOutputStream(file,true));
        try {
            return new BufferingWriter(writer,BUFFER_SIZE,null);
        }catch (Exception ex){
            writer.close();
            PerfLogReporter.webLog("mlog", "createWrite error "+ex.getMessage());
            throw new IOException("createWrite error");
        }
    }

    private void flushIfNeed(long timestamp) throws IOException {
        // Unbuffered mode flushes on every call. After setBuffered(false), the first call also
        // runs flush(true) once, and that call does not consult the error tracker.
        if (!buffered){
            flush();
            if(pendingForceFlush){
                flush(true);
                pendingForceFlush = false;
            }
            return;
        }
        mCurrentTime = (timestamp<0)?System.currentTimeMillis():timestamp;
        if (lastFlushTime == -1L) {
            lastFlushTime = mCurrentTime;
        }
        // in case mCurrentTime - lastFlushTime < 0 happen which will make flush() not work
        if (mCurrentTime - lastFlushTime > FLUSH_INTERVAL_MS || (mCurrentTime - lastFlushTime) < 0) {
            // Example: a first call at 1000 only records 1000; a call at 2500 does nothing; a call
            // at 3001, which is 2001 ms later, flushes and restarts the interval from 3001.
            lastFlushTime = mCurrentTime;
            flush();
        }
    }

    @Override
    public void setBuffered(boolean buffered) {
        super.setBuffered(buffered);
        if(buffered == false){
            // Only the switch to unbuffered arms the forced flush; turning buffering back on
            // leaves any pending flag as it is.
            pendingForceFlush = true;
        }
    }

    @Override
    public void flush() throws IOException {
        super.flush();
    }

    @Override
    public void flush(boolean indeed) throws IOException {
        if(indeed){
            // Only a BufferingWriter, as built by createWrite, offers the forced sync; with any
            // other Writer, flush(true) does nothing.
            if(fileWriter instanceof BufferingWriter){
                ((BufferingWriter)fileWriter).flushFroce();
            }
        }else{
            flush();
        }
    }

    /**
     * 每次flush都会同步到磁盘，为的就是打印日志是最新的。
     */
    public class SyncOutputWriter extends OutputStreamWriter {

        /**
         * Kept so that flush can reach the file descriptor, which OutputStreamWriter does not
         * expose.
         */
        private FileOutputStream fileStream;

        public SyncOutputWriter(FileOutputStream out) throws IOException {
            super(out);
            fileStream = out;
        }

        @Override
        public void flush() throws IOException {
            super.flush();
            if (fileStream != null) {
                FileDescriptor fd = fileStream.getFD();
                if (fd != null) {
                    // fd.sync asks the OS to push written bytes to the storage device, so every
                    // flush also costs a disk sync.
                    fd.sync();
                }
            }
        }

        /**
         * Runs the same steps as flush and is reached through BufferingWriter.flushFroce.
         */
        public void flushForce() throws IOException {
            super.flush();
            if (fileStream != null) {
                FileDescriptor fd = fileStream.getFD();
                if (fd != null) {
                    fd.sync();
                }
            }
        }

        @Override
        public void close() throws IOException {
            // An IllegalStateException from closing is logged and not thrown, while an IOException
            // is reported and rethrown.
            try{
                super.close();
            }catch (IOException ex){
                PerfLogReporter.webLog("mlog", "createWrite error "+ex.getMessage());
                throw ex;
            }catch (IllegalStateException ise){
                PerfLogReporter.webLog("mlog", "MyFileWriter close error "+ise.getMessage());
                LogDispatcher.log ("E/:", "MyFileWriter", ise, " close error");
            }
        }
    }

    /**
     * imitates java.io.BufferedWriter
     */
    private static class BufferingWriter extends Writer {
        interface FlushListener{
            void onFlushed();
        }

        private static int DEFAULT_BUFFER_SIZE = 4096;
        private SyncOutputWriter target;
        private char buffer[];
        /**
         * Number of chars currently held in buffer, kept between 0 and bufferSize.
         */
        private int position;
        private int bufferSize;

        public void flushFroce() throws IOException {
            // The chars still held in buffer are not written first; flushIfNeed calls flush()
            // beforehand, so they have already reached the target.
            target.flushForce();
        }

        public BufferingWriter(SyncOutputWriter writer) {
            this(writer, DEFAULT_BUFFER_SIZE,null);
        }

        public BufferingWriter(SyncOutputWriter writer, int bufferSize, FlushListener listener) {
            if (bufferSize <= 0) {
                throw new IllegalArgumentException("Buffer size <= 0");
            }
            this.target = writer;
            buffer = new char[bufferSize];
            this.bufferSize = bufferSize;
            position = 0;
        }

        void flushBuffer() throws IOException {
            if (position == 0) {
                return;
            }
            // Writes only the filled prefix and rewinds position; the target is not flushed here.
            target.write(buffer, 0, position);
            position = 0;
        }

        @Override
        public void write(int oneChar) throws IOException {
            // A full buffer is emptied lazily, when the next char arrives, not right after it
            // fills.
            if (position >= bufferSize) {
                flushBuffer();
            }
            buffer[position++] = (char) oneChar;
        }

        @Override
        public void write(char[] buf, int offset, int count) throws IOException {
            //avoid int overflow
            if (offset < 0 || offset > buf.length || count < 0 || offset + count > buf.length || offset + count < 0) {
                throw new IndexOutOfBoundsException();
            }
            if (count == 0) {
                return;
            }
            // Example with bufferSize 4096: a 5000-char write first empties the buffer, which
            // keeps the order of output, then goes straight to the target.
            if (count >= bufferSize) {
                /* If the request length exceeds the size of the output buffer, flush the buffer and then write the data directly.
				 * In this way buffered streams will cascade harmlessly.
				 */
                flushBuffer();
                target.write(buf, offset, count);
                return;
            }
            int newOffset = offset;
            int end = offset + count;
            while (newOffset < end) {
                // Example: with position at 4000 and 200 chars to copy, the first 96 chars fill
                // the buffer and flush it, then the remaining 104 are copied.
                int diff = min(bufferSize - position, end - newOffset);
                System.arraycopy(buf, newOffset, buffer, position, diff);
                newOffset += diff;
                position += diff;
                if (position >= bufferSize) {
                    flushBuffer();
                }
            }
        }

        @Override
        public void write(String str, int offset, int count) throws IOException {
            int newOffset = offset;
            int end = count + offset;
            while (newOffset < end) {
                int diff = min(bufferSize - position, end - newOffset);
                // Uses the same chunking as the char-array write, but even requests larger than
                // the buffer pass through it in chunks.
                str.getChars(newOffset, newOffset + diff, buffer, position);
                newOffset += diff;
                position += diff;
                if (position >= bufferSize) {
                    flushBuffer();
                }
            }
        }

        public void newLine() throws IOException {
            write('\n');
        }

        @Override
        public void flush() throws IOException {
            // Empties the buffer before flushing the target, so the sync covers every char written
            // so far.
            flushBuffer();
            target.flush();
        }

        @Override
        public void close() throws IOException {
            if (target == null){
                return;
            }
            try {
                flushBuffer();
            } finally {
                target.close();
                target = null;
                buffer = null;
            }
        }

        private int min(int a, int b) {
            if (a < b) {
                return a;
            }
            return b;
        }
    }
}
