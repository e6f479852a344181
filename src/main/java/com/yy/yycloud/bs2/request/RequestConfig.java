/*
 * Holds settings shared by the request classes that extend it: retry count, timeouts, buffer size,
 * headers, query parameters, a TokenProvider and a DnsResolver. Subclasses pass themselves as T,
 * so each with-method returns the subclass type and calls chain in any order. Scalar settings are
 * boxed and stay null until set; the two maps are created on the first put, and their getters give
 * read-only views. Content type is stored as an ordinary header, not a field.
 */
package com.yy.yycloud.bs2.request;

import com.yy.yycloud.bs2.auth.TokenProvider;
import com.yy.yycloud.bs2.dns.DnsResolver;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestConfig<T extends RequestConfig> {
    private static final String contentTypeKey = "Content-Type";
    /**
     * Because the setters take int, none of these can be set back to null once assigned.
     */
    private Integer retryCount;
    private Integer writeTimeout;
    private Integer connectTimeout;
    private Integer readTimeout;
    private Integer bufferSize;
    private Map<String, String> headers;
    private Map<String, String> queryParams;
    private TokenProvider interceptor;
    private DnsResolver retryPolicy;

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public T withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        // The cast is unchecked; it yields the subclass type because each subclass here declares
        // itself as T, e.g. FullUploadRequest extends RequestConfig<FullUploadRequest>.
        return (T) this;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public Integer getWriteTimeout() {
        return writeTimeout;
    }

    public T withWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return (T) this;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    public T withConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (T) this;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public T withReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return (T) this;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public Integer getBufferSize() {
        return bufferSize;
    }

    public T withBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return (T) this;
    }

    public void putHeader(String key, String value) {
        // Creates the map on first use, so getHeaders stays null until the first header; a
        // repeated key replaces its earlier value.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        if (headers == null) {
            return null;
        }
        // Returns a read-only view, not a copy: callers cannot modify it, but headers added later
        // through putHeader show up in it.
        return Collections.unmodifiableMap(headers);
    }

    public T withHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return (T) this;
    }

    public String putQueryParam(String key, String value) {
        if (queryParams == null) {
            queryParams = new HashMap<>();
        }
        // Returns the value previously stored under key, or null if there was none or it was null.
        return queryParams.put(key, value);
    }

    public Map<String, String> getQueryParams() {
        if (queryParams == null) {
            return null;
        }
        return Collections.unmodifiableMap(queryParams);
    }

    public T withQueryParam(String key, String value) {
        if (queryParams == null) {
            queryParams = new HashMap<>();
        }
        queryParams.put(key, value);
        return (T) this;
    }

    public void setInterceptor(TokenProvider interceptor) {
        this.interceptor = interceptor;
    }

    public TokenProvider getInterceptor() {
        return interceptor;
    }

    public T withInterceptor(TokenProvider interceptor) {
        this.interceptor = interceptor;
        return (T) this;
    }

    public void setRetryPolicy(DnsResolver retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public DnsResolver getRetryPolicy() {
        return retryPolicy;
    }

    public T withRetryPolicy(DnsResolver retryPolicy) {
        this.retryPolicy = retryPolicy;
        return (T) this;
    }

    public void setContentType(String contentType) {
        // Stored under the exact key "Content-Type", so a later putHeader with that key replaces
        // it, while a different casing such as "content-type" becomes a separate map entry.
        putHeader(contentTypeKey, contentType);
    }

    public T withContentType(String contentType) {
        putHeader(contentTypeKey, contentType);
        return (T) this;
    }
}
