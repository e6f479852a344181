/*
 * Reports two list-page button events through StatEvent, using the list category and the common
 * label with no extra parameters.
 */
package com.heytap.live.business_module.report

import android.content.Context
import com.heytap.live.statistic_api.stat.StatEvent

object ButtonReporter {

    fun reportButtonOne(context: Context) {
        // The two methods differ only in the id passed to setStatId.
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryList, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventButtonOne)
            .setCategory(ReportConstants.LabelIds.labelCommon)
            .fire()
    }

    fun reportButtonTwo(context: Context) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryList, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventButtonTwo)
            .setCategory(ReportConstants.LabelIds.labelCommon)
            .fire()
    }

}
