/*
 * Sends content-page events through ModelStat, one event per call, each fired at once. Each call
 * passes the fixed second argument 6005 and the string -1. Every method except the last also uses
 * category 10012 and attaches a conpoID. The numeric third argument is -1 for the enter, video and
 * stay-time events and 1 for the explore, subscribe and hotspot events. Beyond that, methods
 * differ only in stat id and extra keys. No state is shared, so calls may come in any order.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class ContentStat {

    /**
     * Category used by every method except the last, which uses its own literal.
     */
    private static final String CATEGORY = "10012";

    public static void stateEnter(Context context, String conpoId) {
        ModelStat.newStat(
                context,
                "6005",
                -1,
                "-1",
                -1).category(CATEGORY)
                .statId("20180004")
                .with("conpoID", conpoId)
                .fire();
    }

    /**
     * The vid argument is sent under the category key and video_path under contentProvider, not
     * under keys of their own names. Apart from the stat id, this method matches exploreVideo key
     * for key.
     */
    public static void clickVideo(Context context, String title, String docId, String conpoId, String vid, String video_path) {
        ModelStat.newStat(
                context,
                "6005",
                -1,
                "-1",
                -1).category(CATEGORY)
                .statId("20180006")
                .with("conpoID", conpoId)
                .with("category", vid)
                .with("contentProvider", video_path)
                .with("docID", docId)
                .with("title", title)
                .fire();
    }


    public static void exploreVideo(Context context, String title, String docId, String conpoId, String vid, String video_path) {
        ModelStat.newStat(
                context,
                "6005",
                -1,
                "-1",
                -1).category(CATEGORY)
                .statId("20180007")
                .with("conpoID", conpoId)
                .with("category", vid)
                .with("contentProvider", video_path)
                .with("docID", docId)
                .with("title", title)
                .fire();
    }

    /**
     * viewTime is forwarded exactly as the caller formatted it; no unit conversion or validation
     * happens here.
     */
    public static void stayTime(Context context, String viewTime, String conpoId) {
        ModelStat.newStat(
                context,
                "6005",
                -1,
                "-1",
                -1).category(CATEGORY)
                .statId("20180005")
                .with("conpoID", conpoId)
                .with("viewTime", viewTime)
                .fire();
    }
    public static void explore(Context context, String conpoId) {
        ModelStat.newStat(
                context,
                "6005",
                1,
                "-1",
                -1).category(CATEGORY)
                .statId("20180010")
                .with("conpoID", conpoId)
                .fire();
    }
    /**
     * Adds the page URL and title to the conpoID; the same three keys reappear in clickSubscribe.
     */
    public static void exploreSubscribe(Context context, String conpoId, String pageUrl, String pageTitle) {
        ModelStat.newStat(
                context,
                "6005",
                1,
                "-1",
                -1).category(CATEGORY)
                .statId("20180011")
                .with("conpoID", conpoId)
                .with("pageUrl", pageUrl)
                .with("pageTitle", pageTitle)
                .fire();
    }

    /**
     * subscribeBoo is attached as a plain int under subscribed, so its encoding is decided by the
     * caller. The other keys match exploreSubscribe.
     */
    public static void clickSubscribe(Context context, String conpoId, String pageUrl, String pageTitle, int subscribeBoo) {
        ModelStat.newStat(
                context,
                "6005",
                1,
                "-1",
                -1).category(CATEGORY)
                .statId("20180012")
                .with("conpoID", conpoId)
                .with("pageUrl", pageUrl)
                .with("pageTitle", pageTitle)
                .with("subscribed", subscribeBoo)
                .fire();
    }

    /**
     * Uses category 10006 instead of CATEGORY and carries no conpoID, only the deepLink_from value
     * supplied by the caller.
     */
    public static void hotspotFromBreenoView(Context context,String hotspotFrom) {
        ModelStat.newStat(
                context,
                "6005",
                1,
                "-1",
                -1).category("10006")
                .statId("20180069")
                .with("deepLink_from", hotspotFrom)
                .fire();
    }
}
