/*
 * Holds a top and sub channel id that cannot change after construction.
 */
package com.garvato.core.basechannel.data;

public final class SidPair {
    public final long subSid;
    public final long topSid;

    /**
     * The first argument becomes topSid and the second subSid; new SidPair(10, 20) gives topSid 10
     * and subSid 20.
     */
    public SidPair(long sid, long mCurAcid) {
        subSid = mCurAcid;
        topSid = sid;
    }
}
