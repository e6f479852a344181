/*
 * Reads the routing header, always strips it, and for history requests rewrites the url's prefix
 * by plain string replacement.
 */
package com.heytap.longvideo.common.http.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request that carries the header "baseurl: history" to the history server instead of
 * the main one; the header itself is not sent.
 */
public class BaseUrlInterceptor implements Interceptor {
    static final String HEADER = "baseurl";
    static final String HISTORY = "history";
    private final String baseUrl;
    private final String historyBaseUrl;

    public BaseUrlInterceptor(String baseUrl, String historyBaseUrl) {
        this.baseUrl = baseUrl;
        this.historyBaseUrl = historyBaseUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String target = request.header(HEADER);
        if (target == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader(HEADER);
        // Any other header value only removes the header and leaves the url as it is.
        if (HISTORY.equals(target)) {
            String url = request.url().toString();
            // Swaps the prefix: with baseUrl B, the url B + "/list?page=2" becomes historyBaseUrl
            // + "/list?page=2", while a url that does not start with B keeps its address.
            if (url.startsWith(baseUrl)) {
                HttpUrl newUrl = HttpUrl.parse(historyBaseUrl + url.substring(baseUrl.length()));
                // If the joined text is not a valid url, the original url is kept.
                if (newUrl != null) {
                    builder.url(newUrl);
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
