/*
 * Holds the result of an upgrade request: body content, a message, an app-level code and the HTTP
 * status code, with constants for both code spaces.
 */
package com.heytap.upgrade.util.response;

public class UpgradeResponse {
    public static final int CODE_OK = 0;
    public static final int CODE_SAME_NAME = 2;

    // Same as http response code
    public static final int CODE_NO_NEW_DATA = 304;

    // Same as http response code
    public static final int CODE_NO_DATA = 204;

    public static final int CODE_ERROR = -1;
    public static final int HTTP_STATUSCODE_OK = 200;
    public static final int HTTP_STATUSCODE_NO_DATA = 204;
    public static final int HTTP_STATUSCODE_CODE_NO_NEW_DATA = 304;

    public String content = "";
    public String message = "";
    /**
     * Defaults to CODE_ERROR, so an unfilled response reads as a failure, while statusCode stays
     * 0.
     */
    public int code = CODE_ERROR;
    public int statusCode = 0;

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
