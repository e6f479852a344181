/*
 * Reports a result code for two uids, three separate int counts and a map from int keys to int
 * counts.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class UserCountEvent {
    public final int mResult;
    public final long mUid;
    public final long secondUid;
    public final int countA;
    public final int countB;
    public final int countC;
    public final Map<Integer, Integer> counts;

    /**
     * count1, count2 and count3 land in countA, countB and countC. For example, arguments 5, 7, 9
     * give countA 5, countB 7 and countC 9. The counts map is kept by reference.
     */
    public UserCountEvent(int aResult, long uid, long secondUid, int count1, int count2,
            int count3, Map<Integer, Integer> counts) {
        mResult = aResult;
        mUid = uid;
        this.secondUid = secondUid;
        countA = count1;
        countB = count2;
        countC = count3;
        this.counts = counts;
    }
}
