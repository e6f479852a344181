/*
 * Callback contract a comment UI uses to report posted comments, comment count changes, closing,
 * and reply or report targets.
 */
package com.heytap.yoli.detail.ui;

public interface CommentCallback {

    /**
     * 评论成功后的回调
     */
    void onCommentSuc(boolean isHot);

    void onCommentNumChange(int changeNum);

    void onCloseCommentContainer();

    void onReplyTo(String toUserId, String toCommentId);

    void onReportTo(String commentId, String toCommentId);
}
