/*
 * Sends requests on background tasks and posts each outcome back through the request itself.
 * asySend records the request in a pending set and runs send on a YYTaskExecutor task. send checks
 * cancellation, lets every interceptor veto, and serves a fresh cache hit or else performs the
 * request on its HTTP stack. It then hands the parsed response to deliver, or the failure to
 * deliverError. Both post a runnable that calls the listener unless the request was canceled and
 * calls finish in every case.
 */
package com.yy.mobile.http.client;

import com.yy.mobile.http.Cache2;
import com.yy.mobile.http.HttpStack;
import com.yy.mobile.http.Request2;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestInterceptor;
import com.yy.mobile.http.Response2;
import com.yy.mobile.http.ResponseData;
import com.yy.mobile.http.a.HttpConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs each request on a YYTaskExecutor pool: the interceptors first, then a fresh cache entry if
 * there is one, else the HTTP stack; the parsed result is written back to the cache when the
 * request allows it and is delivered through the request's post (main thread or not, as the
 * request chose).
 */
public class HttpRequestSender implements RequestSender {

    private static final String TAG = "HttpRequestSender";

    /**
     * Copy-on-write, so a send iterating the interceptors is not disturbed by one added from
     * another thread.
     */
    private final List<RequestInterceptor> interceptors = new CopyOnWriteArrayList<>();
    /**
     * Holds requests from asySend until send returns, and cancel(tag) searches only these; a
     * request leaves the set when send returns, which can be before its posted result runs.
     */
    private final Set<Request2> pending = ConcurrentHashMap.newKeySet();
    private volatile HttpConfig config;

    @Override
    public void init(HttpConfig config) {
        this.config = config;
    }

    @Override
    public void addRequestIntercepter(RequestInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        // Every match is canceled, not only the first; send and the posted runnables check
        // isCanceled and then skip the listener.
        for (Request2 request : pending) {
            if (tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }

    @Override
    public void asySend(Request2 request) {
        asySend(request, YYTaskExecutor.TaskType.NORMAL);
    }

    @Override
    public void asySend(final Request2 request, YYTaskExecutor.TaskType taskType) {
        pending.add(request);
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    send(request);
                } finally {
                    // The finally removes the request even when send throws something other than a
                    // RequestError or RuntimeException.
                    pending.remove(request);
                }
            }
        }, taskType);
    }

    @SuppressWarnings("unchecked")
    void send(final Request2 request) {
        // A request canceled while queued is finished without any listener call.
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        // An interceptor answering false keeps the request from being sent.
        for (RequestInterceptor interceptor : interceptors) {
            if (!interceptor.onIntercept(request)) {
                MLog.info(TAG, "request stopped by interceptor: " + request.getUrl());
                request.finish();
                return;
            }
        }
        Cache2 cache = request.getCacheStore();
        boolean useCache = request.isShouldCache() && cache != null;
        try {
            if (useCache) {
                Cache2.CacheEntry entry = cache.get(request.getKey());
                if (entry != null) {
                    long now = System.currentTimeMillis();
                    // Both times must be at or after now; e.g. with now = 1000, softTtl = 999 and
                    // ttl = 5000 the entry is not fresh, so the network is used.
                    if (entry.softTtl >= now && entry.ttl >= now) {
                        request.parseNetworkResponse(new ResponseData(entry.data));
                        // false keeps a cache hit from being written back into the cache.
                        deliver(request, false);
                        return;
                    }
                    // A stale entry still lends its etag and date to the request.
                    request.setCacheEntry(entry);
                }
            }
            HttpStack stack = request.getHttpStack();
            // The config's stack is stored on the request, so later calls to getHttpStack return
            // the stack that was used.
            if (stack == null && config != null) {
                stack = config.getHttpStack();
                request.setHttpStack(stack);
            }
            if (stack == null) {
                throw new RequestError("no http stack, HttpManager is not initialized");
            }
            ResponseData data = stack.performRequest(request);
            // Checked again after the network call, so a request canceled meanwhile is neither
            // parsed nor delivered.
            if (request.isCanceled()) {
                request.finish();
                return;
            }
            request.parseNetworkResponse(data);
            // useCache decides whether the new response's cache entry is stored.
            deliver(request, useCache);
        } catch (RequestError error) {
            deliverError(request, error);
        } catch (RuntimeException e) {
            MLog.error(TAG, "request failed: " + request.getUrl(), e);
            // Any other runtime failure, e.g. one thrown while parsing, reaches the error listener
            // wrapped in a RequestError instead of ending the task.
            deliverError(request, new RequestError(e));
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Request2 request, boolean writeCache) {
        final Response2 response = request.getResponse();
        if (response == null) {
            deliverError(request, new RequestError("no response parsed"));
            return;
        }
        // An unsuccessful response is delivered as its own error and never cached.
        if (!response.isSuccess()) {
            deliverError(request, response.error);
            return;
        }
        if (writeCache && response.cacheEntry != null) {
            request.getCacheStore().put(request.getKey(), response.cacheEntry);
        }
        // Marked on the worker thread before the post, so the mark is in place before the listener
        // runs.
        request.markDelivered();
        request.post(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked again on the delivery thread, and finish runs whether or
                // not the listener was called.
                if (!request.isCanceled() && request.getResponseListener() != null) {
                    request.getResponseListener().onResponse(response.result);
                }
                request.finish();
            }
        });
    }

    private void deliverError(final Request2 request, final RequestError error) {
        request.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    request.deliverError(error);
                }
                request.finish();
            }
        });
    }
}
