/*
 * Decides when to show a PopGuide guide after the user subscribes, keeping its state in
 * CommonPref. recordSubscribeTime maintains a newest-first JSON array of subscription timestamps.
 * showPermissionDialog asks shouldShowDialog, which first clears every record when the version
 * name changes. It then requires fewer than three earlier shows, two subscriptions before today
 * with the second no earlier than the start of the day three days back, and no show since that
 * same point. Each shown guide stores its time and raises the show count.
 */
package com.garvato.core.subscribe;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.pop.PopGuide;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManagerBase;

import java.util.Calendar;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

public class SubscribePushPermissionManager {
    private static final String TAG = "SubscribedNotifyOpenPushPermissionManager";

    // 规则一. 连续三天内至少两次触发订阅
    private static final int DAYS_SPAN = 3;
    /**
     * Number of entries before today that the subscription check needs and keeps, counted from the
     * first entry older than today's midnight.
     */
    private static final int EXTRA_DAYS = 2;

    public static final String SOURCE_ID = "51204";
    public static final String TYPE_CODE_0002 = "0002";
    public static final String TYPE_CODE_0003 = "0003";
    public static final String TYPE_CODE_0001 = "0001";
    /**
     * Preference keys for the last seen version name, the show count, the last show time in epoch
     * milliseconds and the timestamp array.
     */
    public static final String LAST_VERSION_KEY = "lastVersion";
    public static final String TOTAL_SHOW_KEY = "total_show_subscribed_dialog";
    public static final String LAST_SHOW_TIME_KEY = "last_time_to_show_dialog";
    public static final String SUBSCRIBED_ARRAY_KEY = "subscribed_jsonarray";

    // 弹窗总展示次数上限
    private static final int MAX_DIALOG_SHOWS = 3;

    // 距上次展示弹窗的最少天数
    private static final int MIN_INTERVAL_DAYS = 3;

    /**
     * The PopGuide check runs first, so without that core shouldShowDialog never runs and neither
     * its version check nor its array trimming happens.
     */
    public static void showPermissionDialog(Fragment fragment, long uid, String avatar, int guideType) {
        PopGuide guideCore = CoreManagerBase.getCore(PopGuide.class);
        if (guideCore != null && shouldShowDialog()) {
            guideCore.showGuide(guideType, uid, avatar);
            recordDialogShown();
        }
    }

    private static boolean shouldShowDialog() {
        final CommonPref pref = CommonPref.getInstance();
        // 首先看版本是否更新过
        checkVersionChanged();
        // 判断弹窗次数
        boolean rule3 = pref.getInt(TOTAL_SHOW_KEY, 0) < MAX_DIALOG_SHOWS;
        // The check uses <, so it passes for stored counts 0 through 2.
        if (!rule3) {
            // Returning here skips the trimming below, leaving the stored timestamps untouched.
            MLog.info(TAG, "showSubscribedNotifyDialog : rule3 = " + rule3);
            return false;
        }
        boolean rule1 = false;

        // 判断subscribed_jsonarray数组
        String arrayStr = pref.getString(SUBSCRIBED_ARRAY_KEY, "");
        try {
            if (!TextUtils.isEmpty(arrayStr)) {
                JSONArray array = new JSONArray(arrayStr);
                LinkedList<Long> list = new LinkedList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getLong(i));
                }
                // 今天开始时间
                long todayStart = getTodayStartMillis();
                // 找到第一条早于今天的记录，只保留其后两条以内的记录
                int expiredIndex = list.size();
                // The array is newest first, so this finds the first entry older than today's
                // midnight; if there is none, expiredIndex stays at the size and the test below
                // fails.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) < todayStart) {
                        expiredIndex = i;
                        break;
                    }
                }
                expiredIndex += EXTRA_DAYS;
                if (expiredIndex <= list.size()) {
                    // Example: entries from today, yesterday, two days ago and five days ago give
                    // index 1, so expiredIndex is 3; index 2 (two days ago) is within three days,
                    // rule1 is true and three entries are saved.
                    rule1 = list.get(expiredIndex - 1) >= getStartMillisDaysAgo(DAYS_SPAN);
                    JSONArray savingSubscribedArray = new JSONArray();
                    for (int i = 0; i < expiredIndex; i++) {
                        savingSubscribedArray.put(list.get(i));
                    }
                    pref.putString(SUBSCRIBED_ARRAY_KEY, savingSubscribedArray.toString());
                }
            }
        } catch (JSONException e) {
            // A parse failure leaves rule1 false and the stored string unchanged.
            MLog.error(TAG, e);
        }
        // 最后一次展示日期>=今天-3时，不做打开通知中心引导
        long lastTime = pref.getLong(LAST_SHOW_TIME_KEY, 0);
        // The default and reset value 0 passes, so a first show depends only on the other two
        // rules.
        boolean rule2 = lastTime < getStartMillisDaysAgo(MIN_INTERVAL_DAYS);
        MLog.info(TAG, "showSubscribedNotifyDialog : rule1 = " + rule1 + " rule2 = " + rule2 + " rule3 = " + rule3);
        return rule1 && rule2;
    }


    /**
     * On a non-empty version name that differs from the stored one, stores it, clears all dialog
     * records and returns true; an empty name changes nothing.
     */
    private static boolean checkVersionChanged() {
        String versionNow = AppVersionUtil.getVersionInfo(BasicConfig.getInstance().getAppContext()).getVersionName();
        String lastVersion = CommonPref.getInstance().getString(LAST_VERSION_KEY);
        MLog.info(TAG, "versionNow: %s , lastVersion: %s", versionNow, lastVersion);
        if (!TextUtils.isEmpty(versionNow)) {
            if (!versionNow.equals(lastVersion)) {
                CommonPref.getInstance().putString(LAST_VERSION_KEY, versionNow);
                resetDialogRecord();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private static void recordDialogShown() {
        final CommonPref pref = CommonPref.getInstance();
        pref.putLong(LAST_SHOW_TIME_KEY, System.currentTimeMillis());
        // Counting once per shown guide means at most three shows between resets.
        pref.putInt(TOTAL_SHOW_KEY, pref.getInt(TOTAL_SHOW_KEY, 0) + 1);
    }

    private static void resetDialogRecord() {
        final CommonPref pref = CommonPref.getInstance();
        pref.putInt(TOTAL_SHOW_KEY, 0);
        pref.putLong(LAST_SHOW_TIME_KEY, 0);
        // Clearing the array means rule1 needs fresh subscriptions after a version change.
        pref.putString(SUBSCRIBED_ARRAY_KEY, "");
    }

    public static void recordSubscribeTime() {
        final CommonPref pref = CommonPref.getInstance();
        // 弹窗次数已超上限则不再记录
        if (pref.getInt(TOTAL_SHOW_KEY, 0) > MAX_DIALOG_SHOWS) {
            return;
        }
        // The cutoff is the start of the day four days back, one day beyond the window
        // shouldShowDialog tests.
        long days_span_millis = getStartMillisDaysAgo(DAYS_SPAN + 1);
        String arrayStr = pref.getString(SUBSCRIBED_ARRAY_KEY, "");
        JSONArray saveArray = new JSONArray();
        // Putting the new time first keeps the array newest first.
        saveArray.put(System.currentTimeMillis());
        try {
            if (!TextUtils.isEmpty(arrayStr)) {
                JSONArray array = new JSONArray(arrayStr);
                for (int i = 0; i < array.length(); i++) {
                    long time = array.getLong(i);
                    saveArray.put(time);
                    // The first entry older than the cutoff is still copied before stopping;
                    // example: stored yesterday, six days ago, ten days ago becomes now,
                    // yesterday, six days ago.
                    if (time < days_span_millis) {
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            // The timestamps copied before an error, at least the new one, are still saved below.
            MLog.error(TAG, e);
        }
        pref.putString(SUBSCRIBED_ARRAY_KEY, saveArray.toString());
    }

    private static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Steps back daysAgo calendar days, then zeroes the time; daysAgo 3 on a Thursday afternoon
     * gives Monday 00:00 local time.
     */
    private static long getStartMillisDaysAgo(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static void unSubscribeAnchor(long anchorUid) {
    }
}
