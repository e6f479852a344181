package com.yy.mobile.http.error;

import com.yy.mobile.http.RequestError;

/**
 * RequestError for a network failure while a response was under way.
 */
public class NetworkError extends RequestError {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
