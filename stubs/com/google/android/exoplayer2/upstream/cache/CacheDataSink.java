// Stand-in for ExoPlayer 2.10/2.11 (com.google.android.exoplayer2): writes data into a cache, in files of at most maxCacheFileSize bytes.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CacheDataSink implements DataSink {
    private final Cache cache;
    private final long maxCacheFileSize;
    private DataSpec dataSpec;
    private String key;
    private File file;
    private OutputStream out;
    private long filePosition;
    private long written;

    public CacheDataSink(Cache cache, long maxCacheFileSize) {
        this.cache = cache;
        this.maxCacheFileSize = maxCacheFileSize;
    }

    @Override
    public void open(DataSpec dataSpec) throws IOException {
        // Unlike ExoPlayer's CacheDataSink, open here caches even requests flagged not to be
        // cached when their length is unset, and IOExceptions are not wrapped in
        // CacheDataSinkException.
        this.dataSpec = dataSpec;
        this.key = dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
        written = 0;
        openNextFile();
    }

    private void openNextFile() throws IOException {
        filePosition = dataSpec.absoluteStreamPosition + written;
        file = cache.startFile(key, filePosition, maxCacheFileSize);
        out = new FileOutputStream(file);
    }

    private void closeFile() throws IOException {
        if (out == null) {
            return;
        }
        out.close();
        out = null;
        cache.commitFile(file, file.length());
        file = null;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        int done = 0;
        while (done < length) {
            long inFile = dataSpec.absoluteStreamPosition + written - filePosition;
            if (inFile >= maxCacheFileSize) {
                closeFile();
                openNextFile();
                inFile = 0;
            }
            int n = (int) Math.min(length - done, maxCacheFileSize - inFile);
            out.write(buffer, offset + done, n);
            done += n;
            written += n;
        }
    }

    @Override
    public void close() throws IOException {
        if (dataSpec != null) {
            closeFile();
            dataSpec = null;
        }
    }
}
