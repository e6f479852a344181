/*
 * Contract for one HTTP request. It covers what the request sends (method, URL, host, headers,
 * body), the listeners that get its result, error and progress, and its cache, retry, cancel and
 * delivery state. RequestManager2 builds implementations, sets their listeners and cacheability,
 * and passes them to its dispatcher. RequestFilter instances are handed a Request2 to judge.
 */
package com.yy.mobile.http;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Also a CachePolicy and an HttpOptionHolder, so every implementation must supply their members as
 * well.
 */
public interface Request2<T> extends CachePolicy, HttpOptionHolder {

    void post(Runnable runnable);

    void setErrorListener(ErrorListener errorListener);

    void setResponseListener(ResponseListener responseListener);

    void setRetryPolicy(RetryPolicy retryPolicy);

    void setCacheEntry(Cache2.CacheEntry entry);

    void setHttpStack(HttpStack httpStack);

    void setProgressListener(ProgressListener progressListener);

    void parseNetworkResponse(NetworkResponse networkResponse);

    void deliverError(RequestError error);

    void updateProgress(ProgressInfo progressInfo);

    boolean isCacheable();

    boolean isShouldCache();

    Map<String, Object> getExtraMsg();

    RequestBody getBody();

    @Deprecated
    String getBodyContentType();

    boolean isRetryable();

    int getTimeoutMs();

    int getRetryCount();

    RetryPolicy getRetryPolicy();

    void markDelivered();

    boolean isDelivered();

    void finish();

    /**
     * Returns a Response2, which holds either a result with its cache entry or a RequestError,
     * never both.
     */
    Response2<T> getResponse();

    HttpStack getHttpStack();

    Cache2 getCacheStore();

    Cache2.CacheEntry getCacheEntry();

    ResponseListener getResponseListener();

    ErrorListener getErrorListener();

    ProgressListener getProgressListener();

    void cancel();

    void setCacheable(boolean cacheable);

    void setShouldCache(boolean shouldCache);

    void setRetryable(boolean retryable);

    Map<String, String> getHeaders();

    String getHost();

    String getKey();

    int getMethod();

    Object getTag();

    String getUrl();

    boolean isCanceled();

    void setRetryCount(int retryCount);

    void setHost(String host);

    void setMethod(int method);

    void setTag(Object tag);

    void setUrl(String url);

    void setCacheKey(String cacheKey);

    void setIdentity(String identity);

    /**
     * Whether the listeners are called on the main thread; HttpManager.submitRequest fills in its
     * default when the request has not chosen.
     */
    void setRunOnUIThread(boolean runOnUIThread);

    /**
     * Tells whether setRunOnUIThread has been called, so that a default is filled in only when it
     * has not.
     */
    boolean hasSetRunOnUIThread();

    /**
     * Hands progress to the progress listener, on the thread that the listeners use.
     */
    void postProgress(DownloadProgress progress);

    /**
     * The body for POST and PUT, null for none.
     */
    RequestBody getRequestBody();

    /**
     * Extra values that the stack sends as headers.
     */
    Map<String, Object> getHttpParams();

    /**
     * Shared charset name, the same value as RequestParams.ENCODING_UTF8.
     */
    public static final String ENCODING_UTF8 = "UTF-8";

    /**
     * Int codes for the four supported HTTP methods: GET 0, POST 1, PUT 2, DELETE 3.
     */
    public static interface RequestFlags {
        public static final int GET = 0;

        public static final int POST = 1;

        public static final int PUT = 2;

        public static final int DELETE = 3;
    }
}
