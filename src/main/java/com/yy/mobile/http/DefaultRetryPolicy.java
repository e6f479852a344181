/*
 * Holds the timeout and retry count of one request; the caller calls retry after each failed
 * attempt, and a thrown error ends the retries. Each call to retry grows the timeout before the
 * checks run, so the counters change even when the error is rethrown.
 */
package com.yy.mobile.http;

/**
 * Retry policy with a growing timeout: each retry adds timeout * backoffMultiplier, and the
 * request fails once more than maxRetries retries were asked for.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    public static final int DEFAULT_TIMEOUT_MS = 10 * 1000;

    public static final int DEFAULT_MAX_RETRIES = 1;

    public static final float DEFAULT_BACKOFF_MULTIPLIER = 1f;

    protected int currentTimeoutMs;

    protected int currentRetryCount;

    protected final int maxRetries;

    protected final float backoffMultiplier;

    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULTIPLIER);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }

    @Override
    public void retry(Request2 request, RequestError error) throws RequestError {
        currentRetryCount++;
        // Example: with a timeout of 10000 and a multiplier of 1, this gives 20000 after the first
        // retry and 40000 after the second.
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        // A request that is not retryable fails on its first call to retry.
        if (request != null && !request.isRetryable()) {
            throw error;
        }
        // With the default maxRetries of 1, the first call passes at count 1 and the second call
        // throws at count 2.
        if (currentRetryCount > maxRetries) {
            throw error;
        }
    }
}
