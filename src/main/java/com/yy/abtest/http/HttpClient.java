package com.yy.abtest.http;

/**
 * Sends the config requests; OkHttpRequestClient is the default, a host may set its own.
 */
public interface HttpClient {
    void get(HttpRequest request, HttpCallback callback);
}
