/*
 * Fires a source-page statistics event with a caller-chosen event id under category 10001. When a
 * SourcePageInfo is given, its page id, module position, module id, position and slot are put into
 * the event; otherwise a bare event is built. The EVENT_ID constants are public for use as
 * eventId.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;

/**
 * 来源页
 */
public class SourcePageStat {
    public static final String CATEGORY = "10001";

    public static final String EVENT_ID_20180130 = "20180130";
    public static final String EVENT_ID_20180131 = "20180131";
    public static final String EVENT_ID_20180132 = "20180132";
    public static final String EVENT_ID_20180133 = "20180133";
    public static final String EVENT_ID_20180140 = "20180140";
    public static final String EVENT_ID_20180141 = "20180141";
    public static final String EVENT_ID_20180142 = "20180142";
    public static final String EVENT_ID_20180143 = "20180143";
    public static final String EVENT_ID_20180144 = "20180144";
    public static final String EVENT_ID_20180145 = "20180145";
    public static final String EVENT_ID_20180146 = "20180146";

    public static void reportSourcePage(
            Context context, SourcePageInfo pageInfo, String eventId) {
        // With a null context, nothing is reported and the method returns quietly.
        if (context == null) {
            return;
        }
        ModelStat modelStat;
        if (pageInfo != null) {
            // This branch uses the application context, while the branch with no pageInfo passes
            // the given context unchanged.
            modelStat = ModelStat.createWithPageSlot(
                    context.getApplicationContext(),
                    pageInfo.getPageID(),
                    pageInfo.getModulePos(),
                    pageInfo.getModuleID(),
                    pageInfo.getPosition(),
                    pageInfo.getSlot());
        } else {
            modelStat = ModelStat.create(context);
        }

        // eventId is not checked, so whatever string is passed, including null, becomes the stat
        // id.
        modelStat.setStatId(eventId)
                .setCategory(CATEGORY)
                .fire();
    }
}
