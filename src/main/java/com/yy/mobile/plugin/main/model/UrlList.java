/*
 * Wraps a list of url strings and returns the same list reference that was passed in.
 */
package com.yy.mobile.plugin.main.model;

import java.util.List;

public final class UrlList {
    private final List<String> urls;

    public UrlList(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }
}
