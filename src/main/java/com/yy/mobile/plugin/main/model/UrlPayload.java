/*
 * Wraps one URL string, set in the constructor and returned by getUrl.
 */
package com.yy.mobile.plugin.main.model;

public final class UrlPayload {
    private final String mUrl;

    public UrlPayload(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
