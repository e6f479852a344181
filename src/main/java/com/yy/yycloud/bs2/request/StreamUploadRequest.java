/*
 * Collects a url, key, input stream and size for a streamed upload, plus RequestConfig settings;
 * it only stores them, so the stream is neither read nor closed here.
 */
package com.yy.yycloud.bs2.request;

import java.io.InputStream;

public class StreamUploadRequest extends RequestConfig<StreamUploadRequest> {
    private String url;
    private String key;
    private InputStream input;
    /**
     * Size is a boxed Long, so getSize returns null until a size is given, which distinguishes an
     * unknown size from a size of 0.
     */
    private Long size;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public StreamUploadRequest withUrl(String url) {
        this.url = url;
        return this;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public StreamUploadRequest withKey(String key) {
        this.key = key;
        return this;
    }

    public void setInput(InputStream input) {
        this.input = input;
    }

    public InputStream getInput() {
        return input;
    }

    public StreamUploadRequest withInput(InputStream input) {
        this.input = input;
        return this;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Long getSize() {
        return size;
    }

    public StreamUploadRequest withSize(long size) {
        this.size = size;
        return this;
    }
}
