/*
 * Implements HiidoReportFilterConfig.ReportFilter so that nothing is filtered: isReport returns
 * true for any event and label, null included.
 */
package com.yy.mobile.uniondif.reportfilter

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.uniondif.HiidoReportFilterConfig

@SpdtActual
class AlwaysReportFilter: HiidoReportFilterConfig.ReportFilter {
  override fun isReport(eventId: String?, labelId: String?): Boolean {
    return true
  }
}
