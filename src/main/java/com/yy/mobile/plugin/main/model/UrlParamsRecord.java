/*
 * Immutable grouping of an int result code, a long uid, a url string and a params map, each
 * assigned once and returned unchanged.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class UrlParamsRecord {
    private final int mResult;
    private final long mUid;
    private final String mUrl;
    /**
     * Only the reference is final; the caller's map is stored as given, so its entries may still
     * change through other holders.
     */
    private final Map<String, String> params;

    public UrlParamsRecord(int mResult, long mUid, String mUrl, Map<String, String> params) {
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
