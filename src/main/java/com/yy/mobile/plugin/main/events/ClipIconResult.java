/*
 * Immutable result object that bundles a clip path, a string-to-string icon map and a
 * RequestError. All three are fixed in the constructor and returned unchanged by the getters.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.http.RequestError;

import java.util.Map;

public final class ClipIconResult {
    private final String mClipPath;
    /**
     * The map is kept as the same reference the constructor received, so later edits by the sender
     * show through getIcons.
     */
    private final Map<String, String> mIcons;
    private final RequestError mError;

    public ClipIconResult(String clipPath, Map<String, String> icons, RequestError err) {
        this.mClipPath = clipPath;
        this.mIcons = icons;
        this.mError = err;
    }

    public String getClipPath() {
        return this.mClipPath;
    }

    public Map<String, String> getIcons() {
        return this.mIcons;
    }

    public RequestError getError() {
        return this.mError;
    }
}
