/*
 * Reports PK activity events through the StatisticReporter core. Each reportActivity helper pairs
 * EVENT_ID with one label and hands any extra strings to reportEvent. reportEvent copies the
 * extras into a list for sendEvent. sendEvent drops events whose id or label is empty and sends a
 * bare event when there are no extras. Otherwise it numbers the extras as properties key1, key2
 * and so on.
 */
package com.garvato.core.statistic;

import android.text.TextUtils;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;

import java.util.ArrayList;
import java.util.List;

public class PkActivitiesStatistic {

    private static final String TAG = "NewPkActivitiesStatistic";

    //入口
    public static final String LABEL_ENTRY = "0001";
    //退出
    public static final String LABEL_EXIT = "0002";
    //头条
    public static final String LABEL_BANNER = "0003";
    //参与
    public static final String LABEL_JOIN = "0004";
    //拿奖
    public static final String LABEL_REWARD = "0005";
    //排行榜
    public static final String LABEL_RANK = "0006";
    //分享
    public static final String LABEL_SHARE = "0007";

    //PK活动事件id
    public static final String EVENT_ID = "51054";

    /**
     * Accepts any event id, not only EVENT_ID; called with no values, the list stays empty and the
     * event is sent without properties.
     */
    public static void reportEvent(String eventId, String eventLable, String... values) {
        List<String> pagValueList = new ArrayList<>();
        if (StringUtils2.size(values) > 0) {
            for (String pagValue : values) {
                pagValueList.add(pagValue);
            }
        }
        sendEvent(eventId, eventLable, pagValueList);
    }

    private static void sendEvent(String eventId, String eventLable, List<String> extendsList) {
        // A null or empty id or label is only logged at info level and is never sent.
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventLable)) {
            MLog.info(TAG, "new pk activities event not report to hiido, eventId is " + eventId + ",eventLable is " + eventLable);
            return;
        }

        int extendSize = StringUtils2.size(extendsList);
        // With no extras the two-argument sendEventStatistic is used, so no Property is built.
        if (extendSize <= 0) {
            CoreManagerBase.getCore(StatisticReporter.class).sendEventStatistic(eventId, eventLable);
            return;
        }
        Property data = new Property();
        for (int i = 0; i < extendSize; i++) {
            // Keys are 1-based and keep the order passed, so extras "a", "b" become key1=a and
            // key2=b.
            data.putString("key" + (i + 1), extendsList.get(i));
        }
        CoreManagerBase.getCore(StatisticReporter.class).sendEventStatistic(eventId, eventLable, data);
    }

    /**
     * Entry and exit are the only helpers that forward extra values; the other five send their
     * label alone.
     */
    public static void reportActivityEntry(String... values) {
        reportEvent(EVENT_ID, LABEL_ENTRY, values);
    }

    public static void reportActivityExit(String... values) {
        reportEvent(EVENT_ID, LABEL_EXIT, values);
    }

    public static void reportActivityBanner() {
        reportEvent(EVENT_ID, LABEL_BANNER);
    }

    public static void reportActivityJoin() {
        reportEvent(EVENT_ID, LABEL_JOIN);
    }

    public static void reportActivityReward() {
        reportEvent(EVENT_ID, LABEL_REWARD);
    }

    public static void reportActivityRank() {
        reportEvent(EVENT_ID, LABEL_RANK);
    }

    public static void reportActivityShare() {
        reportEvent(EVENT_ID, LABEL_SHARE);
    }
}
