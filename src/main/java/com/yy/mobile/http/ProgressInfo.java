/*
 * Mutable pair of a progress count and its total, both longs. Nothing checks that progress stays
 * within total, and no ratio is computed. toString gives, for example, ProgressInfo{progress=50,
 * total=200}.
 */
package com.yy.mobile.http;

public class ProgressInfo {
    private long progress;
    private long total;

    public ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return this.progress;
    }

    public long getTotal() {
        return this.total;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "ProgressInfo{progress=" + this.progress + ", total=" + this.total + "}";
    }
}
