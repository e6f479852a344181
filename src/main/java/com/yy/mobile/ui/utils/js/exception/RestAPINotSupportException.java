package com.yy.mobile.ui.utils.js.exception;

/**
 * Thrown when no registered route matches a navigation URL.
 */
public class RestAPINotSupportException extends Exception {

    private final String uriString;

    public RestAPINotSupportException(String message) {
        this(message, null);
    }

    public RestAPINotSupportException(String message, String uriString) {
        super(message);
        this.uriString = uriString;
    }

    /** The URL that no route matched (null when none was given). */
    public String getUriString() {
        return uriString;
    }
}
