package com.garvato.core.download;

/**
 * How a download ended; DownLoadCoreImpl posts it in a DownLoadResultEventArgs.
 */
public enum DownLoadResult {
    DownloadSuccess,
    error
}
