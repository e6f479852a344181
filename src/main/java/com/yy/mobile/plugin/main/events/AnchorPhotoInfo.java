/*
 * Immutable record of an int result, an anchor id and a photo id.
 */
package com.yy.mobile.plugin.main.events;

public final class AnchorPhotoInfo {
    private final int mResult;
    private final long mAnchorId;
    private final long photoId;

    /**
     * Fields and constructor order match AnchorPhotoResult, PhotoActionResult and PhotoResult;
     * only the type differs.
     */
    public AnchorPhotoInfo(int result, long anchorId, long photoId) {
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
