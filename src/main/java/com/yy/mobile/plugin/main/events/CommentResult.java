/*
 * Immutable result carrying an int result, an error message, one CommentInfo, and the anchor and
 * photo ids it belongs to.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.CommentInfo;

public final class CommentResult {
    private final int mResult;
    private final String errorMsg;
    private final CommentInfo commentInfo;
    private final long mAnchorId;
    private final long photoId;

    /**
     * Fields are stored as given with no checks. If the caller passes null for commentInfo or
     * errorMsg, the getters return null unchanged.
     */
    public CommentResult(int result, String errorMsg, CommentInfo commentInfo, long anchorId, long photoId) {
        this.mResult = result;
        this.errorMsg = errorMsg;
        this.commentInfo = commentInfo;
        this.mAnchorId = anchorId;
        this.photoId = photoId;
    }

    public int getResult() {
        return mResult;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getPhotoId() {
        return photoId;
    }
}
