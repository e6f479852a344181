/*
 * Holds one process-wide OkHttpClient for the HTTP layer. getOkHttpClient builds the default
 * client lazily under a class lock the first time it is needed, unless initOkHttpClient has
 * already installed one. A later initOkHttpClient call replaces whatever client is held, and a
 * null argument is ignored.
 */
package com.yy.mobile.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.cache.TraceInterceptor;
import com.yy.mobile.util.taskexecutor.TaskExecutors;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * <p> Http Client 的 Provider。提供httpclient
 */

public class HttpClientProvider {
    public static final String ACCEPT_ENCODING_HEADER = "Accept-Encoding";
    public static final String CONTENT_ENCODING_HEADER = "Content-Encoding";
    public static final String GZIP_ENCODING = "gzip";

    /**
     * Default timeout in milliseconds.
     */
    public static final int DEFAULT_TIMEOUT_MS = 10000;

    /**
     * Shared by every caller of getOkHttpClient, including OkHttpStack on each request.
     */
    private static OkHttpClient okHttpClient;

    /**
     * 初始化默认的OkHttpClient
     */
    private static OkHttpClient initDefaultOkhttp() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The Stetho network interceptor is added only when BasicConfig reports a debuggable
            // build.
            if (BasicConfig.getInstance().isDebuggable()) {
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
            builder.connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            // Calls run on the shared IO thread pool from TaskExecutors.
            builder.dispatcher(new Dispatcher(
                    TaskExecutors.INSTANCE.getIOThreadPool()));
            builder.retryOnConnectionFailure(true);
            builder.addInterceptor(new TraceInterceptor());
            // Host names are resolved through GslbDns instead of OkHttp's default system resolver;
            // any exception while building is rethrown unchecked.
            return builder.dns(GslbDns.getInstance()).build();

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void initOkHttpClient(OkHttpClient okHttpClient) {
        if (okHttpClient != null) {
            HttpClientProvider.okHttpClient = okHttpClient;
        }
    }

    public static OkHttpClient getOkHttpClient() {
        // Double-checked: the lock is taken only while no client exists, and the second check
        // stops two threads from each building one.
        if (okHttpClient == null) {
            synchronized (HttpClientProvider.class) {
                if (okHttpClient == null) {
                    okHttpClient = initDefaultOkhttp();
                }
            }
        }
        return okHttpClient;
    }
}
