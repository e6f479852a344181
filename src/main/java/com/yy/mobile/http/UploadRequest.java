/*
 * Base for requests that send their parameters with caching turned off. The constructors attach a
 * no-op cache, substitute empty params for null, and install either the retry policy built from
 * the three DEFAULT_ constants or the caller's own. The response body is decoded to a String with
 * the charset taken from the headers and stored as a successful HttpResult. Progress updates are
 * posted to the main thread, and the threshold reports 1 under an upload traffic type.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.UnsupportedEncodingException;

public class UploadRequest<T> extends BaseRequest {

    public static final int DEFAULT_TIMEOUT_MS = 6000;
    public static final int DEFAULT_MAX_RETRIES = 3;
    public static final float DEFAULT_BACKOFF_MULTIPLIER = 0.4f;

    /**
     * Delegates with no progress listener and therefore the default retry policy.
     */
    public UploadRequest(String url, RequestParams params, ResponseListener<T> listener, ErrorListener errorListener) {
        this(url, params, listener, errorListener, null);
    }

    public UploadRequest(String url, RequestParams params, ResponseListener<T> listener, ErrorListener errorListener, ProgressListener progressListener) {
        // EmptyCache makes every cache lookup miss and every store a no-op.
        super(new EmptyCache(), url, listener, errorListener);
        this.mMethod = 1;
        this.progressListener = progressListener;
        setProgressListener(progressListener);

        // Null params become an empty RequestParamsImpl, so subclasses can read params without a
        // null check.
        if (params == null)
            params = new RequestParamsImpl();

        this.params = params;
        this.setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULTIPLIER));
    }

    public UploadRequest(String url, RequestParams params, ResponseListener<T> listener, ErrorListener errorListener, ProgressListener progressListener, RetryPolicy retryPolicy) {
        super(new EmptyCache(), url, listener, errorListener);
        this.mMethod = 1;
        this.progressListener = progressListener;
        setProgressListener(progressListener);

        if (params == null)
            params = new RequestParamsImpl();

        this.params = params;
        this.setShouldCache(false);
        // The caller's policy is stored as given, with no null check.
        setRetryPolicy(retryPolicy);
    }

    @Override
    public void parseDataToResponse(ResponseData response) {
        Logger2.v(this.getClass().getName() + " parse network response url=" + mUrl);
        String parsedData;
        try {
            // Decodes using the charset parsed from the response headers; if that charset is
            // unsupported, the platform default charset is used instead.
            parsedData = new String(response.data, HttpHeaderUtil.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsedData = new String(response.data);
        }
        // The cache entry still comes from the response headers, even though this request does not
        // cache.
        result = HttpResult.success(parsedData, HttpHeaderUtil.parseCacheHeaders(response, cacheEntry, this));
    }

    public void pushProgress(long expect, long current) {
        // Each call posts a new ProgressDeliveryTask carrying a fresh DownloadProgress to the main
        // thread, so the listener is called there.
        YYTaskExecutor.postToMainThread(new ProgressDeliveryTask(this, progressListener, new DownloadProgress(expect, current)));
    }

    protected ProgressListener progressListener;
    protected RequestParams params;

    public static final String UPLOAD_TRAFFIC_TYPE = "UploadTraffic";

    @Override
    public int getThreshold() {
        return 1;
    }

    @Override
    public String getThresholdType() {
        return UPLOAD_TRAFFIC_TYPE;
    }
}
