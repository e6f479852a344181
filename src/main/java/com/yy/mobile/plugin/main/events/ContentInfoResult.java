/*
 * Holds one content-info response: an int result, the uid and URL it concerns, and a string map of
 * details. Every field is final and exposed only through getters.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class ContentInfoResult {
    private final int mResult;
    private final long mUid;
    private final String mUrl;
    /**
     * The map is the caller's own instance, so any change made after construction is seen by every
     * reader.
     */
    private final Map<String, String> mContentInfo;

    public ContentInfoResult(int result, long uid, String url, Map<String, String> contentInfo) {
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
