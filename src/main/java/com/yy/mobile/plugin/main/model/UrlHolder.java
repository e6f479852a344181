/*
 * Wraps one url string, fixed at construction and returned unchanged.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Url holder
 */
public final class UrlHolder {
    private final String mUrl;

    public UrlHolder(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
