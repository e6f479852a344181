/*
 * IOException that carries a numeric download error code, clamped into the range 0 to 9999
 * whatever the caller passes.
 */
package com.oppo.oppoplayer.extension;

import java.io.IOException;

public class ExtensionDownloadException extends IOException {

    public final int errorCode;

    public ExtensionDownloadException(int errorCode, Throwable cause) {
        super(cause);

        this.errorCode = clamp(errorCode);
    }

    public ExtensionDownloadException(int errorCode, String message) {
        super(message);

        this.errorCode = clamp(errorCode);
    }

    /**
     * Out-of-range codes are pinned to the nearest bound; for example, 12000 becomes 9999 and -5
     * becomes 0.
     */
    private int clamp(int errorCode) {
        if (errorCode > 9999)
            errorCode = 9999;
        else if (errorCode < 0)
            errorCode = 0;

        return errorCode;
    }
}
