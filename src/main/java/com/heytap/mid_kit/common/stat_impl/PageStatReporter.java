/*
 * Sends two page-level analytics events through ModelStat, a launch and an exposure, both on a
 * fixed page with the caller's pageId set through pageId; every string field passes through
 * getValue, so a null argument goes out as an empty string.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class PageStatReporter {

    private static final String category = "10012";
    public static void launch(Context context, String entranceFrom,String pageId) {
        // entranceFrom is sent as pageDetail.
        ModelStat.newStat(context,"10012","")
                .statId("20180004")
                .pageId(pageId)
                .with("pageDetail", getValue(entranceFrom)).fire();
    }

    public static void exposure(Context context,String pageId, String pageDetail, String title, String docId,
                                String categoryName, String videoTag, String contentProvider,
                                String refreshTime, String listPosition, String issuedReason) {
        ModelStat.newStat(context,"10012","")
                      .statId("20180007")
        .pageId(pageId)
                      .with("pageDetail", getValue(pageDetail))
                      .with("title", getValue(title))
                      .with("docID", getValue(docId))
                      .with("category", getValue(categoryName))
                      .with("videoTag", getValue(videoTag))
                      .with("contentProvider", getValue(contentProvider))
                      .with("refreshTime", getValue(refreshTime))
                      .with("listPosition", getValue(listPosition))
                      .with("issuedReason", getValue(issuedReason))
                      .fire();
    }

    /**
     * Maps null to "" and returns any other value unchanged, e.g. null gives "" and "abc" gives
     * "abc".
     */
    private static String getValue(String loggerMsg) {
        return loggerMsg == null ? "" : loggerMsg;
    }
}
