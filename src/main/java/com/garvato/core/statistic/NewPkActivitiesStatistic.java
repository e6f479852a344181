/*
 * Reports PK activity events under one shared event ID, with each action choosing its own label,
 * and turns optional string values into numbered properties. Every public method calls
 * sendStatistic, which copies its varargs into a list. That list goes to sendStatistisInner, which
 * checks the ID and label and then calls the StatisticReporter from CoreManager, with or without a
 * Property.
 */
package com.garvato.core.statistic;

import android.text.TextUtils;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.CoreManager;

import java.util.ArrayList;
import java.util.List;

public class NewPkActivitiesStatistic {
    private static final String TAG = "NewPkActivitiesStatistic";

    // 新版vs活动相关的统计
    public static final String EVENT_ID = "51054";
    public static final String LABEL_RISE_FOLLOWERS_PICK_CLICK = "0001";
    public static final String LABEL_DRAFT_PICK_CLICK = "0002";
    public static final String LABEL_GUIDE_ATTENTION_SHOW = "0003";
    public static final String LABEL_GUIDE_ATTENTION_CANCEL_CLICK = "0004";
    public static final String LABEL_GUIDE_ATTENTION_OK_CLICK = "0005";
    public static final String LABEL_PK_RESULT_SHOW = "0006";
    public static final String LABEL_PK_RESULT_PORTRAIT_CLICK = "0007";


    public NewPkActivitiesStatistic() {

    }

    /**
     * Copies the varargs into a new list so the inner method works on a List. When the size check
     * gives 0 or less, the loop is skipped and the list stays empty.
     */
    public static void sendStatistic(String eventId, String eventLable, String... values) {
        List<String> list = new ArrayList<>();
        if (StringUtils2.size(values) > 0) {
            for (String s : values) {
                list.add(s);
            }
        }
        sendStatistisInner(eventId, eventLable, list);
    }

    private static void sendStatistisInner(String eventId, String eventLable,
                                       List<String> list) {
        // TextUtils.isEmpty is true for null or zero-length text, so a report with no ID or no
        // label is logged and dropped instead of sent.
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventLable)) {
            MLog.info(TAG, "new pk activities event not report to hiido, eventId is " + eventId + ",eventLable is " + eventLable);
            return;
        }

        int size = StringUtils2.size(list);
        // With no values the two-argument overload is used and no Property is attached. The
        // label-only methods below, such as guideAttentionShow, always take this path because they
        // pass no values.
        if (size <= 0) {
            CoreManager.getCore(StatisticReporter.class).sendEventStatistic(eventId, eventLable);
            return;
        } else {
            Property property = new Property();
            for (int i = 0; i < size; i++) {
                // Keys start at 1: values ("a", "b") give key1=a and key2=b, in the same order as
                // the arguments.
                property.putString("key" + (i + 1), list.get(i));
            }
            CoreManager.getCore(StatisticReporter.class).sendEventStatistic(eventId, eventLable,property);
            return;
        }
    }

    public static void riseFollowersPickClick(String... values) {
        sendStatistic(EVENT_ID, LABEL_RISE_FOLLOWERS_PICK_CLICK, values);
    }

    public static void draftPickClick(String... values) {
        sendStatistic(EVENT_ID, LABEL_DRAFT_PICK_CLICK, values);
    }

    /**
     * 提示对方关注dialog弹出统计
     */
    public static void guideAttentionShow() {
        sendStatistic(EVENT_ID, LABEL_GUIDE_ATTENTION_SHOW);
    }

    /**
     * 提示对方关注dialog:取消统计
     */
    public static void guideAttentionCancelClick() {
        sendStatistic(EVENT_ID, LABEL_GUIDE_ATTENTION_CANCEL_CLICK);
    }

    /**
     * 提示对方关注dialog:确定统计
     */
    public static void guideAttentionOkClick() {
        sendStatistic(EVENT_ID, LABEL_GUIDE_ATTENTION_OK_CLICK);
    }

    /**
     * pk结果显示
     */
    public static void pkResultShow() {
        sendStatistic(EVENT_ID, LABEL_PK_RESULT_SHOW);
    }

    /**
     * pk结果显示里面，点击头像
     */
    public static void pkResultPortraitClick() {
        sendStatistic(EVENT_ID, LABEL_PK_RESULT_PORTRAIT_CLICK);
    }

}
