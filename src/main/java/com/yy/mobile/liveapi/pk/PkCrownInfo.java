/*
 * Plain data holder for a PK crown round: the channel ids of both sides, state, counts, scores,
 * and a string map of extra fields.
 */
package com.yy.mobile.liveapi.pk;

import java.util.HashMap;
import java.util.Map;

// PK皇冠信息
public class PkCrownInfo {
    public long topCid;
    public long subCid;
    public int mState;
    public int frozenSec;
    public int leftNum;
    public int rightNum;
    public int leftScore;
    public int rightScore;
    public int crownGiftNum;
    public int crownEf;
    public int winNum;
    public Map<String, String> extendInfo = new HashMap<>();
    public long crownTopCid;
    public long crownSubCid;
    public long sideTopCid;
    public long sideSubCid;

    @Override
    public String toString() {
        // Prints only five fields, labelling leftNum and rightNum as lgnum and rgnum, with no
        // separators between entries.
        String str = "PkCrownInfo(" +
                "mState = " + mState +
                "frozenSec = " + frozenSec +
                "lgnum = " + leftNum +
                "rgnum = " + rightNum +
                "crownEf = " + crownEf +
                ")";
        return str;
    }
}
