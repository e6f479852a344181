package com.yy.mobile.http;

/**
 * RequestError for a 401 or 403 answer; it carries the response so that the retry policy and
 * listeners can read its status and body.
 */
public class AuthFailureError extends RequestError {
    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
