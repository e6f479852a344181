/*
 * Fluent base for request builders: each setter stores its value and returns this cast to the
 * subclass type T, so calls chain without losing the subclass's own methods. Subclasses turn the
 * collected values into a RequestCall in build.
 */
package com.heytap.accountsdk.net.security.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The common part of the request builders: url, tag, headers, params and id.
 */
@SuppressWarnings("unchecked")
public abstract class RequestBuilder<T extends RequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    /**
     * Creates an insertion-ordered map on first use; a later headers call replaces the whole map,
     * including headers added here.
     */
    public T addHeader(String key, String val) {
        if (this.headers == null) {
            this.headers = new LinkedHashMap<>();
        }
        this.headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
