package com.yy.mobile.file;

/**
 * Listener that implemented by application and deliver
 * progress of the File request.
 */
public interface ProgressListener {
    void onProgress(ProgressInfo info);
}
