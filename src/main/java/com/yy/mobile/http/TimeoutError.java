package com.yy.mobile.http;

/**
 * RequestError for a request that timed out (socket or connect timeout, or a reset connection).
 */
public class TimeoutError extends RequestError {
    public TimeoutError() {
        super();
    }

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
