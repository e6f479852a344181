/*
 * Reports icon impressions and clicks. Both methods build a ModelStat from the shared category and
 * module id, set the module position, position and page id given by the caller, attach messageID
 * and pageUrl, and differ only in stat id.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class IconStat {

    private static final String category = "10001";

    /**
     * Used twice per event, as a newStat argument and again through moduleId(), so editing it
     * changes both places together.
     */
    private static final String moduleID = "3002";

    /**
     * icon展现的静默通知
     */
    public static void reportIconShow(Context context, String messageID, String pageUrl, int modulePos, String pageId, int position) {
        ModelStat.newStat(context, category, moduleID)
                .statId("20180162")
                .moduleId(moduleID)
                .modulePos(modulePos)
                .position(position)
                .pageId(pageId)
                .with("messageID", messageID)
                .with("pageUrl", pageUrl)
                .fire();
    }

    /**
     * icon单击的静默通知
     */
    public static void reportIconClick(Context context, String messageID, String pageUrl, int modulePos, String pageId, int position) {
        ModelStat.newStat(context, category, moduleID)
                .statId("20180161")
                .moduleId(moduleID)
                .modulePos(modulePos)
                .position(position)
                .pageId(pageId)
                .with("messageID", messageID)
                .with("pageUrl", pageUrl)
                .fire();
    }

}
