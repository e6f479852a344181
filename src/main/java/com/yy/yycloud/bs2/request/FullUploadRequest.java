/*
 * Gathers the inputs for an upload from one InputStream: url, key, region, priority and timeout,
 * plus the shared settings from RequestConfig. Fields are plain values set through setters or
 * chainable with-methods; nothing is checked or read here.
 */
package com.yy.yycloud.bs2.request;

import java.io.InputStream;

public class FullUploadRequest extends RequestConfig<FullUploadRequest> {
    private String url;
    private String key;
    private String region;
    /**
     * Priority and the timeout are boxed, so null means never set; the setters take primitives, so
     * once set they cannot be cleared back to null.
     */
    private Integer priority;
    /**
     * The stream is only held by reference; this class never reads or closes it, so the caller
     * keeps ownership.
     */
    private InputStream input;
    private Long timeoutMillis;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public FullUploadRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public FullUploadRequest withKey(String key) {
        this.key = key;
        return this;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public FullUploadRequest withRegion(String region) {
        this.region = region;
        return this;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Integer getPriority() {
        return priority;
    }

    public FullUploadRequest withPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public void setInput(InputStream input) {
        this.input = input;
    }

    public InputStream getInput() {
        return input;
    }

    public FullUploadRequest withInput(InputStream input) {
        this.input = input;
        return this;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public Long getTimeoutMillis() {
        return timeoutMillis;
    }

    public FullUploadRequest withTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }
}
