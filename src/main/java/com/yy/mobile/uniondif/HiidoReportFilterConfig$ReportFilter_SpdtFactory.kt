package com.yy.mobile.uniondif

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ReportFilterProvider

@SpdtKeep
class `HiidoReportFilterConfig$ReportFilter_SpdtFactory` : SpdtFactory<HiidoReportFilterConfig.ReportFilter> {
    /**
     * Checks the providers in list order and returns the first non-null filter; it returns null
     * only when all of them return null.
     */
    override fun create(): HiidoReportFilterConfig.ReportFilter? {
        for (provider in listOf(ReportFilterProvider())) {
            val resolved = provider.create()
            if (resolved != null) return resolved
        }
        return null
    }
}
