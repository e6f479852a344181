/*
 * Carries a key and url for a request, with setters, getters and chainable with-methods, plus the
 * settings inherited from RequestConfig; both start null.
 */
package com.yy.yycloud.bs2.request;

public class ObjectRequest extends RequestConfig<ObjectRequest> {
    private String key;
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public ObjectRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public ObjectRequest withKey(String key) {
        this.key = key;
        return this;
    }
}
