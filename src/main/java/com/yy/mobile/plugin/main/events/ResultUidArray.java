/*
 * Immutable value holding an int result, a long uid and an org.json JSONArray.
 */
package com.yy.mobile.plugin.main.events;

import org.json.JSONArray;

public final class ResultUidArray {
    private final int mResult;
    private final long mUid;
    /**
     * Kept by reference, so the array remains mutable after construction.
     */
    private final JSONArray data;

    public ResultUidArray(int result, long uid, JSONArray data) {
        this.mResult = result;
        this.mUid = uid;
        this.data = data;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public JSONArray getData() {
        return data;
    }
}
