/*
 * Carries an int result, a uid and a map from Uint32 keys to Uint32 values, all final and returned
 * as given.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class RoomUserMapResult {
    private final int mResult;
    private final long mUid;
    /**
     * The map is kept by reference, not copied.
     */
    private final Map<Uint32, Uint32> userMap;

    public RoomUserMapResult(int mResult, long mUid, Map<Uint32, Uint32> userMap) {
        this.mResult = mResult;
        this.mUid = mUid;
        this.userMap = userMap;
    }

    public int getResult() { return mResult; }
    public long getUid() { return mUid; }
    public Map<Uint32, Uint32> getUserMap() { return userMap; }
}
