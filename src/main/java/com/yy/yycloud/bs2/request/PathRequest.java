/*
 * Pairs a key with a url, each null until set through its setter or its with-method, which returns
 * this for chaining alongside RequestConfig settings.
 */
package com.yy.yycloud.bs2.request;

public class PathRequest extends RequestConfig<PathRequest> {
    private String key;
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public PathRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public PathRequest withKey(String key) {
        this.key = key;
        return this;
    }
}
