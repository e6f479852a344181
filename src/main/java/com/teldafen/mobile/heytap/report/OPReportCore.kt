/*
 * Builds a user report request from the caller's arguments plus the current channel's id and name,
 * logs it, and sends it through the ent core as a single response. The outcome goes to two shared
 * consumers: one handles a response and one handles an error, and both log and show a toast.
 */
package com.teldafen.mobile.heytap.report

import android.annotation.SuppressLint
import com.yy.ent.mobile.heytap.report.dto.pb.nano.OPReport
import com.yy.mobile.base.report.ReportApi
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase

object OPReportCore : ReportApi {
    private const val TAG = "OPReportCore"

    @SuppressLint("CheckResult")
    override fun report(reportUid: Long, typeParam: Int, reportTypeParam: Int, speaksRecord: List<String>, reasonParam: String, voiceUrlParam: String, extendInfoParam: Map<String, String>) {
        // Works on a copy, so adding "appid" leaves the caller's map unchanged. An "appid" key
        // already in the map is overwritten.
        val extendInfo = extendInfoParam.toMutableMap().apply {
            put("appid", "YOUR_REPORT_APP_ID")
        }
        val request = OPReport.PReportReq().apply {
            this.reportedUid = reportUid
            this.type = typeParam
            this.reportType = reportTypeParam
            // Empty lines are dropped before the last 20 are kept. For example, 25 lines with 3
            // empty ones leave 22, and the last 20 of those are sent in their original order.
            this.speaks = speaksRecord.filter { it.isNotEmpty() }.takeLast(20).toTypedArray()
            this.reason = reasonParam
            // The channel is read when report is called, so the video id and title are those of
            // the channel current at that moment.
            val currentChannelInfo = CoreManagerBase.getChannelLinkCore().currentChannelInfo
            this.videoId = currentChannelInfo.topSid
            this.videoTitle = currentChannelInfo.channelName
            this.voiceUrl = voiceUrlParam
            this.extendInfo = extendInfo
        }
        MLog.info(TAG, "report: request = $request")

        CoreManagerBase.getEntCore().sendAsSingle(OPReport.PReportResp::class.java, request)
                .subscribe(ReportSuccessConsumer, ReportErrorConsumer)
    }
}
