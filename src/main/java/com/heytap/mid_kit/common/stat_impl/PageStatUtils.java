/*
 * Fires short-video aggregation page events. Each call sends the given stat id under category
 * "10001", with page and module position fields taken from SourcePageInfo when one is given.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.statistic_api.stat.ModelStat;

/**
 * 短视频聚合页：
 * 页面展示：20180130
 * 延迟展示：20180131
 * tab分析：20180132
 * 延迟展示：20180134
 * 页面有效浏览：20180135
 * 分享页有效浏览：20180142
 * 分享页点击返回：20180143
 */
public class PageStatUtils {
    public static final String STAT_ID_1 = "20180130";
    public static final String STAT_ID_2 = "20180131";
    public static final String STAT_ID_3 = "20180132";
    public static final String STAT_ID_4 = "20180134";
    public static final String STAT_ID_5 = "20180135";
    public static final String STAT_ID_6 = "20180136";
    public static final String STAT_ID_7 = "20180137";
    public static final String STAT_ID_8 = "20180138";
    public static final String STAT_ID_9 = "20180140";
    public static final String STAT_ID_10 = "20180141";
    public static final String STAT_ID_11 = "20180142";
    public static final String STAT_ID_12 = "20180143";
    public static final String STAT_ID_13 = "20180144";
    /**
     * One category is shared by all the stat ids above.
     */
    public static final String CATEGORY = "10001";

    /**
     * A null context sends nothing. A null info uses the context as given with no position fields;
     * otherwise the application context is used together with the page, module, position and slot
     * from info.
     */
    public static void fire(Context context, SourcePageInfo info, String statId) {
        if (context == null) {
            return;
        }
        ModelStat modelStat = info == null
                ? ModelStat.newStat(context)
                : ModelStat.newStat(
                context.getApplicationContext(),
                info.getPageID(),
                info.getModulePos(),
                info.getModuleID(),
                info.getPosition(),
                info.getSlot());
        modelStat.statId(statId).category(CATEGORY).fire();
    }
}
