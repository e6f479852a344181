/*
 * Fires anchor show and anchor click statistics through StatEvent. Both use the same page
 * arguments, category, label and anchorID parameter, and differ only in event id.
 */
package com.heytap.live.business_module.report

import android.content.Context
import com.heytap.live.statistic_api.stat.StatEvent

object AnchorReporter {

    fun reportAnchorShow(context: Context, anchorId: String) {
        // createWithPage receives the anchor category with 0, an empty string and 0 as its other
        // arguments. The chain ends in fire().
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryAnchor, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventAnchorShow)
            .setCategory(ReportConstants.LabelIds.labelCommon)
            .putParam("anchorID", anchorId)
            .fire()
    }

    fun reportAnchorClick(context: Context, anchorId: String) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryAnchor, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventAnchorClick)
            .setCategory(ReportConstants.LabelIds.labelCommon)
            .putParam("anchorID", anchorId)
            .fire()
    }


}
