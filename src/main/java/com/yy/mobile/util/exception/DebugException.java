package com.yy.mobile.util.exception;

/**
 * Thrown by ExceptionUtil in debug builds, where a misuse should stop the app at once.
 */
public class DebugException extends RuntimeException {

    public DebugException(String message) {
        super(message);
    }
}
