/*
 * Immutable record of an int result, an anchor id and a photo id, passed in that order.
 */
package com.yy.mobile.plugin.main.events;

public final class AnchorPhotoResult {
    private final int mResult;
    private final long mAnchorId;
    private final long photoId;

    public AnchorPhotoResult(int result, long anchorId, long photoId) {
        this.mResult = result;
        this.mAnchorId = anchorId;
        this.photoId = photoId;
    }

    /**
     * Returns the raw int result; no code here maps it to success or failure.
     */
    public int getResult() {
        return mResult;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getPhotoId() {
        return photoId;
    }
}
