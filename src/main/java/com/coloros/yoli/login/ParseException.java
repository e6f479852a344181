/*
 * Checked exception that holds either a raw response string with code -1 and no message, or a
 * numeric code with a message and a null response.
 */
package com.coloros.yoli.login;

public class ParseException extends Exception {
    private static final long serialVersionUID = -7060728402949344933L;
    public final int code;
    public String response;

    public ParseException(String response) {
        this.code = -1;
        this.response = response;
    }

    public ParseException(int code, String string) {
        super(string);
        this.code = code;
    }
}
