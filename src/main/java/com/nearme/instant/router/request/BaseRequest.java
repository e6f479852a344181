/*
 * Base for router requests. It holds the builder's url, callback and its parameter, header, extra
 * and option maps in package-visible fields that subclasses hand to RouterDispatcher.
 */
package com.nearme.instant.router.request;

import com.nearme.instant.router.response.ResponseCallback;

import java.util.Map;

public abstract class BaseRequest extends com.nearme.instant.router.api.Request {
    Map<String, String> params;
    Map<String, String> headers;
    Map<String, String> extras;
    Map<String, String> options;
    ResponseCallback callback;
    String url;

    /**
     * The map references are taken from the builder as they are, so this request and the builder
     * share the same map objects.
     */
    BaseRequest(RequestBuilder builder) {
        this.params = builder.params;
        this.headers = builder.headers;
        this.extras = builder.extras;
        this.options = builder.options;
        this.callback = builder.callback;
        this.url = builder.url;
    }
}
