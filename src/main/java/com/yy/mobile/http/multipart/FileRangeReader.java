/*
 * Reads the byte range [start, end) of a file into a byte array in one call. The constructor
 * checks the range and opens the file twice, as a stream and as a RandomAccessFile. writeTo seeks
 * to start, copies up to length bytes in 2048-byte chunks and logs progress through needProgress.
 * It then closes both handles, so each reader yields its bytes once.
 */
package com.yy.mobile.http.multipart;

import com.yy.mobile.http.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 文件分段读取辅助类
 */
public class FileRangeReader {

    protected static final int BUFFER_SIZE = 2048;
    /**
     * Number of steps the content length is divided into for progress logging.
     */
    protected static final long DEFAULT_STEP = 100L;
    protected final long length;
    protected final RandomAccessFile file;
    protected final FileInputStream fileStream;
    protected final long mStart;
    protected final long mEnd;

    protected long progressCounter;
    protected long progressStep = DEFAULT_STEP;

    public FileRangeReader(File file,
                           long start,
                           long end) throws FileNotFoundException {
        if (start < 0) {
            throw new IllegalArgumentException("Start index could not less than 0");
        }
        if (end <= 0) {
            throw new IllegalArgumentException("End index must be more than 0");
        }
        // Together with the two checks above, this guarantees that length is at least 1.
        if (end <= start) {
            throw new IllegalArgumentException("End index could not less than start");
        }

        this.length = end - start;
        fileStream = new FileInputStream(file);
        // If the RandomAccessFile cannot be opened, the stream that is already open is closed
        // before the exception is rethrown.
        try {
            this.file = new RandomAccessFile(file, "r");
        } catch (FileNotFoundException e) {
            try {
                fileStream.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        mStart = start;
        mEnd = end;
    }


    public long getContentLength() {
        return this.length;
    }

    public byte[] writeTo() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream((int)this.length);
        byte[] buf = new byte[BUFFER_SIZE];
        long contentLength = this.length;
        // The logging threshold is one hundredth of the range. For example, 1,000,000 bytes gives
        // 10,000.
        long progressStep = contentLength / this.progressStep;
        int len;
        long totalLen = 0;
        try {
            if (contentLength < 0) {
                while ((len = fileStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
            }else{
                //buffer和totalLen用来计算进度
                file.seek(mStart);
                while (contentLength>0){
                    // Caps the last read at the bytes still wanted, so nothing past end is copied.
                    int readTemp = (int) Math.min(BUFFER_SIZE,contentLength);
                    if((len=file.read(buf,0,readTemp))==-1){
                        // An early end of file stops the loop, and the returned array is then
                        // shorter than length.
                        break;
                    }
                    outputStream.write(buf, 0, len);
                    contentLength-=len;
                    totalLen += len;
                    long tempTotal = this.length;
                    if (needProgress(len, tempTotal, progressStep)) {
                        if (Logger2.isDebug()) {
                            Logger2.d("RamdomProgressStreamEntity progress=%d,total=%d", totalLen, this.length);
                        }
                    }
                }

            }
            return outputStream.toByteArray();
        } catch (IOException e) {
           Logger2.i("RandomStreamToByte",e);
        } finally {
            file.close();
            fileStream.close();
            outputStream.close();
        }
        return null;
    }

    /**
     * Adds len to a running counter and fires when the counter passes step or one read covers the
     * whole total, then resets the counter. With step 10,000 and 2048-byte reads it fires on every
     * fifth read, at 10,240 bytes.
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
