/*
 * Immutable value for a fetch outcome: an int result code, a uid, a URL and a string map of
 * content details. All four are set once and returned exactly as passed.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ContentFetchResult {
    private final int mResult;
    private final long mUid;
    private final String mUrl;
    /**
     * The map is held by reference rather than copied, and null is stored as null.
     */
    private final Map<String, String> mContentInfo;

    public ContentFetchResult(int result, long uid, String url, Map<String, String> contentInfo) {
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
