/*
 * Holds the state of one HTTP request across its life: url, method, headers, listeners, retry
 * policy, cache settings and the stack that runs it. parseNetworkResponse normalises the raw
 * response to ResponseData and hands it to the subclass's parseDataToResponse to fill result.
 * getResponse then turns result into a Response2 success or error. Listener and progress
 * deliveries pass through post, which switches to the main thread unless runOnUIThread was turned
 * off. cancel flags the request and aborts the stack currently set, and finish drops that stack.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Common state of HttpManager's requests. Subclasses turn the raw response into result in
 * parseDataToResponse and, for a body, return it from getRequestBody.
 */
public abstract class BaseRequest<T> implements Request2<T> {

    public static final String DEFAULT_THRESHOLD_TYPE = "Normal";

    protected final Cache2 cache;
    protected String mUrl;
    protected int mMethod = RequestFlags.GET;
    protected ResponseListener responseListener;
    protected ErrorListener errorListener;
    /**
     * setRetryPolicy may replace this with null, in which case getTimeoutMs reports 0.
     */
    protected RetryPolicy retryPolicy = new DefaultRetryPolicy();
    protected Cache2.CacheEntry cacheEntry;
    /**
     * Stays null until parseDataToResponse fills it; getResponse returns null until then.
     */
    protected HttpResult result;
    /**
     * The last parsed response, attached to a successful Response2 as its httpResponse.
     */
    protected ResponseData responseData;
    protected HttpStack httpStack;
    protected Interceptor2 cacheController;

    private ProgressListener mProgressListener;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, Object> httpParams = new HashMap<>();
    private final Map<String, Object> extraMsg = new HashMap<>();
    private boolean shouldCache = true;
    private boolean retryable = true;
    /**
     * Both flags are volatile, so a write on one thread, such as a cancel, is seen by another
     * thread reading it.
     */
    private volatile boolean canceled;
    private volatile boolean delivered;
    private boolean runOnUIThread = true;
    /**
     * Records that setRunOnUIThread was called, so hasSetRunOnUIThread can tell an explicit true
     * from the default true.
     */
    private boolean runOnUIThreadSet;
    private int retryCount;
    private Object tag;
    private String host;
    /**
     * Null means the url serves as the cache key.
     */
    private String cacheKey;
    private String identity;
    private Object httpOption;

    public BaseRequest(Cache2 cache, String url, ResponseListener responseListener, ErrorListener errorListener) {
        this.cache = cache;
        this.mUrl = url;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }

    /**
     * Turns the stack's response into result, a success or an error.
     */
    public abstract void parseDataToResponse(ResponseData response);

    @Override
    public void parseNetworkResponse(NetworkResponse networkResponse) {
        // A ResponseData is reused as is; any other NetworkResponse is rebuilt into a new
        // ResponseData from its status, data, headers and notModified.
        responseData = networkResponse instanceof ResponseData ? (ResponseData) networkResponse
                : new ResponseData(networkResponse.statusCode, networkResponse.data,
                networkResponse.headers, networkResponse.notModified);
        parseDataToResponse(responseData);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Response2<T> getResponse() {
        if (result == null) {
            return null;
        }
        // A failed result yields an error Response2 carrying only the error, without the
        // intermediate flag or the raw response.
        if (!result.isSuccess()) {
            return Response2.error(result.error);
        }
        // The cast is unchecked: parseDataToResponse must store a T in result.result, or the
        // mismatch surfaces only where the value is used as T.
        Response2<T> response = Response2.success((T) result.result, result.cacheEntry);
        response.intermediate = result.intermediate;
        response.httpResponse = responseData;
        return response;
    }

    /**
     * The body sent for POST and PUT; null for requests without one.
     */
    @Override
    public RequestBody getRequestBody() {
        return null;
    }

    @Override
    public RequestBody getBody() {
        // Delegates so that a subclass overrides getRequestBody only.
        return getRequestBody();
    }

    @Override
    public String getBodyContentType() {
        RequestBody body = getRequestBody();
        // Null when there is no body or the body has no content type.
        return body == null || body.contentType() == null ? null : body.contentType().toString();
    }

    /**
     * Whether the listeners are called on the main thread.
     */
    @Override
    public void setRunOnUIThread(boolean runOnUIThread) {
        this.runOnUIThread = runOnUIThread;
        this.runOnUIThreadSet = true;
    }

    @Override
    public boolean hasSetRunOnUIThread() {
        return runOnUIThreadSet;
    }

    public boolean isRunOnUIThread() {
        return runOnUIThread;
    }

    @Override
    public void post(Runnable runnable) {
        // With runOnUIThread false, the runnable runs synchronously on the calling thread.
        if (runOnUIThread) {
            YYTaskExecutor.postToMainThread(runnable);
        } else {
            runnable.run();
        }
    }

    public void setCacheController(Interceptor2 cacheController) {
        this.cacheController = cacheController;
    }

    public Interceptor2 getCacheController() {
        return cacheController;
    }

    /**
     * Sends progress to the progress listener, on the thread that the listeners use.
     */
    @Override
    public void postProgress(DownloadProgress progress) {
        ProgressListener listener = getProgressListener();
        // No listener means no task is posted at all.
        if (listener != null) {
            post(new ProgressDeliveryTask(this, listener, progress));
        }
    }

    @Override
    public void updateProgress(ProgressInfo progressInfo) {
        // Example: a ProgressInfo with progress 512 and total 1024 becomes DownloadProgress(512,
        // 1024).
        postProgress(new DownloadProgress(progressInfo.getProgress(), progressInfo.getTotal()));
    }

    @Override
    public int getThreshold() {
        return 0;
    }

    public String getThresholdType() {
        return DEFAULT_THRESHOLD_TYPE;
    }

    /**
     * The cache key; the url unless one was set.
     */
    @Override
    public String getCacheKey() {
        // Example: with no key set, a request for url u caches under u; after setCacheKey("k") it
        // uses k, and setCacheKey(null) returns to u.
        return cacheKey != null ? cacheKey : mUrl;
    }

    @Override
    public String getKey() {
        // Same value as the cache key, so a custom cache key changes this key too.
        return getCacheKey();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void deliverError(RequestError error) {
        // Without an error listener the error is dropped; neither isCanceled nor isDelivered is
        // checked here.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    @Override
    public void setCacheEntry(Cache2.CacheEntry entry) {
        this.cacheEntry = entry;
    }

    @Override
    public void setHttpStack(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        this.mProgressListener = progressListener;
    }

    /**
     * Caching is one flag under both names: whether the response is read from and written to the
     * cache store.
     */
    @Override
    public boolean isCacheable() {
        return shouldCache;
    }

    @Override
    public boolean isShouldCache() {
        return shouldCache;
    }

    @Override
    public void setCacheable(boolean cacheable) {
        this.shouldCache = cacheable;
    }

    @Override
    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    @Override
    public Map<String, Object> getExtraMsg() {
        // Returns the live map, not a copy, so callers put values into it directly.
        return extraMsg;
    }

    /**
     * Extra values that the stack sends as headers.
     */
    @Override
    public Map<String, Object> getHttpParams() {
        return httpParams;
    }

    @Override
    public boolean isRetryable() {
        return retryable;
    }

    @Override
    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    @Override
    public int getTimeoutMs() {
        // Asks the policy on every call; reports 0 when the policy was set to null.
        return retryPolicy == null ? 0 : retryPolicy.getCurrentTimeout();
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    @Override
    public void markDelivered() {
        // Nothing in this class clears the flag once it is set.
        delivered = true;
    }

    @Override
    public boolean isDelivered() {
        return delivered;
    }

    @Override
    public void finish() {
        // After this, a cancel only sets the flag; there is no stack left to abort.
        httpStack = null;
    }

    @Override
    public HttpStack getHttpStack() {
        return httpStack;
    }

    @Override
    public Cache2 getCacheStore() {
        return cache;
    }

    @Override
    public Cache2.CacheEntry getCacheEntry() {
        return cacheEntry;
    }

    @Override
    public ResponseListener getResponseListener() {
        return responseListener;
    }

    @Override
    public ErrorListener getErrorListener() {
        return errorListener;
    }

    @Override
    public ProgressListener getProgressListener() {
        return mProgressListener;
    }

    @Override
    public void cancel() {
        // The flag is set before the abort, so anything that checks isCanceled after the abort
        // sees true.
        canceled = true;
        // Copying to a local keeps a finish on another thread, which nulls the field, from
        // slipping between the null check and the abort call and causing a NullPointerException.
        HttpStack stack = httpStack;
        if (stack != null) {
            stack.abort();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the live map, so headers are added by putting into it.
        return headers;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public int getMethod() {
        return mMethod;
    }

    @Override
    public void setMethod(int method) {
        this.mMethod = method;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    @Override
    public Object getHttpOption() {
        return httpOption;
    }

    @Override
    public void setHttpOption(Object httpOption) {
        this.httpOption = httpOption;
    }

    @Override
    public String toString() {
        // Example: a subclass Foo with url u and no tag prints as Foo{url=u, method=m, tag=null},
        // where m is the int from getMethod.
        return getClass().getSimpleName() + "{url=" + mUrl + ", method=" + mMethod + ", tag=" + tag + "}";
    }
}
