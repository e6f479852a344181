/*
 * Reports three partner scenes through StatEvent, each under the partner category and partner
 * label with no extra parameters. The scenes differ only in event id, from eventPartnerOne to
 * eventPartnerThree.
 */
package com.heytap.live.business_module.report

import android.content.Context
import com.heytap.live.statistic_api.stat.StatEvent

object PartnerReporter {

    fun reportSceneOne(context: Context) {
        // The page arguments 0, an empty string and 0 match those used by the other StatEvent
        // reporters apart from EntranceReporter.
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryPartner, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventPartnerOne)
            .setCategory(ReportConstants.LabelIds.labelPartner)
            .fire()
    }

    fun reportSceneTwo(context: Context) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryPartner, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventPartnerTwo)
            .setCategory(ReportConstants.LabelIds.labelPartner)
            .fire()
    }

    fun reportSceneThree(context: Context) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryPartner, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventPartnerThree)
            .setCategory(ReportConstants.LabelIds.labelPartner)
            .fire()
    }
}
