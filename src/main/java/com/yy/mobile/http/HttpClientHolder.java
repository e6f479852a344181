/*
 * Holds one process-wide OkHttpClient. getClient builds it lazily on first use unless setClient
 * installed one earlier. The built client has 10-second connect, read and write timeouts, retries
 * on connection failure, and resolves hosts through OkHttpDns.
 */
package com.yy.mobile.http;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.taskexecutor.ExecutorProvider;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class HttpClientHolder {

    public static final int TIMEOUT_MS = 10000;

    private static OkHttpClient client;
    public static final String ACCEPT_ENCODING = "Accept-Encoding";
    public static final String CONTENT_ENCODING = "Content-Encoding";
    public static final String GZIP_ENCODING = "gzip";

    private static OkHttpClient buildClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            if (BasicConfig.getInstance().isDebuggable()) {
                builder.addNetworkInterceptor(new StethoInterceptor());
            }

            builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            // Async calls run on the shared executor service rather than on a pool the Dispatcher
            // creates itself.
            Dispatcher dispatcher = new Dispatcher(ExecutorProvider.INSTANCE.getExecutorService());
            builder.dispatcher(dispatcher);
            builder.retryOnConnectionFailure(true);
            return builder.dns(OkHttpDns.getInstance()).build();
        } catch (Exception e) {
            // Any builder failure is rethrown unchecked, so getClient throws and client stays
            // null, letting a later call try again.
            throw new RuntimeException(e);
        }
    }

    /**
     * Null is ignored and the current client is kept; a non-null client replaces even one already
     * built, for later callers.
     */
    public static void setClient(OkHttpClient clientIn) {
        if (clientIn != null) {
            client = clientIn;
        }
    }

    public static OkHttpClient getClient() {
        // The first null check skips the lock once a client exists; the second stops two threads
        // that both waited on the lock from each building one.
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = buildClient();
                }
            }
        }
        return client;
    }

}
