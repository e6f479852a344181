/*
 * A parse failure that carries an error code and, optionally, the raw response text.
 */
package com.heytap.mid_kit.common.utils;

public class ParseException extends Exception {
    private static final long serialVersionUID = -7060728402949344933L;
    public final int code;
    public String response;

    public ParseException(String response) {
        // The response-only form always has code -1, and its message stays null.
        this.code = -1;
        this.response = response;
    }

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }
}
