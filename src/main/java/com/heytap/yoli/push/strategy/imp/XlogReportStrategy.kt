/*
 * Triggers an xlog upload by passing the push content and its force flag to
 * XlogReport.uploadXlogByDay, returning false when the content is null.
 */
package com.heytap.yoli.push.strategy.imp

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.yoli.log.model.report.XlogReport
import com.heytap.yoli.push.strategy.PushStrategy

object XlogReportStrategy : PushStrategy {

    private const val TAG = "LogReport-XLogReportStrategy"
    override fun processPuhMessage(msg: VideoPushMessage): Boolean {
        CommonLog.i(TAG, "processPuhMessage.msg:$msg")
        msg.content?.run {
            XlogReport.uploadXlogByDay(this, msg.force)
            return true
        }

        return false
    }

    override fun rule(): String {
        return "video_rule_upload_log"
    }
}
