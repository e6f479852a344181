/*
 * Sends asynchronous HTTP GET requests through one shared OkHttp client and hands the results to
 * an HttpCallback. The client is built once during class initialization with 10-second connect,
 * read and write timeouts, retry on connection failure, and OkHttpDnsLookup as its resolver, so
 * every host lookup goes through that class first. get builds a request from the URL alone and
 * enqueues it. On completion it either reports the failure message or wraps the response in an
 * HttpResponse2 whose body has already been read.
 */
package com.yy.abtest.http;

import com.yy.abtest.http.dns.OkHttpDnsLookup;
import com.yy.abtest.util.AbLog;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A simple Http Client backed by OkHttp.
 *
 */
public class OkHttpRequestClient implements HttpClient {

    private static final String TAG = "HttpClient";

    public static final int TIMEOUT_MS = 10000;

    private static OkHttpRequestClient instance = new OkHttpRequestClient();

    /**
     * Built during class initialization, so a failure inside initDefaultOkhttp, rethrown as
     * RuntimeException, surfaces as ExceptionInInitializerError when the class is first used.
     */
    private static OkHttpClient okHttpClient = initDefaultOkhttp();

    // Get singleton instance
    public static OkHttpRequestClient getIns() {
        return instance;
    }

    private static OkHttpClient initDefaultOkhttp() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.retryOnConnectionFailure(true);
            return builder.dns(OkHttpDnsLookup.getInstance())
                    .build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void get(HttpRequest request, HttpCallback callback) {
        // Only the URL is taken from the HttpRequest; Request.Builder defaults to GET with no
        // extra headers.
        Request okRequest = new Request.Builder()
                .url(request.getUrl())
                .build();

        okHttpClient.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AbLog.error("HttpClientonFailure: " + e.getMessage());
                if (callback != null) {
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // With no callback the response is closed so its connection is released.
                if (callback == null) {
                    response.close();
                    return;
                }
                callback.onResponse(new HttpResponse2() {

                    // This field initializer runs when the wrapper is constructed, so the body is
                    // read and consumed on OkHttp's callback thread before callback.onResponse is
                    // invoked; getBody then returns the cached string.
                    final String body = response.body().string();

                    @Override
                    public int getCode() {
                        return response == null ? -1 : response.code();
                    }

                    @Override
                    public String getBody() {
                        return body;
                    }
                });
            }
        });
    }
}
