/*
 * Builds and fires subject-page statistic events under one category, each with its own stat id:
 * subject view, item exposure, item click, view duration and a generic subject event. Every method
 * except reportSubjectEvent uses page id 6002 when isTopicPush is true and 6003 otherwise. No
 * state is kept, so callers invoke a method once per event.
 */
package com.heytap.yoli.net;

import android.content.Context;

import com.heytap.mid_kit.common.preferences.AppSettings;
import com.heytap.yoli.statistic_api.stat.ModelStat;

public class SubjectStatistics {
    private static final String CATEGORY = "10012";

    /**
     * subjectID is filled from the subject title argument, not an id.
     */
    public static void reportSubjectView(Context context, boolean isTopicPush, String subjectTitle) {
        ModelStat.createWithPage(context, isTopicPush ? "6002" : "6003",-1,"-1",-1).setCategory(CATEGORY).setStatId("20180004").putParam("subjectID", subjectTitle).fire();
    }

    /**
     * The item position pos becomes the event position, and the current wall-clock time is
     * attached as a timestamp.
     */
    public static void reportDocView(Context context, String doc_id, String subject_id, String itemName, int pos, String category, String cpId, String IssueReason, boolean isTopicPush, String videoTag) {
        ModelStat.createWithPage(context, isTopicPush ? "6002" : "6003", 1, "2001", pos).setCategory(CATEGORY).setStatId("20180006").putParam("docID", doc_id).putParam("title", itemName).putParam("subjectID", subject_id).putParam("fromID", cpId).putParam("category ", category).putParam("contentProvider", AppSettings.getKeySource("toutiao")).putParam("videoTag", videoTag).putLong("timestamp", System.currentTimeMillis()).fire();
    }

    /**
     * Adds the link and cover URLs, repeats pos as listPosition, and sends fixed values
     * refreshTime 0 and issuedReason 1.
     */
    public static void reportDocClick(Context context, String doc_id, String subject_id, String itemName, int pos, String category, String cpId, String IssueReason, boolean isTopicPush, String videoTag, String linkedUrl, String subjectUrl) {
        ModelStat.createWithPage(context, isTopicPush ? "6002" : "6003", 1, "2001", pos).setCategory(CATEGORY).setStatId("20180007").putParam("docID", doc_id).putParam("title", itemName).putParam("subjectID", subject_id).putParam("url", linkedUrl).putParam("coverUrl", subjectUrl).putParam("fromID", cpId).putParam("category ", category).putParam("contentProvider", AppSettings.getKeySource("toutiao")).putParam("videoTag", videoTag).putParam("refreshTime ", "0").putInt("listPosition", pos).putParam("issuedReason", "1").putLong("timestamp", System.currentTimeMillis()).fire();
    }

    /**
     * viewTime is sent as the caller's preformatted string.
     */
    public static void reportViewTime(Context context, String time, String subject_id, String itemName, String newsNub, String videoNub, boolean isTopicPush) {
        ModelStat.createWithPage(context, isTopicPush ? "6002" : "6003", -1, "-1", -1).setCategory(CATEGORY).setStatId("20180005").putParam("subjectID", subject_id).putParam("viewTime", time).fire();
    }

    /**
     * The caller picks the page id directly; the module is 1 and the other fields are -1.
     */
    public static void reportSubjectEvent(Context context, String pageId, String subject_id) {
        ModelStat.createWithPage(context, pageId, 1, "-1", -1).setCategory(CATEGORY).setStatId("20180010").putParam("subjectID", subject_id).fire();
    }

}
