/*
 * Callback that HeaderInterface.sendLog calls with true after starting a log upload.
 */
package com.coloros.feedback.util;

public interface UploadListener {
    void onUploaded(boolean uploaded);
}
