package com.customer.feedback.sdk.util;

/**
 * Told when a feedback is sent; checked says whether the user chose to send logs with it.
 */
public interface UploadListener {
    void onUploaded(boolean checked);
}
