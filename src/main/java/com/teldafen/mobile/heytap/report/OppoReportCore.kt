/*
 * Sends a report about an anchor or audience member to the entertainment core and shows a toast
 * with the outcome. The three simpler overrides only pass their arguments on to the
 * AudienceReporter defaults. reportAudienceDetail builds a PReportReq from the arguments and the
 * current channel, logs it and subscribes to the reply. Two singleton consumers handle the reply:
 * one picks a toast from the result code, and the other handles any stream error.
 */
package com.teldafen.mobile.heytap.report

import android.annotation.SuppressLint
import com.teldafen.mobile.heytap.R
import com.yy.ent.mobile.oppo.report.dto.pb.nano.OppoReport
import com.yy.mobile.base.report.AudienceReporter
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import io.reactivex.functions.Consumer

object OppoReportCore : AudienceReporter {
    private const val TAG = "OppoReportCore"

    override fun reportAnchor(
        reportedUid: Long,
        type: Int,
        voiceUrlParam: String,
        reasonReport: String,
        extendInfoParam: MutableMap<String, String>
    ) {
        super.reportAnchor(reportedUid, type, voiceUrlParam, reasonReport, extendInfoParam)
    }

    override fun reportNormalAudience(
        reportedUid: Long,
        type: Int,
        reasonReport: String,
        extendInfoParam: MutableMap<String, String>
    ) {
        super.reportNormalAudience(reportedUid, type, reasonReport, extendInfoParam)
    }

    override fun reportChatAudience(
        reportedUid: Long,
        type: Int,
        speaksRecord: MutableList<String>,
        reasonReport: String,
        extendInfoParam: MutableMap<String, String>
    ) {
        super.reportChatAudience(reportedUid, type, speaksRecord, reasonReport, extendInfoParam)
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped, so
     * nothing can cancel the request once it is sent.
     */
    @SuppressLint("CheckResult")
    override fun reportAudienceDetail(
        reportedUid: Long,
        type: Int,
        reportType: Int,
        speaksRecord: MutableList<String>,
        reasonParam: String,
        voiceUrlParam: String,
        extendInfoParam: MutableMap<String, String>
    ) {
        // The map is copied so the caller's map never gains the appid entry; any "appid" key
        // already in it is overwritten.
        val extendInfo = extendInfoParam.toMutableMap().apply {
            this["appid"] = "YOUR_APP_ID"
        }
        val reportReq = OppoReport.PReportReq()
        reportReq.reportedUid = reportedUid
        reportReq.type = type
        reportReq.reportType = reportType      // 举报细分类型 
        // Empty lines are dropped before the cut, and order is kept. For example, 25 lines with 3
        // empty ones leave 22, and the last 20 of those are sent.
        reportReq.speaks = speaksRecord.filter { it.isNotEmpty() }.takeLast(20).toTypedArray()
        reportReq.reason = reasonParam
        // The video id and title come from whatever channel the link core holds at call time, not
        // from reportedUid.
        val channel = CoreManagerBase.getChannelLinkCore().channelInfo
        reportReq.videoId = channel.id
        reportReq.videoTitle = channel.channelName
        reportReq.voiceUrl = voiceUrlParam
        reportReq.extendInfo = extendInfo
        MLog.info(TAG, "report: request = $reportReq")
        CoreManagerBase.getEntCore()
            .sendRequest(OppoReport.PReportResp::class.java, reportReq)
            .subscribe(ReportSuccessConsumer, ReportFailureConsumer)
    }

    private object ReportSuccessConsumer : Consumer<OppoReport.PReportResp> {
        override fun accept(t: OppoReport.PReportResp) {
            handleResponse(t)
        }

        private fun handleResponse(response: OppoReport.PReportResp) {
            MLog.info(TAG, "report success: resp = $response")
            // Only a result of exactly 0 counts as success; any other code shows the failure
            // string.
            val message = response.result.toInt().let {
                if (it == 0) R.string.str_report_success_vivo else R.string.str_report_failed
            }
            ToastUtil.showToast(message)
        }
    }

    private object ReportFailureConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Only the message is logged, not the stack trace, and every kind of throwable ends in
            // the same failure toast.
            MLog.error(TAG, "report failed, error = ${t.message}")
            ToastUtil.showToast(R.string.str_report_failed)
        }

    }
}
