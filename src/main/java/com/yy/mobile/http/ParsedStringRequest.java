/*
 * Decodes a response body into a String using the charset parsed from its headers, then stores it
 * as a successful result with cache metadata from those headers.
 */
package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class ParsedStringRequest<T> extends BaseRequest<T> {

    public ParsedStringRequest(Cache2 cacheRequest, String url, ResponseListener listener, ErrorListener errorListener) {
        super(cacheRequest, url, listener, errorListener);
    }

    @Override
    public void parseDataToResponse(ResponseData response) {
        Logger2.v(getClass().getName() + " parse network response");
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderUtil.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is unsupported, the bytes are decoded with the platform default
            // charset instead.
            parsed = new String(response.data);
        }
        result = HttpResult.success(parsed, HttpHeaderUtil.parseCacheHeaders(response, cacheEntry, this));
    }

}
