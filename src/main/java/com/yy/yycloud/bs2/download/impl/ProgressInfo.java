/*
 * Keeps a transfer's byte count and its total, and derives the completed fraction from them.
 */
package com.yy.yycloud.bs2.download.impl;

/**
 * Holds the transferred and total byte counts of a transfer.
 */
public class ProgressInfo{
    private long progress;
    private long total;

    /**
     * Protected, so only this package and subclasses create one.
     */
    protected ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    protected long getProgress(){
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

    protected float getPercent(){
        // Guards the division: with a zero total, float division would give NaN or infinity
        // instead of 0.
        if(total==0){
            return 0;
        }
        // A fraction, not a percentage: 512 of 2048 bytes gives 0.25.
        return (float)progress/total;
    }

    @Override
    public String toString() {
        return "ProgressInfo{" +
                "progress=" + progress +
                ", total=" + total +
                '}';
    }
}
