/*
 * Holds a CommentInfo alongside an int result code, an error message string, a long anchor id and
 * a long extraId, all assigned once in the constructor.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.CommentInfo;

public final class CommentResult {
    private final int mResult;
    private final String errorMsg;
    private final CommentInfo comment;
    private final long mAnchorId;
    private final long extraId;

    /**
     * Parameters are stored as given with no checks, so the comment or the error message may be
     * null.
     */
    public CommentResult(int result, String errorMsg, CommentInfo comment, long anchorId, long extraId) {
        this.mResult = result;
        this.errorMsg = errorMsg;
        this.comment = comment;
        this.mAnchorId = anchorId;
        this.extraId = extraId;
    }

    public int getResult() {
        return mResult;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public CommentInfo getComment() {
        return comment;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getExtraId() {
        return extraId;
    }
}
