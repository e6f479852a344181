/*
 * Merges a fixed set of query parameters into every request url. The map is held by reference, so
 * changes to it show up in later requests.
 */
package com.heytap.longvideo.common.http.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the given parameters to the query of every request.
 */
public class CommonParamsInterceptor implements Interceptor {
    private final Map<String, String> params;

    public CommonParamsInterceptor(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (params == null || params.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // setQueryParameter replaces every existing value of that name, so a parameter already
            // in the url is overwritten rather than repeated.
            url.setQueryParameter(entry.getKey(), entry.getValue());
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
