/*
 * Mutable holder for one upgrade reply. It has two strings that start empty, a code that starts at
 * -1 (the value of CODE_UNKNOWN) and a statusCode that starts at 0, and toString prints all four.
 */
package com.heytap.instant.upgrade.util.response;

public class UpgradeResponse {

    public static final int STATUS_OK = 200;
    public static final int STATUS_NO_CONTENT = 204;
    public static final int STATUS_NOT_MODIFIED = 304;

    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_NONE = 0;
    public static final int CODE_RETRY = 2;
    public static final int CODE_NO_CONTENT = 204;
    public static final int CODE_NOT_MODIFIED = 304;

    /**
     * Every field is public and non-final, so any caller can overwrite it after construction.
     */
    public String content = "";

    public String message = "";

    public int code = -1;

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
