/*
 * Reports message exposure and click events through ModelStat under category 10001 and module
 * 3002. Each event carries the message id, page url, page id, module position and item position.
 * Both methods take the same arguments in the same order.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class MessageStat {

    /**
     * The category and module id shared by both events.
     */
    private static final String category = "10001";

    private static final String moduleID = "3002";


    public static void reportMessageExposure(Context context, String messageID, String pageUrl, int modulePos, String pageID, int position) {
        // Exposure (20180162) and click (20180161) differ only in stat id. moduleID is passed both
        // at creation and through moduleId, so change both calls together.
        ModelStat.createWithCategory(context, category, moduleID)
                .setStatId("20180162")
                .moduleId(moduleID)
                .modulePos(modulePos)
                .position(position)
                .pageId(pageID)
                .putParam("messageID", messageID)
                .putParam("pageUrl", pageUrl)
                .fire();
    }

    public static void reportMessageClick(Context context, String messageID, String pageUrl, int modulePos, String pageID, int position) {
        ModelStat.createWithCategory(context, category, moduleID)
                .setStatId("20180161")
                .moduleId(moduleID)
                .modulePos(modulePos)
                .position(position)
                .pageId(pageID)
                .putParam("messageID", messageID)
                .putParam("pageUrl", pageUrl)
                .fire();
    }
}
