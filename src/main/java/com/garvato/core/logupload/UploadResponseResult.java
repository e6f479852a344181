/*
 * Carries the outcome of one upload step. Each constructor fills a different subset of the fields
 * and leaves the rest at Java defaults (0, false or null), so a reader must know which constructor
 * built the result. statusCode, uploadBS2Info and requestInfo are never set by any constructor;
 * they stay at their defaults unless a caller assigns them directly.
 */
package com.garvato.core.logupload;

public class UploadResponseResult {
    public int requestCode;
    public int statusCode;
    public int errorCode;
    public String message;
    public String token;
    public String sessionId;
    public boolean success;
    public String uploadUrl;
    public UploadBS2Info uploadBS2Info;
    public UploadRequestInfo requestInfo;

    /**
     * Sets only the flag. notifyUploadFailed builds its bare failure result with this constructor.
     */
    public UploadResponseResult(boolean isSuccessful) {
        success = isSuccessful;
    }

    public UploadResponseResult(int code, int errCode, String msg, boolean isSuccessful) {
        requestCode = code;
        errorCode = errCode;
        message = msg;
        success = isSuccessful;
    }

    /**
     * The success path in LogUploadRequest reads uploadUrl and sessionId, which this constructor
     * fills.
     */
    public UploadResponseResult(int code, boolean isSuccessful, String url1, String msg, String id) {
        success = isSuccessful;
        requestCode = code;
        message = msg;
        sessionId = id;
        uploadUrl = url1;
    }

    public UploadResponseResult(boolean isSuccessful, int code, String responseToken) {
        success = isSuccessful;
        requestCode = code;
        token = responseToken;
    }

    @Override
    public String toString() {
        return "UploadResponseResult{" +
                "requestCode=" + requestCode +
                ", statusCode=" + statusCode +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", token='" + token + '\'' +
                ", sessionid='" + sessionId + '\'' +
                ", success=" + success +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", uploadBS2Info=" + uploadBS2Info +
                ", requestInfo=" + requestInfo +
                "}";
    }
}
