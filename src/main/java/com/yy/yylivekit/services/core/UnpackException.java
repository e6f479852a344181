package com.yy.yylivekit.services.core;

/**
 * Thrown when a packet ends before the value being read, or holds a malformed one.
 */
public class UnpackException extends RuntimeException {

    public UnpackException() {
        super();
    }

    public UnpackException(String message) {
        super(message);
    }

    public UnpackException(Throwable cause) {
        super(cause);
    }
}
