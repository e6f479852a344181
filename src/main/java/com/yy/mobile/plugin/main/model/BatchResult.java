/*
 * Bundles an anchor id, a photo id and extraId with a photo count and its id array, a fail count
 * and its failed-id array, a result code and an error message. Every value is set once in the
 * nine-argument constructor and returned unchanged by its getter.
 */
package com.yy.mobile.plugin.main.model;

public final class BatchResult {
    private final long mAnchorId;
    private final long photoId;
    private final long extraId;
    private final int photoCount;
    private final int[] photoIds;
    private final int failCount;
    private final int[] failedIds;
    private final int mResultCode;
    private final String errorMsg;

    /**
     * Counts and arrays are stored independently; nothing ties photoCount to photoIds.length or
     * failCount to failedIds.length, and either array may be null.
     */
    public BatchResult(long anchorId, long photoId, long extraId, int photoCount, int[] photoIds, int failCount, int[] failedIds, int resultCode, String errorMsg) {
        this.mAnchorId = anchorId;
        this.photoId = photoId;
        this.extraId = extraId;
        this.photoCount = photoCount;
        // Both arrays are kept by reference, so callers writing into them alter this result.
        this.photoIds = photoIds;
        this.failCount = failCount;
        this.failedIds = failedIds;
        this.mResultCode = resultCode;
        this.errorMsg = errorMsg;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getPhotoId() {
        return photoId;
    }

    public long getExtraId() {
        return extraId;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public int[] getPhotoIds() {
        return photoIds;
    }

    public int getFailCount() {
        return failCount;
    }

    public int[] getFailedIds() {
        return failedIds;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
