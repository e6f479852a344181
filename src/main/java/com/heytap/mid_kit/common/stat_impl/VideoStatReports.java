/*
 * Groups static reporters for short videos, live-entry groups, slide topics, long videos and
 * home-page rails. Each call normalises its text arguments, builds one ModelStat with
 * newStat(context, "10001", null), sets a stat id, attaches key-value pairs and fires immediately.
 * The short-video and live-group reporters take the context from AppContextHolder; the others use
 * the Context the caller passes. Nothing is cached or shared between calls, so reporters are
 * independent and order-free. Show and click variants mostly share one payload and differ in stat
 * id. The slide-topic and long-video reporters take the stat id as an argument, so one method
 * serves both kinds of event.
 */
package com.heytap.mid_kit.common.stat_impl;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.heytap.yoli.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoStatReports {

    /**
     * Public values for other callers. The nested reporters write 10001, 20180006 and 20180007 as
     * literals instead of reading these fields, so editing a constant does not change what they
     * send.
     */
    public static final String CATEGORY = "10001";
    public static final String showStatId = "20180007";
    public static final String clickStatId = "20180006";

    /**
     * Short-video reporters. Both use the application context and replace null title, docid and
     * contentProvider with empty strings before sending.
     */
    public static final class SmallVideoStat {

        /**
         * Click coordinates are multiplied by 100 and cast to int, which truncates toward zero.
         * For example, clickX 0.123f gives clickPosX 12 and clickY -0.5f gives -50. playerUnmute
         * is sent as 1 or 0, and category is always smallVideo.
         */
        public static void reportSmallVideoClick(String title, String docid, int playlength, int loopCount, boolean playerUnmute, long playTime, float clickX, float clickY, String contentProvider, int carriageNo, String pageId) {
            // Only the three String arguments can be null; the numbers, boolean and pageId pass
            // straight through.
            String titleRecv = title;
            if (titleRecv == null) {
                titleRecv = "";
            }
            String docidRecv = docid;
            if (docidRecv == null) {
                docidRecv = "";
            }
            String contentProviderRecv = contentProvider;
            if (contentProviderRecv == null) {
                contentProviderRecv = "";
            }
            // The page id is set near the end of the chain through pageId(), not through newStat,
            // whose second slot here holds the literal 10001.
            ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "10001", null) // 20180006
                    .statId("20180006")
                    .with("title", titleRecv)            // 视频标题
                    .with("docID", docidRecv)            // 视频id
                    .with("category", "smallVideo")                                     // 视频类别
                    .with("playlength", playlength)                                     // 已播放时长
                    .with("loopcount", loopCount)                                        // 循环次数
                    .with("playerUnmute", playerUnmute ? 1 : 0)                          // 是否恢复播放
                    .with("playTime", playTime)                                         // playTime
                    .with("clickPosX", (int) (clickX * 100)) // 坐标X
                    .with("clickPosY", (int) (clickY * 100)) // 坐标Y
                    .with("contentProvider", contentProviderRecv)                       // 视频self or 视频厂商
                    .with("carriageNo", carriageNo)
                    .pageId(pageId)
                    .fire();
        }

        /**
         * Same payload as the click report except that playTime and the click coordinates are
         * absent, and it uses the other stat id.
         */
        public static void reportSmallVideoShow(String title, String docid, int playlength, int loopCount, boolean playerUnmute, String contentProvider, int carriageNo, String pageId) {
            String titleRecv = title;
            if (titleRecv == null) {
                titleRecv = "";
            }
            String docidRecv = docid;
            if (docidRecv == null) {
                docidRecv = "";
            }
            String contentProviderRecv = contentProvider;
            if (contentProviderRecv == null) {
                contentProviderRecv = "";
            }

            ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "10001", null) // 20180007
                    .statId("20180007")
                    .with("title", titleRecv)            // 视频标题
                    .with("docID", docidRecv)            // 视频id
                    .with("category", "smallVideo")                                     // 视频类别
                    .with("playlength", playlength)                                     // 已播放时长
                    .with("loopcount", loopCount)                                        // 循环次数
                    .with("playerUnmute", playerUnmute ? 1 : 0)                                     // 是否恢复播放
                    .with("contentProvider", contentProviderRecv)                       // 视频self or 视频厂商
                    .with("carriageNo", carriageNo)
                    .pageId(pageId)
                    .fire();

        }
    }

    /**
     * Live-entry group reporters. Like SmallVideoStat, they use the application context and blank
     * out null title and docid. contentProvider is not normalised, and it is sent under mediaID.
     */
    public static final class LiveVideoGroupStat {

        /**
         * Arguments do not map one-to-one to keys. contentProvider goes out as mediaID, carriageDP
         * as url and inserted as pageCount. The contentProvider, contentType, videoTag and
         * inserted keys carry fixed literals. Coordinates are scaled as in the short-video click:
         * clickX 0.75f gives clickPosX 75.
         */
        public static void reportLiveVideoGroupClick(String title, String docid, int playCount, int playlength, boolean playerUnmute, long playTime, float clickX, float clickY, int carriageNo, String pageId, String contentProvider, String carriageDP, int inserted) {
            // Only title and docid are replaced with empty strings; contentProvider and carriageDP
            // reach with() exactly as given, null included.
            String titleRecv = title;
            if (titleRecv == null) {
                titleRecv = "";
            }
            String docidRecv = docid;
            if (docidRecv == null) {
                docidRecv = "";
            }

            ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "10001", null) // 20180006
                    .statId("20180006")
                    .with("title", titleRecv)            // 视频标题
                    .with("docID", docidRecv)            // 视频id
                    .with("category", "liveVideoGroup ")                                     // 视频类别
                    .with("playCount", playCount)
                    .with("playlength", playlength)                                     // 已播放时长
                    .with("playTime", playTime)                                         // playTime
                    .with("clickPosX", (int) (clickX * 100)) // 坐标X
                    .with("clickPosY", (int) (clickY * 100)) // 坐标Y
                    .with("contentProvider", "yylive")
                    .with("carriageNo", carriageNo)
                    .with("contentType", "liveEntrance")
                    .with("videoTag", "直播") // title-地址上的tag-直播
                    .with("mediaID", contentProvider)
                    .with("url", carriageDP) // 直播间地址
                    .with("pageCount", inserted) // 视频位于直播浮层中的位置
                    .with("inserted", "1")
                    .pageId(pageId)
                    .fire();

        }

        /**
         * Show counterpart of the click report: it has the same fixed keys and argument mapping,
         * minus playTime and the click coordinates.
         */
        public static void reportLiveVideoGroupShow(String title, String docid, int playCount, int playlength, boolean playerUnmute, int carriageNo, String pageId, String contentProvider, String carriageDP, int inserted) {
            String titleRecv = title;
            if (titleRecv == null) {
                titleRecv = "";
            }
            String docidRecv = docid;
            if (docidRecv == null) {
                docidRecv = "";
            }

            ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "10001", null) // 20180007
                    .statId("20180007")
                    .with("title", titleRecv)            // 视频标题
                    .with("docID", docidRecv)            // 视频id
                    .with("category", "liveVideoGroup ")                                     // 视频类别
                    .with("playlength", playlength)                                     // 已播放时长
                    .with("playCount", playCount)
                    .with("contentProvider", "yylive")
                    .with("carriageNo", carriageNo)
                    .with("contentType", "liveEntrance")
                    .with("videoTag", "直播") // title-地址上的tag-直播
                    .with("mediaID", contentProvider)
                    .with("url", carriageDP) // 直播间地址
                    .with("pageCount", inserted) // 视频位于直播浮层中的位置
                    .with("inserted", "1")
                    .pageId(pageId)
                    .fire();

        }
    }

    /**
     * 轮播图静默数据
     */
    public static final class SlideTopicStat {
        /**
         * The caller supplies both the Context and the stat id, so this one method serves every
         * slide-topic event. statId is the only String argument not checked for null.
         */
        public static void reportSlideTopic(Context context, String statId, String category, String docid, String title, String contentProvider,
                                            String refreshTime, String listPosition, String ribbonPosition, String groupIssuedStrategy,
                                            String groupIssuedReason, String authorIssuedReason) {

            // Each of the ten text arguments is copied to a local and replaced with an empty
            // string when null, so every key below has a non-null value. Empty strings pass
            // through unchanged.
            String titleRecv = title;
            if (titleRecv == null) {
                titleRecv = "";
            }
            String docidRecv = docid;
            if (docidRecv == null) {
                docidRecv = "";
            }

            String categoryRecv = category;
            if (categoryRecv == null) {
                categoryRecv = "";
            }

            String contentProviderRecv = contentProvider;
            if (contentProviderRecv == null) {
                contentProviderRecv = "";
            }

            String refreshTimeRecv = refreshTime;
            if (refreshTimeRecv == null) {
                refreshTimeRecv = "";
            }

            String listPositionRecv = listPosition;
            if (listPositionRecv == null) {
                listPositionRecv = "";
            }

            String ribbonPositionRecv = ribbonPosition;
            if (ribbonPositionRecv == null) {
                ribbonPositionRecv = "";
            }

            String groupIssuedStrategyRecv = groupIssuedStrategy;
            if (groupIssuedStrategyRecv == null) {
                groupIssuedStrategyRecv = "";
            }

            String groupIssuedReasonRecv = groupIssuedReason;
            if (groupIssuedReasonRecv == null) {
                groupIssuedReasonRecv = "";
            }

            String authorIssuedReasonRecv = authorIssuedReason;
            if (authorIssuedReasonRecv == null) {
                authorIssuedReasonRecv = "";
            }

            // listPosition and ribbonPosition are strings here and are sent as given, with no
            // numeric parsing or range check.
            ModelStat.newStat(context, "10001", null)
                    .statId(statId)
                    .with("title", titleRecv)
                    .with("docID", docidRecv)
                    .with("category", categoryRecv)
                    .with("contentProvider", contentProviderRecv) // 内容self or 内容厂商
                    .with("refreshTime", refreshTimeRecv)
                    .with("listPosition", listPositionRecv)
                    .with("ribbonPosition", ribbonPositionRecv) // 处于轮播图的哪个位置
                    .with("groupIssuedStrategy", groupIssuedStrategyRecv) // GroupTopic数据被配置的策略
                    .with("groupIssuedReason", groupIssuedReasonRecv) // GroupTopic数据被配置的原因
                    .with("authorIssuedReason", authorIssuedReasonRecv)
                    .fire();
        }
    }

    /**
     * 长视频静默数解析
     */
    public static final class LongVideoStat {
        /**
         * Sends category, docID and title, then every entry parsed from the JSON parameter string,
         * under a stat id chosen by the caller.
         */
        public static void reportLongVideo(Context context, String statId, String category, String docid,
                                           String title, String paramsStr) {
            // Reassigning the parameters affects only this call. Nulls become empty strings, so
            // the three fixed keys always have a value.
            if (category == null) {
                category = "";
            }
            if (docid == null) {
                docid = "";
            }
            if (title == null) {
                title = "";
            }

            // paramsRecv starts as the empty map, so a null or empty paramsStr still hands with()
            // a non-null map; otherwise it is replaced by the map parsed from the JSON.
            Map<String, String> params = new HashMap<>();
            Map<String, String> paramsRecv = params;
            if (!TextUtils.isEmpty(paramsStr)) {
                paramsRecv = JsonUtils.toMap(paramsStr, params);
            }

            // The parsed entries are attached after the three fixed keys, in a single with(Map)
            // call.
            ModelStat.newStat(context, "10001", null)
                    .statId(statId)
                    .with("category", category)
                    .with("docID", docid)
                    .with("title", title)
                    .with(paramsRecv)
                    .fire();
        }

        /**
         * Overload without docid and title: both are passed as null and so are sent as empty
         * strings. For example, reportLongVideo(ctx, id, "c", json) sends category c, docID "" and
         * title "", plus the JSON entries.
         */
        public static void reportLongVideo(Context context, String statId, String category, String paramsStr) {
            reportLongVideo(context, statId, category, null, null, paramsStr);
        }
    }

    /**
     * 主页轨道数据静默
     */
    public static final class RailStat {
        /**
         * Returns an empty string for null or an empty string and any other value unchanged, so
         * every rail key is sent as a non-null string.
         */
        private static String getString(String str) {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            return str;
        }

        /**
         * Rail header event: nine keys, each argument passed through getString first. Apart from
         * the stat id, it is identical to reportRailClick.
         */
        public static void reportRailShow(Context context, String railTitle, String railTopicId, String railMoreEnabled,
                                          String railMoreTitle, String railMoreDp, String refreshTime, String listPosition,
                                          String category, String issuedReason) {

            ModelStat.newStat(context, "10001", null)
                    .statId("20180007")
                    .with("railTitle", getString(railTitle)) // 轨道标题
                    .with("railTopicID", getString(railTopicId)) // 轨道id
                    .with("railMoreEnabled", getString(railMoreEnabled)) // ribbon_moreEnabled显示位置
                    .with("railMoreTitle", getString(railMoreTitle)) // ribbon_moreTitle名称
                    .with("railMoreDP", getString(railMoreDp)) // ribbon_moreDP关联路径
                    .with("refreshTime", getString(refreshTime)) // 数据刷新时间
                    .with("listPosition", getString(listPosition)) // 数据在列表中的位置
                    .with("category", getString(category))
                    .with("issuedReason", getString(issuedReason)) // GroupTopic数据被配置的原因
                    .fire();
        }

        /**
         * Same nine keys from the same arguments as reportRailShow; only the stat id differs.
         */
        public static void reportRailClick(Context context, String railTitle, String railTopicId, String railMoreEnabled,
                                           String railMoreTitle, String railMoreDp, String refreshTime, String listPosition,
                                           String category, String issuedReason) {

            ModelStat.newStat(context, "10001", null)
                    .statId("20180006")
                    .with("railTitle", getString(railTitle)) // 轨道标题
                    .with("railTopicID", getString(railTopicId)) // 轨道id
                    .with("railMoreEnabled", getString(railMoreEnabled)) // ribbon_moreEnabled显示位置
                    .with("railMoreTitle", getString(railMoreTitle)) // ribbon_moreTitle名称
                    .with("railMoreDP", getString(railMoreDp)) // ribbon_moreDP关联路径
                    .with("refreshTime", getString(refreshTime)) // 数据刷新时间
                    .with("listPosition", getString(listPosition)) // 数据在列表中的位置
                    .with("category", getString(category))
                    .with("issuedReason", getString(issuedReason)) // GroupTopic数据被配置的原因
                    .fire();
        }

        /**
         * Sends the seven rail fields shared with reportRailShow, without issuedReason, plus the
         * item's title, docID, category, contentProvider and three carriage keys. carriageNo is a
         * String here, unlike the int carriageNo in the video reporters.
         */
        public static void reportRailContentShow(Context context, String railTitle, String railTopicId, String railMoreEnabled,
                                                 String railMoreTitle, String railMoreDp, String refreshTime, String listPosition,
                                                 String title, String docId, String category, String contentProvider, String carriageNo,
                                                 String carriageDp, String carriageType) {

            ModelStat.newStat(context, "10001", null)
                    .statId("20180007")
                    .with("railTitle", getString(railTitle)) // 轨道标题
                    .with("railTopicID", getString(railTopicId)) // 轨道id
                    .with("railMoreEnabled", getString(railMoreEnabled)) // ribbon_moreEnabled显示位置
                    .with("railMoreTitle", getString(railMoreTitle)) // ribbon_moreTitle名称
                    .with("railMoreDP", getString(railMoreDp)) // ribbon_moreDP关联路径
                    .with("refreshTime", getString(refreshTime)) // 数据刷新时间
                    .with("listPosition", getString(listPosition)) // 数据在列表中的位置
                    .with("title", getString(title)) // 视频标题
                    .with("docID", getString(docId)) // 视频id vid
                    .with("category", getString(category))
                    .with("contentProvider", getString(contentProvider))
                    .with("carriageNo", getString(carriageNo))
                    .with("carriageDP", getString(carriageDp)) // DP地址
                    .with("carriageType", getString(carriageType))
                    .fire();
        }

        /**
         * Same fourteen keys from the same arguments as reportRailContentShow; only the stat id
         * differs.
         */
        public static void reportRailContentClick(Context context, String railTitle, String railTopicId, String railMoreEnabled,
                                                  String railMoreTitle, String railMoreDp, String refreshTime, String listPosition,
                                                  String title, String docId, String category, String contentProvider, String carriageNo,
                                                  String carriageDp, String carriageType) {

            ModelStat.newStat(context, "10001", null)
                    .statId("20180006")
                    .with("railTitle", getString(railTitle)) // 轨道标题
                    .with("railTopicID", getString(railTopicId)) // 轨道id
                    .with("railMoreEnabled", getString(railMoreEnabled)) // ribbon_moreEnabled显示位置
                    .with("railMoreTitle", getString(railMoreTitle)) // ribbon_moreTitle名称
                    .with("railMoreDP", getString(railMoreDp)) // ribbon_moreDP关联路径
                    .with("refreshTime", getString(refreshTime)) // 数据刷新时间
                    .with("listPosition", getString(listPosition)) // 数据在列表中的位置
                    .with("title", getString(title)) // 视频标题
                    .with("docID", getString(docId)) // 视频id vid
                    .with("category", getString(category))
                    .with("contentProvider", getString(contentProvider))
                    .with("carriageNo", getString(carriageNo))
                    .with("carriageDP", getString(carriageDp)) // DP地址
                    .with("carriageType", getString(carriageType))
                    .fire();
        }
    }
}
