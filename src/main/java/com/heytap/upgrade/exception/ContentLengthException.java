package com.heytap.upgrade.exception;

/** The server gave no usable length for the file. */
public class ContentLengthException extends UpgradeException {
    public ContentLengthException(long contentLength) {
        super("content length: " + contentLength);
    }
}
