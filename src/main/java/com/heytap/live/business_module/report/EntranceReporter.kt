/*
 * Reports entrance show and entrance click events through StatEvent, using the list category and
 * the common label.
 */
package com.heytap.live.business_module.report

import android.content.Context
import com.heytap.live.statistic_api.stat.StatEvent

object EntranceReporter {

    fun reportEntranceShow(context: Context) {
        // Unlike the other StatEvent reporters, this passes "0" instead of an empty string as the
        // fourth createWithPage argument.
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryList, 0, "0", 0)
            .setStatId(ReportConstants.EventIds.eventEntranceShow)
            .setCategory(ReportConstants.LabelIds.labelCommon)
            .fire()
    }

    fun reportEntranceClick(context: Context) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryList, 0, "0", 0)
            .setStatId(ReportConstants.EventIds.eventEntranceClick)
            .setCategory(ReportConstants.LabelIds.labelCommon)
            .fire()
    }


}
