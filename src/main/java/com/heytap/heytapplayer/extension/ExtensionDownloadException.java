package com.heytap.heytapplayer.extension;

/**
 * A media extension (plug-in) could not be downloaded; errorCode tells why and is reported as
 * 1010000 + errorCode.
 */
public class ExtensionDownloadException extends Exception {
    public final int errorCode;

    public ExtensionDownloadException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
