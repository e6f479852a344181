/*
 * Reports the share-click event for a topic album. It takes the id, title and share URL from the
 * share info and sends them with the share source and share target.
 */
package com.heytap.yoli.model_stat;

import android.content.Context;

import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.statistic_api.stat.ModelStat;

/***
 * 专题分享统计点事件
 */
public class AlbumShareStatReporter {
    private static final String category = "10012";
    private static final int UNKNOWN = -1;

    /***
     * 20180009 : 分享点击
     */
    public static void clickShareAlbumTopic(final Context context, String pageId, TopicAlbumShareTool.ShareInfo mShareInfo, String shareSource, String shareTo) {
        // A null mShareInfo throws here, before any stat is built.
        String mId = mShareInfo.mId;
        String mTitle = mShareInfo.mTitle;
        String mShareUrl = mShareInfo.shareUrl;
        // UNKNOWN (-1) fills both int slots of the stat header.
        ModelStat stat = ModelStat.newStat(context, pageId, UNKNOWN, "-1", UNKNOWN, 0);
        stat.statId("20180009")
                .category(category)
                .with("subjectID", mId)
                .with("subjectTitile", mTitle)
                .with("url", mShareUrl)
                .with("shareSource", shareSource)
                .with("shareTo", shareTo)
                .fire();
    }
}
