/*
 * Adds the app's package name and the current default locale as headers to every request.
 */
package com.heytap.longvideo.common.http.interceptor;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the server which app asks and in which language it shows the answer.
 */
public class ContextInterceptor implements Interceptor {
    private final Context context;

    public ContextInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The locale is read on each request, so a language change applies to later requests;
        // header replaces any existing value of the same name.
        return chain.proceed(chain.request().newBuilder()
                .header("packageName", context.getPackageName())
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build());
    }
}
