/*
 * Describes a request by key, region, url and an offset, along with the shared RequestConfig
 * settings; values are only stored and returned.
 */
package com.yy.yycloud.bs2.request;

public class RangedRequest extends RequestConfig<RangedRequest> {

    private String key;
    private String region;
    private String url;
    /**
     * Offset is a boxed Long, so getOffset returns null until an offset is set, letting callers
     * tell "not given" from an offset of 0; setOffset takes a long, so it cannot be reset to null.
     */
    private Long offset;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public RangedRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public RangedRequest withKey(String key) {
        this.key = key;
        return this;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public RangedRequest withRegion(String region) {
        this.region = region;
        return this;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public Long getOffset() {
        return offset;
    }

    public RangedRequest withOffset(long offset) {
        this.offset = offset;
        return this;
    }
}
