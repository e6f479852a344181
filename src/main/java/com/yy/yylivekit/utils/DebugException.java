package com.yy.yylivekit.utils;

/**
 * Thrown in debug builds where a release build only logs the fault.
 */
public class DebugException extends RuntimeException {

    public DebugException(String message) {
        super(message);
    }
}
