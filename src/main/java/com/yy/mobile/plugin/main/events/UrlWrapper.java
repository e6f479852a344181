package com.yy.mobile.plugin.main.events;

/**
 * Immutable wrapper around one URL string, the same shape as UrlBox.
 */
public final class UrlWrapper {
    private final String mUrl;

    public UrlWrapper(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
