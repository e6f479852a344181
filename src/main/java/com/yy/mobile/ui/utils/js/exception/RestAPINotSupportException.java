package com.yy.mobile.ui.utils.js.exception;

/**
 * Thrown when no registered route matches a navigation URL.
 */
public class RestAPINotSupportException extends Exception {

    public RestAPINotSupportException(String message) {
        super(message);
    }
}
