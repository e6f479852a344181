/*
 * Pairs a fixed anchor uid with a pts value that can be replaced later; only setPts masks it.
 */
package com.garvato.core.media.anchor;

public class AnchorPts {

    private final long mAnchorUid;
    private long mPts;

    public AnchorPts(long uid, long pts) {
        this.mAnchorUid = uid;
        this.mPts = pts;
    }

    // keeps only the lower 32 bits
    public void setPts(long pts) {
        // For example, 0x1_0000_0005 becomes 5; the constructor stores its pts unmasked.
        mPts = (((long)(pts << 32)) >>> 32);
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public long getPts() {
        return mPts;
    }

}
