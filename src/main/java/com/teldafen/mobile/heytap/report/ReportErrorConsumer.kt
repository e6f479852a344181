/*
 * Handles a failed report send by logging the error message under the report core's tag and
 * showing the failure toast.
 */
package com.teldafen.mobile.heytap.report

import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.utils.ToastUtil
import com.yy.mobile.util.log.MLog
import io.reactivex.functions.Consumer

internal object ReportErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        MLog.error("OPReportCore", "report failed, error = ${error.message}")
        ToastUtil.showToast(R.string.str_report_failed)
    }
}
