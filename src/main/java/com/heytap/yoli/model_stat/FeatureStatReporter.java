/*
 * Fires stats for topic, album and subject pages under category 10012: page entry, video click,
 * video exposure, stay time and navigation to a topic. Every method except explore picks page id
 * 6002 for live content and 6003 otherwise. Each builds a ModelStat header, chains the event
 * fields, then fires.
 */
package com.heytap.yoli.model_stat;

import android.content.Context;

import com.heytap.mid_kit.common.live.AppPrefs;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class FeatureStatReporter {

    private static final String CATEGORY = "10012";

    /**
     * 20180004 : 模块页面进入
     */
    public static void stateEnter(Context context, boolean isLive, String subjectId) {
        // Entry sends only the subject id beyond the header.
        ModelStat stat = ModelStat.newStat(context, isLive ? "6002" : "6003", -1, "-1", -1);
        stat.category(CATEGORY).statId("20180004").with("subjectID", subjectId).fire();
    }

    /**
     * 20180006 : 专题/专辑/话题 短视频点击
     */
    public static void clickFeatureVideo(Context context, String docId, String subjectId, String subjectTitle, int videoPosition, String category, String channelId, String title, boolean isLive, String videoTag) {
        // The video position goes into the stat header. The fields below add the video, subject
        // and channel, and the click time in epoch milliseconds.
        ModelStat stat = ModelStat.newStat(context,
                isLive ? "6002" : "6003",
                1,
                "2001",
                videoPosition);
        stat.category(CATEGORY)
                .statId("20180006")
                .with("docID", docId)
                .with("title", subjectTitle)
                .with("subjectID", subjectId)
                .with("fromID", channelId)
                .with("category ", category)
                .with("contentProvider", AppPrefs.getSource("toutiao"))
                .with("videoTag", videoTag)
                .with("timestamp", System.currentTimeMillis())//点击视频的时间
                .fire();
    }

    /**
     * 20180007 : 专题/专辑/话题 视频曝光
     */
    public static void exploreFeature(Context context, String docId, String subjectId, String subjectTitle, int position, String category, String channelId, String title, boolean isLive, String videoTag, String videoUrl, String coverUrl) {
        // Unlike the click event, position is also sent as listPosition. The URL and cover are
        // added, and refreshTime "0" and issuedReason "1" are fixed values.
        ModelStat stat = ModelStat.newStat(context,
                isLive ? "6002" : "6003",
                1,
                "2001",
                position);
        stat.category(CATEGORY)
                .statId("20180007")
                .with("docID", docId)
                .with("title", subjectTitle)
                .with("subjectID", subjectId)
                .with("url", videoUrl)
                .with("coverUrl", coverUrl)//视频封面图地址
                .with("fromID", channelId)
                .with("category ", category)
                .with("contentProvider", AppPrefs.getSource("toutiao"))
                .with("videoTag", videoTag)
                .with("refreshTime ", "0")
                .with("listPosition", position)
                .with("issuedReason", "1")
                .with("timestamp", System.currentTimeMillis())
                .fire();
    }

    /**
     * 20180005 : 专题/专辑/话题 停留时长
     */
    public static void stayTime(Context context, String time, String subjectId, String title, String pageId, String subjectType, boolean isLive) {
        ModelStat stat = ModelStat.newStat(context, isLive ? "6002" : "6003", -1, "-1", -1);
        // The stay time is forwarded as the caller's string, unparsed.
        stat.category(CATEGORY).statId("20180005").with("subjectID", subjectId).with("viewTime", time).fire();
    }

    /**
     * 20180010 : 前往专辑专题
     */

    public static void explore(Context context, String exploreId, String subjectId) {
        // exploreId takes the page-id slot that the other methods fill with 6002 or 6003, and
        // -1+"" is the string "-1".
        ModelStat stat = ModelStat.newStat(context, exploreId, 1, -1+"", -1);
        stat.category(CATEGORY).statId("20180010").with("subjectID", subjectId).fire();
    }
}
