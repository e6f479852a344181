/*
 * Streams the byte range [start, end) of a file to an OutputStream and reports progress to a
 * ProgressListener2. writeTo borrows a pooled 2048-byte buffer, seeks the RandomAccessFile to
 * start and copies exactly length bytes. It calls pushProgress whenever needProgress passes its
 * threshold. Whatever happens, the buffer goes back to the pool and the file is closed. The
 * wrapped input stream is read only when length is negative and is closed by consumeContent. The
 * consumed flag marks the entity as used once writeTo completes or consumeContent runs.
 */
package com.yy.mobile.http.multipart;

import com.yy.mobile.http.ByteArrayPool;
import com.yy.mobile.http.Logger2;
import com.yy.mobile.http.ProgressListener2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Entity类，封装文件资源文件转换以及进度计算等
 */
public class RandomProgressFileEntity {

    protected static final int BUFFER_SIZE = 2048;
    /**
     * Number of steps the content length is divided into for
     * {@link ProgressListener2#pushProgress(long, long)} reports.
     */
    protected static final long DEFAULT_STEP = 100L;

    protected final InputStream inputStream;
    protected ProgressListener2 listener;
    protected final long length;
    protected final RandomAccessFile file;
    protected final long mStart;
    protected final long mEnd;

    protected boolean consumed = false;

    protected long progressCounter;
    protected long progressStep = DEFAULT_STEP;

    /**
     * Covers the byte range [start, end) of the file. It requires start >= 0 and end > start, e.g.
     * start 1000 and end 5096 give length 4096. The file is opened in "r" mode and fails with
     * FileNotFoundException if it cannot be opened.
     */
    public RandomProgressFileEntity(InputStream inputStream,
                                    ProgressListener2 listener,
                                    File file,
                                    long start,
                                    long end) throws FileNotFoundException {
        if (inputStream == null) {
            throw new IllegalArgumentException("Source input stream may not be null");
        }

        this.inputStream = inputStream;

        if (start < 0) {
            throw new IllegalArgumentException("Start index could not less than 0");
        }
        if (end <= 0) {
            throw new IllegalArgumentException("End index must be more than 0");
        }
        if (end <= start) {
            throw new IllegalArgumentException("End index could not less than start");
        }

        this.length = end - start;
        this.listener = listener;
        this.file = new RandomAccessFile(file, "r");
        mStart = start;
        mEnd = end;
    }


    /**
     * Not repeatable, because writeTo closes the RandomAccessFile when it ends.
     */
    public boolean isRepeatable() {
        return false;
    }

    public long getContentLength() {
        return this.length;
    }

    public InputStream getContent() throws IOException {
        return this.inputStream;
    }

    public void writeTo(final OutputStream outstream) throws IOException {
        if (outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        InputStream inputStream = this.inputStream;
        ByteArrayPool byteArrayPool = com.yy.mobile.http.pool.ByteArrayPoolHolder.getByteArrayPool();
        byte[] buf = byteArrayPool.getBuf(BUFFER_SIZE);
        if (Logger2.isDebug()) {
            Logger2.d("RandomProgressStreamEntity get buffer from pool");
        }
        long contentLength = this.length;
        // The threshold in bytes is length divided by 100. For example, 4096 gives 40, so each
        // full 2048-byte read reports progress.
        long progressStep = contentLength / this.progressStep;
        int len;
        long totalLen = 0;
        try {
            if (contentLength < 0) {
                while ((len = inputStream.read(buf)) != -1) {
                    outstream.write(buf, 0, len);
                }
            }else{
                //buffer和totalLen用来计算进度
                file.seek(mStart);
                while (contentLength>0){
                    // The last read asks only for the bytes still owed, so nothing beyond end is
                    // sent.
                    int readTemp = (int) Math.min(BUFFER_SIZE,contentLength);
                    // Hitting end of file early fails, since fewer than length bytes would be
                    // written.
                    if((len=file.read(buf,0,readTemp))==-1){
                        throw new IOException("File ended before the requested range");
                    }
                    outstream.write(buf, 0, len);
                    contentLength-=len;
                    totalLen += len;
                    long tempTotal = this.length;
                    if (needProgress(len, tempTotal, progressStep)) {
                        if (Logger2.isDebug()) {
                            Logger2.d("RamdomProgressStreamEntity progress=%d,total=%d", totalLen, this.length);
                        }
                        // Receives the bytes written so far and the range length, for example 2048
                        // of 4096 and then 4096 of 4096.
                        listener.pushProgress(totalLen, this.length);
                    }
                }

            }
        } catch (IOException e) {
            // Rethrows the exception unchanged. The finally block still returns the buffer and
            // closes the file.
            throw e;
        } finally {
            // The pooled buffer must not be used after this point, since the pool may hand it out
            // again.
            byteArrayPool.returnBuf(buf);
            file.close();
            if (Logger2.isDebug()) {
                Logger2.d("RandomProgressStreamEntity return buffer to pool");
            }
        }
        // Mark the content as consumed
        consumed = true;
    }

    /**
     * True until writeTo completes without error or consumeContent is called. A failed write
     * leaves it true.
     */
    public boolean isStreaming() {
        return !consumed;
    }

    public void consumeContent() throws IOException {
        consumed = true;
        // Close the input stream to indicate completion
        InputStream inputStream = this.inputStream;
        // Closes the source stream and the RandomAccessFile.
        inputStream.close();
        file.close();
    }

    /**
     * Uses the same counting rule as in FileRangeReader. The counter collects read sizes and fires
     * once it exceeds step or a single read spans the whole total, then it resets.
     */
    public boolean needProgress(long len, long total, long step) {
        progressCounter += len;

        if (progressCounter > step || len >= total) {
            progressCounter = 0;
            return true;
        }

        return false;
    }
}
