/*
 * Reports player screen state, playback errors and played ranges through StatEvent. These use the
 * live category with the player label, so they share a category with LiveReporter but not its
 * label.
 */
package com.heytap.live.business_module.report

import android.content.Context
import com.heytap.live.statistic_api.stat.StatEvent

object PlayerReporter {

    /**
     * screenStatus is passed through as given.
     */
    fun reportScreenStatus(context: Context, screenStatus: String) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventScreenStatus)
            .setCategory(ReportConstants.LabelIds.labelPlayer)
            .putParam("screenStatus", screenStatus)
            .fire()
    }

    /**
     * errorPos, errorWhat and errorExtra are forwarded unchanged as strings, so callers must turn
     * any numeric codes into text first.
     */
    fun reportPlayError(context: Context, errorPos: String, errorWhat: String, errorExtra: String) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventPlayError)
            .setCategory(ReportConstants.LabelIds.labelPlayer)
            .putParam("errorPos", errorPos)
            .putParam("errorWhat", errorWhat)
            .putParam("errorExtra", errorExtra)
            .fire()
    }

    /**
     * startPos and endPos are sent as given, and nothing checks that the start comes before the
     * end.
     */
    fun reportPlayRange(context: Context, startPos: String, endPos: String) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventPlayRange)
            .setCategory(ReportConstants.LabelIds.labelPlayer)
            .putParam("startPos", startPos)
            .putParam("endPos", endPos)
            .fire()
    }

}
