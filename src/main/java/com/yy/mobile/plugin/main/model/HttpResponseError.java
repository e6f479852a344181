/*
 * Immutable bundle of a body string, a string-to-string header map and a RequestError, each stored
 * exactly as passed in and returned unchanged, so all three travel together as one object.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.http.RequestError;

import java.util.Map;

public final class HttpResponseError {
    private final String body;
    private final Map<String, String> headers;
    private final RequestError error;

    public HttpResponseError(String body, Map<String, String> headers, RequestError error) {
        this.body = body;
        this.headers = headers;
        this.error = error;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestError getError() {
        return error;
    }
}
