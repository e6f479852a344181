/*
 * Provides one ReportFilter whose isReport decides from an event id and a label id whether to
 * report them. The factory has a single creator, ReportFilterCreator, and returns null when it
 * yields nothing. getFilter hands out the instance held by the SpdtProperty delegate.
 */
package com.yy.mobile.uniondif

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.flavor.SpdtProperty
import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.ReportFilterCreator

object HiidoReportFilterConfig {

    @SpdtExpect
    interface ReportFilter {
        /**
         * Either id may be null, so an implementation has to cope with a missing event or label.
         */
        fun isReport(eventId: String?, labelId: String?): Boolean
    }

    @SpdtKeep
    class ReportFilter_SpdtFactory : SpdtFactory<ReportFilter> {
        override fun create(): ReportFilter? {
            val creators = listOf(ReportFilterCreator())
            // The first creator that yields an implementation wins
            for (creator in creators) {
                val filter = creator.create()
                if (filter != null) {
                    return filter
                }
            }
            return null
        }
    }

    private val reportFilter: ReportFilter by SpdtProperty(ReportFilter::class.java)

    /** The flavour's filter, read as getFilter() from Java and Kotlin callers alike. */
    @JvmStatic
    fun getFilter(): ReportFilter = reportFilter
}
