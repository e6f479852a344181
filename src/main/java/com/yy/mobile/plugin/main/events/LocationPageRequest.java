/*
 * Bundles a LocationCache, a URL, a String response listener, an error listener, an int bkt and a
 * page id into one holder with final fields, so they can be handed on as a single object.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.garvato.core.foundation.LocationCache;

public final class LocationPageRequest {
    private final LocationCache locationCache;
    private final String mUrl;
    /**
     * Typed to String, so whoever fires it must deliver the response as a String.
     */
    private final ResponseListener<String> successListener;
    private final ErrorListener errorListener;
    private final int bkt;
    private final String mPageId;

    /**
     * Listeners are stored as given and this class never invokes them, so the code reading this
     * object decides when success or error is reported.
     */
    public LocationPageRequest(LocationCache locationCache,
                               String url,
                               ResponseListener<String> successListener,
                               ErrorListener errorListener,
                               int bkt,
                               String pageId) {
        this.locationCache = locationCache;
        this.mUrl = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.bkt = bkt;
        this.mPageId = pageId;
    }

    public LocationCache getLocationCache() {
        return locationCache;
    }

    public String getUrl() {
        return mUrl;
    }

    public ResponseListener<String> getSuccessListener() {
        return successListener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public int getBkt() {
        return bkt;
    }

    public String getPageId() {
        return mPageId;
    }
}
