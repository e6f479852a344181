/*
 * Handles a routed URL that reports task progress, reading event type, article id and play time
 * from its query and passing them to TaskManager2's updateTaskRecord. A missing, non-numeric or
 * unlisted event type ends the call with an exception, while a missing article id or play time
 * becomes an empty string or zero.
 */
package com.heytap.mid_kit.common.taskcenter

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.RouteMethod
import com.heytap.mid_kit.common.taskcenter.task.TaskEventTypes
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2

@Route(path = "/common/update_task")
class TaskRouteMethod : RouteMethod() {
    override fun invoke(context: Context, url: String) {
        val uri = Uri.parse(url)
        // A missing value is turned into an exception so that it takes the same log-and-rethrow
        // path as a failed toInt.
        val eventType = try {
            uri.getQueryParameter(QUERY_KEY_EVENT_TYPE)?.toInt()
                ?: throw IllegalStateException("empty query $QUERY_KEY_EVENT_TYPE")
        } catch (e: Exception) {
            CommonLog.e("Uri", "get key: $QUERY_KEY_EVENT_TYPE error. ", e)
            throw e
        }
        // A parsed integer must also be one of TaskEventTypes.getEventTypes(), or nothing is recorded.
        if (!TaskEventTypes.getEventTypes().any { it == eventType }) {
            throw IllegalStateException("wrong event Type: $eventType")
        }
        val subId = uri.getQueryParameter(QUERY_KEY_ARTICLE_ID) ?: ""
        val playTime =
            try {
                // Only an absent play time is tolerated; a non-numeric one is logged and rethrown.
                uri.getQueryParameter(QUERY_KEY_TOTAL_PLAY_TIME)?.toLong()
            } catch (e: Exception) {
                CommonLog.e("Uri", "get key: $QUERY_KEY_TOTAL_PLAY_TIME error. ", e)
                throw e
            }
        // E.g. eventType=3&totalPlayTime=120 without articleId records (3, "", 120), if 3 is a
        // listed type.
        TaskManager2.getInstance().updateTaskRecord(eventType, subId, playTime ?: 0)
    }

    companion object {
        private const val QUERY_KEY_EVENT_TYPE = "eventType"
        private const val QUERY_KEY_TOTAL_PLAY_TIME = "totalPlayTime"
        private const val QUERY_KEY_ARTICLE_ID = "articleId"

    }
}
