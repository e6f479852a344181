/*
 * Holds one request's url, tag, params and headers, and prepares an OkHttp Request.Builder from
 * them at construction. The constructor sets the url and tag on the builder and copies every
 * header. Subclasses then supply the body in createRequestBody and finish the Request in
 * buildRequest, which generateRequest calls in that order. build wraps this object in a
 * RequestCall.
 */
package com.heytap.accountsdk.net.security.request;

import com.heytap.accountsdk.net.security.callback.ImEventListener;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request before it is sent: subclasses give the body and the method, on a builder that
 * already holds the url, the tag and the headers.
 */
public abstract class BaseRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected Request.Builder requestBuilder = new Request.Builder();

    protected BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        // The fields are assigned before this check, but the exception stops construction, so no
        // request with a null url is built.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        requestBuilder.url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                requestBuilder.header(header.getKey(), header.getValue());
            }
        }
    }

    protected abstract RequestBody createRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest(ImEventListener callback) {
        return buildRequest(createRequestBody());
    }

    public String getUrl() {
        return url;
    }
}
