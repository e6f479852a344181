/*
 * Names a target by url, key and region for a request that also carries the inherited
 * RequestConfig settings; each field starts null and can be set directly or through a with-method
 * that returns this, e.g. new ServiceRequest().withKey(k).withRegion(r).withRetryCount(3).
 */
package com.yy.yycloud.bs2.request;

public class ServiceRequest extends RequestConfig<ServiceRequest> {
    private String url;
    private String key;
    private String region;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public ServiceRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public ServiceRequest withKey(String key) {
        this.key = key;
        return this;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public ServiceRequest withRegion(String region) {
        this.region = region;
        return this;
    }
}
