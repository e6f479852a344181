package com.yy.mobile.plugin.main.events;

/**
 * Posted with the text of a comment sent on a gallery photo.
 */
public final class CommentSendEvent {
    private final String content;
    private final long anchorId;
    private final long photoId;

    public CommentSendEvent(String content, long anchorId, long photoId) {
        this.content = content;
        this.anchorId = anchorId;
        this.photoId = photoId;
    }

    public String getContent() {
        return content;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public long getPhotoId() {
        return photoId;
    }
}
