/*
 * Immutable wrapper for a single url string returned by getUrl.
 */
package com.yy.mobile.plugin.main.events;

public final class UrlEvent {
    private final String mUrl;

    public UrlEvent(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
