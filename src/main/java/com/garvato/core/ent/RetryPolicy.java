package com.garvato.core.ent;

/**
 * Per-request retry state. TimeoutRetryPolicy rethrows the passed error from retry once attempts
 * run out.
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout.
     */
    int getCurrentTimeout();


    /**
     * Returns the current retry count.
     */
    int getCurrentRetryCount();

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt.
     */
    void retry(EntError error) throws EntError;

    /**
     * 是否超时接收
     */
    boolean timeoutReceive();

}
