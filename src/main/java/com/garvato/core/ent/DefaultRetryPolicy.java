package com.garvato.core.ent;

/**
 * With the defaults (5000 ms, 1 retry, 0.5), the first retry sets timeout to 7500 and count to 1,
 * which is allowed. The second retry makes 11250 and count 2, and throws.
 */
public class DefaultRetryPolicy implements RetryPolicy {
    // Default initial timeout.
    public static final int DEFAULT_TIMEOUT = 5 * 1000;

    // One retry only.
    public static final int DEFAULT_MAX_RETRIES = 1;

    // Backoff rate increase on retry.
    public static final float DEFAULT_BACKOFF_MULTIPLIER = 0.5f;

    protected int timeout;

    /**
     * Only reported through timeoutReceive. Whether a disabled policy is honoured is up to the caller.
     */
    protected boolean enabled;

    protected int retryCount;

    protected final float backoffMultiplier;

    protected final int maxRetries;

    /**
     * Constructs a new retry policy using the default timeouts and max retries.
     */
    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULTIPLIER, true);
    }

    /**
     * Constructs a new retry policy.
     *
     * @param timeout           The initial timeout for the policy.
     * @param maxRetries        The maximum number of retries.
     * @param backoffMultiplier Backoff multiplier for the policy.
     */
    public DefaultRetryPolicy(int timeout, int maxRetries, float backoffMultiplier) {
        this(timeout, maxRetries, backoffMultiplier, true);
    }

    public DefaultRetryPolicy(int timeout, int maxRetries, float backoffMultiplier, boolean enable) {
        this.timeout = timeout;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
        this.enabled = enable;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return timeout;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(EntError error) throws EntError {
        retryCount++;
        // The int += float assignment truncates, e.g. 5001 + 2500.5 gives 7501. Timeout and count
        // grow even on the call that throws.
        timeout += (timeout * backoffMultiplier);
        if (!hasRetriesLeft()) {
            throw error;
        }
    }

    @Override
    public boolean timeoutReceive() {
        return enabled;
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasRetriesLeft() {
        // Because the test is <=, exactly maxRetries calls to retry succeed, and the next one
        // throws.
        return (retryCount <= maxRetries);
    }
}
