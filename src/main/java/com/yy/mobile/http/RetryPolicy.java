/*
 * Retry rule for failed requests; OkHttpStack sends again when retry returns and stops when it
 * throws.
 */
package com.yy.mobile.http;

/**
 * <p>Request的请求返回失败时的重试策略
 */

public interface RetryPolicy {

    public int getCurrentTimeout();

    public int getCurrentRetryCount();

    public void retry(Request2 request, RequestError error) throws RequestError;

}
