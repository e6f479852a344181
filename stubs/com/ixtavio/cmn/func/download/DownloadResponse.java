// Stand-in for the ad SDK's download result (com.ixtavio.cmn.func.download; not served).
package com.ixtavio.cmn.func.download;

public final class DownloadResponse {

    public final boolean success;
    public final String message;

    DownloadResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
