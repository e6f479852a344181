/*
 * Handles comment tasks as an IdTaskChecker for the comment type, and adds a length check on the
 * comment text.
 */
package com.heytap.mid_kit.common.integration.task.checker

import com.heytap.mid_kit.common.integration.TaskType
import com.heytap.mid_kit.common.integration.task.IdTaskChecker

/**
 * 发评论的任务
 */
object CommentTaskChecker : IdTaskChecker(TaskType.TYPE_COMMENT.type) {

    /** 评论最少 10 个字 **/
    private const val MIN_COMMENT_LENGTH = 10

    init {
        TAG = "Integration-CommentTaskChecker"
    }

    @JvmStatic
    fun isValidComment(comment: String): Boolean {
        // length counts UTF-16 chars, so a 10-character comment passes and a 9-character one
        // fails.
        return comment.length >= MIN_COMMENT_LENGTH
    }
}
