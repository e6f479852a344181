/*
 * Captures a content load outcome as four final values: an int result, a uid, a URL and a string
 * map of details. It has the same shape as the fetch and info results but is a distinct type.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ContentLoadResult {
    private final int mResult;
    private final long mUid;
    private final String mUrl;
    /**
     * The map is stored by reference, so it may be null or be changed later by its creator.
     */
    private final Map<String, String> mContentInfo;

    public ContentLoadResult(int result, long uid, String url, Map<String, String> contentInfo) {
        this.mResult = result;
        this.mUid = uid;
        this.mUrl = url;
        this.mContentInfo = contentInfo;
    }

    public int getResult() {
        return this.mResult;
    }

    public long getUid() {
        return this.mUid;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public Map<String, String> getContentInfo() {
        return this.mContentInfo;
    }
}
