/*
 * Immutable record of an int result, an anchor id and a photo id.
 */
package com.yy.mobile.plugin.main.events;

public final class PhotoResult {
    private final int mResult;
    private final long mAnchorId;
    private final long photoId;

    /**
     * Keep the order result, anchorId, photoId, because the two long ids can be swapped without a
     * compile error.
     */
    public PhotoResult(int result, long anchorId, long photoId) {
        this.mResult = result;
        this.mAnchorId = anchorId;
        this.photoId = photoId;
    }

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
