/*
 * Plain data holder for one confession-wall broadcast, filled field by field and printed for logs.
 */
package com.garvato.core.comfessionwall;

import java.util.HashMap;
import java.util.Map;

/**
 * One confession-wall broadcast: who confesses to whom, in which channel, with which gift, and
 * its status and seconds left.
 */
public class ConfessionWallBean {
    public int status;
    public long mFromUid;
    public String mFromName;
    public String mFromUrl;
    public long mToUid;
    public String mToName;
    public String mToUrl;
    public long mTopCid;
    public long mSubCid;
    public int mGiftId;
    public int mGiftNum;
    public int mGroupNum;
    public int mLeftSec;
    public int mStyle;
    public long now;
    /**
     * Starts as an empty map rather than null, so readers can look up extra keys without a null
     * check.
     */
    public Map<String, String> extData = new HashMap<>();

    @Override
    public String toString() {
        // Leaves out both sides' names and avatar urls; only ids, gift, timing fields and extData
        // are printed.
        return "ConfessionWallBean{status=" + status + ", mFromUid=" + mFromUid + ", mToUid=" + mToUid
                + ", mTopCid=" + mTopCid + ", mSubCid=" + mSubCid + ", mGiftId=" + mGiftId + ", mGiftNum=" + mGiftNum
                + ", mGroupNum=" + mGroupNum + ", mLeftSec=" + mLeftSec + ", mStyle=" + mStyle + ", now=" + now
                + ", extData=" + extData + '}';
    }
}
