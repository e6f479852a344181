/*
 * Wraps a parameter map to read and write its scheme, host and path entries, giving typed
 * accessors over the three keys ContentUriBuilder requires.
 */
package com.fenrenia.oaps;

import java.util.Map;

/**
 * interface parameters wrapper.
 */
public class UriParams extends MapWrapper {
    public static final String KEY_SCHEME = "scheme";
    public static final String KEY_HOST = "host";
    /**
     * Path is also one of the keys ContentUriBuilder keeps readable in the trailing query.
     */
    public static final String KEY_PATH = "path";

    protected UriParams(Map<String, Object> params) {
        super(params);
    }

    /**
     * Each call creates a new wrapper over the given map.
     */
    public static UriParams wrapper(Map<String, Object> params) {
        return new UriParams(params);
    }

    public final UriParams setScheme(final String scheme) {
        return (UriParams) super.set(KEY_SCHEME, scheme);
    }

    /**
     * A ParamException from get yields an empty string, which ContentUriBuilder treats like an
     * absent value; a non-String value still fails the cast with ClassCastException.
     */
    public final String getScheme() {
        try {
            return (String) get(KEY_SCHEME);
        } catch (ParamException ignore) {
        }
        return "";
    }

    public final UriParams setHost(final String host) {
        return (UriParams) super.set(KEY_HOST, host);
    }

    public final String getHost() {
        try {
            return (String) get(KEY_HOST);
        } catch (ParamException ignore) {
        }
        return "";
    }

    public final UriParams setPath(final String path) {
        return (UriParams) super.set(KEY_PATH, path);
    }

    public final String getPath() {
        try {
            return (String) get(KEY_PATH);
        } catch (ParamException ignore) {
        }
        return "";
    }

}
