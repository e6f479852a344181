/*
 * Mutable pair of progress done and total, handed to ProgressListener.onProgress and logged
 * through toString; nothing here checks that progress stays within total.
 */
package com.yy.mobile.file;

public class ProgressInfo {

    private long progress;
    private long total;

    public ProgressInfo(long progress, long total){
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "ProgressInfo{" +
                "progress=" + progress +
                ", total=" + total +
                '}';
    }
}
