/*
 * Holds an int result, a URL string and a string map that is copied when the object is built.
 */
package com.yy.mobile.plugin.main.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class ExtendResult2 {
    private final int mResult;
    private final String mUrl;
    private Map<String, String> extendInfo;

    public ExtendResult2(int result, String url, @NonNull Map<String, String> map) {
        this.mResult = result;
        this.mUrl = url;
        // Copying into a new HashMap detaches the field from the caller's map; a null map throws
        // NullPointerException here, since @NonNull is only an annotation.
        this.extendInfo = new HashMap<>(map);
    }

    public int getResult() {
        return mResult;
    }

    public String getUrl() {
        return mUrl;
    }

    @NonNull
    public Map<String, String> getExtendInfo() {
        // Returns the internal copy itself, so a caller that edits it changes this object's map.
        return extendInfo;
    }
}
