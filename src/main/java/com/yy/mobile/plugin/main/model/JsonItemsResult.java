/*
 * Pairs an int result code and a long uid with an org.json JSONArray of items.
 */
package com.yy.mobile.plugin.main.model;

import org.json.JSONArray;

public final class JsonItemsResult {
    private final int mResult;
    private final long mUid;
    private final JSONArray items;

    public JsonItemsResult(int result, long uid, JSONArray items) {
        this.mResult = result;
        this.mUid = uid;
        // The JSONArray is kept by reference, so edits made to it after construction show here.
        this.items = items;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public JSONArray getItems() {
        return items;
    }
}
