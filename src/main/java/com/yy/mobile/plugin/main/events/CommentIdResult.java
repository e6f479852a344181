/*
 * Immutable record tying a comment id to the user id, anchor id and photo id it concerns, plus an
 * int result.
 */
package com.yy.mobile.plugin.main.events;

public final class CommentIdResult {
    private final int mResult;
    private final long mUid;
    private final long mAnchorId;
    private final long photoId;
    private final long commentId;

    /**
     * Four of the five parameters are long ids, so swapping uid, anchorId, photoId or commentId at
     * a call site compiles without error; keep this order.
     */
    public CommentIdResult(int result, long uid, long anchorId, long photoId, long commentId) {
        this.mResult = result;
        this.mUid = uid;
        this.mAnchorId = anchorId;
        this.photoId = photoId;
        this.commentId = commentId;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getPhotoId() {
        return photoId;
    }

    public long getCommentId() {
        return commentId;
    }
}
