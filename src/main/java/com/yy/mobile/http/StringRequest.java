/*
 * Request that decodes the response bytes into a String and wraps it, together with cache data
 * from the headers, in a success HttpResult.
 */
package com.yy.mobile.http;

import java.io.UnsupportedEncodingException;

/**
 * <p>网络请求Request的String的实现类
 */

public class StringRequest<T> extends BaseRequest {


    public StringRequest(final Cache2 cacheImpl, String method, ResponseListener responseListener, ErrorListener errorListener) {
        super(cacheImpl, method, responseListener, errorListener);
    }

    /**
     * A GET of url with params in its query string, cached in HttpManager's cache.
     */
    public StringRequest(String url, RequestParams params, ResponseListener responseListener, ErrorListener errorListener) {
        // The params are appended to url as a query string before the request is built, so they
        // travel in the URL.
        this(HttpManager.instance().getCache(), HttpManager.getUrlWithQueryString(url, params), responseListener, errorListener);
    }


    /**
     * 按响应头中的字符集将响应数据解析为字符串。
     */
    @Override
    public void parseDataToResponse(final ResponseData response) {
        Logger2.v(getClass().getName() + " parse network response");
        String parsed;
        try {
            // Decodes with the charset HttpHeaderUtil.parseCharset reads from the headers; an
            // unsupported charset name falls back to the platform default charset.
            parsed = new String(response.data, HttpHeaderUtil.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        // The cache headers are parsed against this request's cacheEntry and stored alongside the
        // decoded string.
        result = HttpResult.success(parsed, HttpHeaderUtil.parseCacheHeaders(response, cacheEntry, this));
    }


}
