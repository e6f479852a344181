/*
 * Immutable record of an int result, an anchor id and a photo id.
 */
package com.yy.mobile.plugin.main.events;

public final class PhotoActionResult {
    private final int mResult;
    private final long mAnchorId;
    private final long photoId;

    /**
     * Same parameter order as PhotoResult and AnchorPhotoResult. The two long ids can be swapped
     * at a call site without a compile error.
     */
    public PhotoActionResult(int result, long anchorId, long photoId) {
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
