/*
 * Holds the result of an upgrade network request: the body content, a message, a result code and a
 * status code. A new instance has empty strings and code RESULT_UNKNOWN, and toString prints all
 * four fields.
 */
package com.heytap.upgrade.util.net;

public class UpgradeResponse {
    public static final int RESULT_NO_ERROR = 0;
    public static final int RESULT_UNKNOWN = -1; //unknown
    public static final int RESULT_ERROR_NETWORK = 2; //network error
    public static final int HTTP_NO_CONTENT = 204;
    public static final int HTTP_NOT_MODIFIED = 304;
    public static final int HTTP_OK = 200;

    public static final int STATUS_NO_CONTENT = 204;
    public static final int STATUS_NOT_MODIFIED = 304;

    public String content = "";
    public String message = "";
    public int code = RESULT_UNKNOWN;
    /**
     * Starts at RESULT_NO_ERROR, which is 0, not at an HTTP status value.
     */
    public int statusCode = RESULT_NO_ERROR;

    @Override
    public String toString() {
        return "UpgradeResponse{" +
                "content='" + content + '\'' +
                ", message='" + message + '\'' +
                ", code=" + code +
                ", statusCode=" + statusCode +
                '}';
    }
}
