/*
 * Immutable holder for an int result code, a long uid, a url string and a params map, each fixed
 * at construction and read back through getters.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class UrlParamsResult {
    private final int mResult;
    private final long mUid;
    private final String mUrl;
    /**
     * Holds the caller's map reference unchanged; the final modifier stops reassignment, not
     * changes to the map's entries.
     */
    private final Map<String, String> params;

    public UrlParamsResult(int mResult, long mUid, String mUrl, Map<String, String> params) {
        this.mResult = mResult;
        this.mUid = mUid;
        this.mUrl = mUrl;
        this.params = params;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public String getUrl() {
        return mUrl;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
