package com.yy.mobile.http;

/**
 * Bytes moved so far (progress) out of the expected total; total is -1 when unknown.
 */
public class DownloadProgress {

    public final long progress;
    public final long total;

    public DownloadProgress(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "DownloadProgress{progress=" + progress + ", total=" + total + "}";
    }
}
