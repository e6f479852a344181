/*
 * Handles a report response that arrived by logging it and choosing a toast from its result code.
 */
package com.teldafen.mobile.heytap.report

import com.teldafen.mobile.heytap.R
import com.yy.ent.mobile.heytap.report.dto.pb.nano.OPReport
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object ReportSuccessConsumer : Consumer<OPReport.PReportResp> {
    override fun accept(resp: OPReport.PReportResp) {
        MLog.info("OPReportCore", "report success: resp = $resp")
        // Only 0 counts as success. Any other code, such as 1, shows the same failure text that a
        // send error shows.
        val textResId = if (resp.result == 0)
            R.string.str_report_success_vivo
        else
            R.string.str_report_failed
        ToastUtil.showToast(textResId)
    }
}
