/*
 * Provides the HiidoReportFilterConfig.ReportFilter; the flavor is read but ignored, so every
 * flavor gets AlwaysReportFilter.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.uniondif.HiidoReportFilterConfig
import com.yy.mobile.uniondif.reportfilter.AlwaysReportFilter

@SpdtIndex(
    clsName = "com.yy.mobile.uniondif.HiidoReportFilterConfig.ReportFilter"
)
class ReportFilterCreator : SpdtFactory<HiidoReportFilterConfig.ReportFilter> {
    override fun create():HiidoReportFilterConfig.ReportFilter? {
        // Each call creates a new AlwaysReportFilter, so callers never share one instance.
        return when (ServiceLocator.currentFlavor()::class) {
            else -> AlwaysReportFilter()
        }
    }
}
