package com.garvato.core.ent;

/**
 * Timeout grows by backoffFactor on each retry. With the defaults (5000 ms, 1 retry, 0.5), the
 * first retry gives count 1 and 7500 ms and is allowed. The second gives count 2 and 11250 ms and
 * throws.
 */
public class TimeoutRetryPolicy implements RetryPolicy {

    /** The default timeout in milliseconds */
    public static final int DEFAULT_TIMEOUT = 5 * 1000;
    /** The default number of retries */
    public static final int DEFAULT_RETRY_COUNT = 1;
    /** The default backoff multiplier */
    public static final float DEFAULT_BACKOFF = .5f;


    /** The current timeout in milliseconds. */
    protected int timeout;

    /** The current retry count. */
    protected int retryCount;

    /** The maximum number of retries. */
    protected final int maxRetryCount;

    /** The backoff multiplier for the policy. */
    protected final float backoffFactor;

   /** 超时还是否接收包*/
   protected boolean receiveOnTimeout;


    /**
     * Constructs a new retry policy using the default timeout and maximum retries.
     */
    public TimeoutRetryPolicy() {
        this(DEFAULT_TIMEOUT, DEFAULT_RETRY_COUNT, DEFAULT_BACKOFF);
    }

    public TimeoutRetryPolicy(int timeout, int maxRetryCount, float backoffFactor) {
        this(timeout, maxRetryCount, backoffFactor, true);
    }

    /**
     * Constructs a new retry policy.
     * @param timeout The initial timeout for the policy.
     * @param maxRetryCount The maximum number of retries.
     * @param backoffFactor Multiplier for how much the timeout grows on each retry.
     * @param receiveOnTimeout Whether receive packet after timeout
     */
    public TimeoutRetryPolicy(int timeout, int maxRetryCount, float backoffFactor, boolean receiveOnTimeout) {
        this.timeout = timeout;
        this.maxRetryCount = maxRetryCount;
        this.backoffFactor = backoffFactor;
        this.receiveOnTimeout = receiveOnTimeout;
    }


    @Override
    public int getCurrentTimeout() {
        return timeout;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(EntError error) throws EntError {
        retryCount++;
        // Grows before the limit check. The compound assignment truncates the float product back
        // to int.
        timeout += (timeout * backoffFactor);
        if (!canRetry()) {
            throw error;
        }
    }

    @Override
    public boolean timeoutReceive() {
        return receiveOnTimeout;
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean canRetry() {
        // Allows maxRetryCount retries after the first attempt; zero means a failure is thrown on
        // the first retry.
        return retryCount <= maxRetryCount;
    }

}
