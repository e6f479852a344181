/*
 * Holds an int result code, a url and its own copy of a string map.
 */
package com.yy.mobile.plugin.main.model;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class UrlExtendResult {
    private final int mResult;
    private final String mUrl;
    private Map<String, String> extendInfo;

    public UrlExtendResult(int result, String url, @NonNull Map<String, String> extendInfo) {
        this.mResult = result;
        this.mUrl = url;
        // Copying into a new HashMap detaches this object from the caller's map; a null map throws
        // NullPointerException here.
        this.extendInfo = new HashMap<>(extendInfo);
    }

    public int getResult() {
        return mResult;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the internal copy itself, not a fresh one.
     */
    @NonNull
    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
