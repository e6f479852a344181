/*
 * Decides whether a comment is long enough to count for a task: ten or more characters.
 */
package com.heytap.mid_kit.common.taskcenter.task

object CommentTaskChecker {
    private const val TAG = "CommentTaskChecker"
    private const val MIN_COMMENT_LENGTH = 10

    @JvmStatic
    fun isValidComment(comment: String): Boolean {
        return comment.length >= MIN_COMMENT_LENGTH
    }
}
