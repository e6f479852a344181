/*
 * Immutable value combining a content string with two long ids, anchorId and photoId; the two
 * longs share a type, so their argument order must be kept.
 */
package com.yy.mobile.plugin.main.events;

public final class PhotoAnchorContent {
    private final String mContent;
    private final long mAnchorId;
    private final long photoId;

    public PhotoAnchorContent(String content, long anchorId, long photoId) {
        this.mContent = content;
        this.mAnchorId = anchorId;
        this.photoId = photoId;
    }

    public String getContent() {
        return mContent;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getPhotoId() {
        return photoId;
    }
}
