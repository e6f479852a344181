package com.garvato.core.gallery.module;

/**
 * A snapshot of the photo upload queue: how many succeeded and failed, how many are done, and
 * how many the batch holds.
 */
public class UploadStatus {
    public int successCount;
    public int failCount;
    public int currentUploadingIndex;
    public int uploadingCount;
}
