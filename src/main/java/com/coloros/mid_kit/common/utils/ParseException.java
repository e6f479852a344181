/*
 * Checked exception carrying a numeric code and, from one constructor, a raw response string.
 */
package com.coloros.mid_kit.common.utils;

public class ParseException extends Exception {

    private static final long serialVersionUID = -7060728402949344933L;
    public final int code;

    public String response;

    /**
     * Leaves the message null and the code at -1, keeping the response text instead.
     */
    public ParseException(String response) {
        code = -1;
        this.response = response;
    }

    public ParseException(final int code, final String detailMessage) {
        super(detailMessage);
        this.code = code;
    }
}
