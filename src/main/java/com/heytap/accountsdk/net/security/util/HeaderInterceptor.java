/*
 * OkHttp interceptor that copies each outgoing request and sets its X-Key and X-Protocol headers,
 * replacing any existing values of those names and keeping the rest. It then passes the copy down
 * the chain.
 */
package com.heytap.accountsdk.net.security.util;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Headers headers = original.headers().newBuilder()
                .set("X-Key", "test__test1")
                .set("X-Protocol", "test__test1")
                .build();

        Request request = original.newBuilder()
                .headers(headers)
                .build();

        return chain.proceed(request);

    }
}
