package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;

/**
 * A canned request for retrieving the response body at a given URL as a String.
 */
public class ParsedStringRequest<T> extends ParsedRequest<T> {

    public ParsedStringRequest(Cache2 cacheRequest, String url, ResponseListener listener, ErrorListener errorListener) {
        super(cacheRequest, url, listener, errorListener);
    }

    @Override
    public void parseNetworkResponse(NetworkResponse response) {
        HttpLogger.v(getClass().getName() + " parse network response");
        String parsed;
        try {
            // Falls back to the platform default charset when the charset named in the response
            // headers is not supported.
            parsed = new String(response.data, HttpUtils.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        parsedResponse = Response2.success(parsed, HttpUtils.parseCacheHeaders(response, cacheSettings, this));
    }

}
