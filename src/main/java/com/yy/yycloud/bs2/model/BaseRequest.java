/*
 * Holds options shared by every request type: retry count and interval, connect, read and write
 * timeouts, custom query parameters and headers, session credentials and a DNS resolver. Each
 * option has a setter, a getter and a with-method that returns the subclass type for chaining.
 * Unset options stay null, so callers can tell an unset value from a zero.
 */
package com.yy.yycloud.bs2.model;

import com.yy.yycloud.bs2.token.SessionTokenProvider;
import com.yy.yycloud.bs2.dns.DnsResolver;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * T is the subclass itself, as in DownloadRequest extends BaseRequest<DownloadRequest>, which lets
 * the unchecked (T) this casts return the caller's own type.
 */
public class BaseRequest<T extends BaseRequest> {

    private final static String CONTENT_TYPE_HEADER = "Content-Type";
    /**
     * Boxed so that null means not set; the int setters autobox their arguments.
     */
    private Integer retryTimes;
    private Integer retryInterval;
    private Integer connectTimeout;
    private Integer readTimeout;
    private Integer writeTimeout;
    private Map<String, String> customQueryParameters;
    private Map<String, String> customRequestHeaders;
    private SessionTokenProvider requestCredentials;
    private DnsResolver dnsResolver;

    public void setRetryTimes(int times) {
        this.retryTimes = times;
    }

    public Integer getRetryTimes() {
        return retryTimes;
    }

    /**
     * Same effect as setRetryTimes, but returns this for chaining.
     */
    public T withRetryTimes(int times) {
        this.retryTimes = times;
        return (T) this;
    }

    public void setRetryInterval(int interval) {
        this.retryInterval = interval;
    }

    public Integer getRetryInterval() {
        return retryInterval;
    }

    public T withRetryInterval(int interval) {
        this.retryInterval = interval;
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

    /**
     * The map is created on the first put; a later put with the same name replaces the value.
     */
    public void putCustomQueryParameter(String name, String value) {
        if (customQueryParameters == null) {
            customQueryParameters = new HashMap<String, String>();
        }
        customQueryParameters.put(name, value);
    }

    /**
     * Null until a parameter is put; after that, a read-only view that reflects later puts.
     */
    public Map<String, String> getCustomQueryParameters() {
        if (customQueryParameters == null) {
            return null;
        } else {
            return Collections.unmodifiableMap(customQueryParameters);
        }
    }

    public T withCustomQueryParameter(String name, String value) {
        if (customQueryParameters == null) {
            customQueryParameters = new HashMap<String, String>();
        }
        customQueryParameters.put(name, value);
        return (T) this;
    }

    /**
     * Returns the value previously stored under that name, or null if there was none.
     */
    public String putCustomRequestHeader(String name, String value) {
        if (customRequestHeaders == null) {
            customRequestHeaders = new HashMap<String, String>();
        }
        return customRequestHeaders.put(name, value);
    }

    public Map<String, String> getCustomRequestHeaders() {
        if (customRequestHeaders == null) {
            return null;
        } else {
            return Collections.unmodifiableMap(customRequestHeaders);
        }
    }

    public T withCustomRequestHeader(String name, String value) {
        if (customRequestHeaders == null) {
            customRequestHeaders = new HashMap<String, String>();
        }
        customRequestHeaders.put(name, value);
        return (T) this;
    }

    public void setRequestCredentials(SessionTokenProvider requestCredentials) {
        this.requestCredentials = requestCredentials;
    }

    public SessionTokenProvider getRequestCredentials() {
        return requestCredentials;
    }

    public T withRequestCredentials(SessionTokenProvider requestCredentials) {
        this.requestCredentials = requestCredentials;
        return (T) this;
    }

    public void setDnsResolver(DnsResolver dnsResolver) {
        this.dnsResolver = dnsResolver;
    }

    public DnsResolver getDnsResolver() {
        return this.dnsResolver;
    }

    public T withDnsResolver(DnsResolver dnsResolver) {
        this.dnsResolver = dnsResolver;
        return (T) this;
    }

    /**
     * Stored as an ordinary custom header under "Content-Type", so a later header put with that
     * exact name replaces it. The map is case-sensitive, so "content-type" would be a separate
     * entry.
     */
    public void setContentType(String contentType) {
        putCustomRequestHeader(CONTENT_TYPE_HEADER, contentType);
    }

    public T withContentType(String contentType) {
        putCustomRequestHeader(CONTENT_TYPE_HEADER, contentType);
        return (T) this;
    }
}
