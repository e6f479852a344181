/*
 * Sends one share event for a subject, copying the share info's id, title and URL plus the
 * caller's source and destination labels into the event parameters.
 */
package com.heytap.yoli.net;

import android.content.Context;

import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class SubjectShareStatistics{
    private static final String category = "10012";
    private static final int UNKNOWN = -1;

    public static void reportSubjectShare(Context context, String pageId, TopicAlbumShareTool.ShareInfo shareInfo, String shareSource, String shareTo) {
        // The caller supplies the page id; the unknown fields are -1 and the slot is 0.
        ModelStat.createWithPageSlot(context, pageId, UNKNOWN, "-1", UNKNOWN, 0)
                .setStatId("20180009")
                .setCategory(category)
                .putParam("subjectID", shareInfo.mId)
                .putParam("subjectTitile", shareInfo.mTitle)
                .putParam("url", shareInfo.shareUrl)
                .putParam("shareSource", shareSource)
                .putParam("shareTo", shareTo)
                .fire();
    }
}
