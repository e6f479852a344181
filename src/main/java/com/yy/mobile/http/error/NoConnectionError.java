package com.yy.mobile.http.error;

/**
 * NetworkError for a request that got no connection (no response arrived).
 */
public class NoConnectionError extends NetworkError {
    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
