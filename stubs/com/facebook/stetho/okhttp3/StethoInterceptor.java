// Stand-in for stetho-okhttp3's StethoInterceptor (not served): a network interceptor that passes
// each request on unchanged, as there is no DevTools inspector to report to.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
