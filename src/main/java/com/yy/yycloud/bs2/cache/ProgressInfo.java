/*
 * Holds a mutable pair of byte counts for one download. DownloadTask wraps each call in its own
 * synchronized methods, and the protected members limit direct use to this package and subclasses.
 */
package com.yy.yycloud.bs2.cache;

public class ProgressInfo {
    private long progress;
    private long total;

    protected ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    protected long getProgress() {
        return progress;
    }

    protected long getTotal() {
        return total;
    }

    protected void setProgress(long progress) {
        this.progress = progress;
    }

    protected void setTotal(long total) {
        this.total = total;
    }

    /**
     * progress / total, 0 when total is 0
     */
    protected float getPercent() {
        if (total == 0) {
            return 0;
        }
        // The float casts avoid integer division, which would give 0 for any partial download; 250
        // of 1000 gives 0.25, a fraction rather than 25.
        return (float) progress / (float) total;
    }

    @Override
    public String toString() {
        return "ProgressInfo{" +
                "progress=" + progress +
                ", total=" + total +
                '}';
    }
}
