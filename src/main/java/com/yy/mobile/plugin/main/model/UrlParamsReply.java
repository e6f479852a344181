/*
 * Immutable bundle of an int result code, a long uid, a url string and a string-to-string params
 * map, set once in the constructor.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class UrlParamsReply {
    private final int mResult;
    private final long mUid;
    private final String mUrl;
    /**
     * Stored as the same map reference that was passed in, so changes made elsewhere to that map
     * show through getParams.
     */
    private final Map<String, String> params;

    public UrlParamsReply(int mResult, long mUid, String mUrl, Map<String, String> params) {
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
