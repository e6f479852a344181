/*
 * Handles push messages under one rule by passing their content and force flag to XLogReporter's
 * by-day log upload; returns false without uploading when the content is null.
 */
package com.heytap.yoli.push.strategy.imp

import com.heytap.browser.common.log.CommonLog
import com.heytap.mid_kit.common.bean.VideoPushMessage
import com.heytap.yoli.log.model.report.XLogReporter
import com.heytap.yoli.push.strategy.PushStrategy

/**
 * 处理日志上报消息。
 */
object LogReportStrategy : PushStrategy {
    private const val TAG = "LogReport-XLogReportStrategy"
    /**
     * Rule string this strategy is registered under for matching incoming push messages.
     */
    override fun getRule() = "video_rule_upload_log"

    override fun handle(msg: VideoPushMessage): Boolean {
        CommonLog.i(TAG, "processPuhMessage.msg:${msg}")
        val content = msg.content
        return if (content != null) {
            // The upload is started; its outcome does not affect the returned true.
            XLogReporter.uploadXlogByDay(content, msg.force)
            true
        } else {
            false
        }
    }
}
