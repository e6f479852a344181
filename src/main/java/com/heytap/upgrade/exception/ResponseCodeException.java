package com.heytap.upgrade.exception;

/** The server answered with an HTTP status other than success. */
public class ResponseCodeException extends UpgradeException {
    private final int responseCode;

    public ResponseCodeException(int responseCode) {
        super("response code: " + responseCode);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
