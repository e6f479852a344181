/*
 * Immutable result of fetching a URL's content: an int error code, a uid, the URL and a string map
 * of content details.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

/**
 * 获取url网页内容结果
 */
public final class UrlContentResult {
    /** yy uid */
    private final long mUid;

    private final String mUrl;

    /** 错误码 */
    private final int mResult;

    private final Map<String, String> contentInfo;

    /**
     * Parameter order is result, uid, url, contentInfo, which differs from the field declaration
     * order.
     */
    public UrlContentResult(int result, long uid, String url, Map<String, String> contentInfo) {
        mResult = result;
        mUid = uid;
        mUrl = url;
        this.contentInfo = contentInfo;
    }

    /** 错误码 */
    public int getResult() {
        return mResult;
    }

    /** yy uid  */
    public long getUid() {
        return mUid;
    }


    public String getUrl(){return mUrl;}

    public Map<String, String> getContentInfo() {
        return contentInfo;
    }
}
