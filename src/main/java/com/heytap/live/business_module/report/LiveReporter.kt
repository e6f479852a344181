/*
 * Reports live-room statistics through StatEvent. All seven methods use the live category and the
 * live label with the same page arguments, and they differ in event id and extra parameters.
 */
package com.heytap.live.business_module.report

import android.content.Context
import com.heytap.live.statistic_api.stat.StatEvent

object LiveReporter {

    fun reportLiveEnter(context: Context) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventLiveEnter)
            .setCategory(ReportConstants.LabelIds.labelLive)
            .fire()
    }

    fun reportLiveTime(context: Context, liveTime: String) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventLiveTime)
            .setCategory(ReportConstants.LabelIds.labelLive)
            .putParam("liveEventTime", liveTime)
            .fire()
    }

    /**
     * Sends two values, liveEventTime and liveTime, as separate parameters in that order.
     */
    fun reportLiveEventTime(context: Context, liveEventTime: String, liveTime: String) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventLiveEventTime)
            .setCategory(ReportConstants.LabelIds.labelLive)
            .putParam("liveEventTime", liveEventTime)
            .putParam("liveTime", liveTime)
            .fire()
    }

    /**
     * Uses the eventAnchorShow id, which AnchorReporter also sends, but here under categoryLive
     * and labelLive.
     */
    fun reportAnchorEnter(context: Context) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventAnchorShow)
            .setCategory(ReportConstants.LabelIds.labelLive)
            .fire()
    }

    /**
     * Uses the eventAnchorClick id under categoryLive and labelLive.
     */
    fun reportLiveStop(context: Context) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventAnchorClick)
            .setCategory(ReportConstants.LabelIds.labelLive)
            .fire()
    }

    /**
     * Sends no extra parameters, so it records only that an error happened.
     */
    fun reportLiveError(context: Context) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventLiveError)
            .setCategory(ReportConstants.LabelIds.labelLive)
            .fire()
    }

    /**
     * All four gift values are passed as strings exactly as given. Nothing here checks or formats
     * numbers.
     */
    fun reportGift(context: Context, giftType: String, giftNum: String, giftAmount: String, isCombo: String) {
        StatEvent.createWithPage(context, ReportConstants.CategoryIds.categoryLive, 0, "", 0)
            .setStatId(ReportConstants.EventIds.eventGift)
            .setCategory(ReportConstants.LabelIds.labelLive)
            .putParam("giftType", giftType)
            .putParam("giftNum", giftNum)
            .putParam("giftAmount", giftAmount)
            .putParam("isCombo", isCombo)
            .fire()
    }

}
