package com.yy.mobile.plugin.main.events;

/**
 * Posted when the comment box of a gallery photo is opened; code is 0 as the gallery core posts it.
 */
public final class CommentOpenEvent {
    private final int code;
    private final long anchorId;
    private final long photoId;

    public CommentOpenEvent(int code, long anchorId, long photoId) {
        this.code = code;
        this.anchorId = anchorId;
        this.photoId = photoId;
    }

    public int getCode() {
        return code;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public long getPhotoId() {
        return photoId;
    }
}
