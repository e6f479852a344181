/*
 * Copies each non-null entry of the given map into the request's headers. The map is kept by
 * reference, so later changes to it reach later requests.
 */
package com.heytap.longvideo.common.http.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the server about the app (version, device, terminal) in a header of each request.
 */
public class AppInfoInterceptor implements Interceptor {
    private final Map<String, String> appInfo;

    public AppInfoInterceptor(Map<String, String> appInfo) {
        this.appInfo = appInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (appInfo != null) {
            for (Map.Entry<String, String> entry : appInfo.entrySet()) {
                if (entry.getValue() != null) {
                    // header replaces any header of the same name already on the request instead
                    // of adding a second one.
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
