/*
 * Groups the inputs handed over for one request: a LocationCache, a url, a
 * ResponseListener<String>, an ErrorListener, an int page type and a page id string, all final.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.garvato.core.foundation.LocationCache;

public final class RequestConfig {
    private final LocationCache locationCache;
    private final String mUrl;
    private final ResponseListener<String> callback;
    private final ErrorListener listener;
    private final int pageType;
    private final String mPageId;

    /**
     * All six arguments are stored by reference without checks, so the listeners returned later
     * are the same objects the caller passed, and any null is kept.
     */
    public RequestConfig(LocationCache cache, String url, ResponseListener<String> callback, ErrorListener listener, int pageType, String pageId) {
        this.locationCache = cache;
        this.mUrl = url;
        this.callback = callback;
        this.listener = listener;
        this.pageType = pageType;
        this.mPageId = pageId;
    }

    public LocationCache getLocationCache() {
        return locationCache;
    }

    public String getUrl() {
        return mUrl;
    }

    public ResponseListener<String> getCallback() {
        return callback;
    }

    public ErrorListener getListener() {
        return listener;
    }

    public int getPageType() {
        return pageType;
    }

    public String getPageId() {
        return mPageId;
    }
}
