/*
 * Decides whether to show the prompt to enable push notifications after a follow, keeping its
 * state in CommonPref. addSubscibeToList prepends one timestamp per follow to a stored JSON array,
 * so the array runs newest first. showSubscribedNotifyDialog asks
 * shouldShowSubscribedNotifyDialog, which needs a show count under the cap, two follows within the
 * three days before today, and no showing since the midnight three days back; updateData then
 * stamps the time and bumps the count. A changed app version resets all three stored values.
 */
package com.garvato.core.subscribe;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.pop.GuidePop;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.CoreManager;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 关注后引导开启推送权限的弹窗管理
 */

public class SubscribeNotifyPermissionManager {

    private static final String TAG = "SubscribedNotifyOpenPushPermissionManager";

    public static final String PUSH_BUSINESS_ID = "51204";

    public static final String TYPE_CODE_0001 = "0001";
    public static final String TYPE_CODE_0002 = "0002";
    public static final String TYPE_CODE_0003 = "0003";

    public static final String LAST_VERSION_KEY = "lastVersion";   // 上一个版本
    public static final String TOTAL_SHOW_DIALOG_KEY = "total_show_subscribed_dialog";    // 关注后弹窗的总次数
    public static final String LAST_SHOW_TIME_KEY = "last_time_to_show_dialog";  // 上次弹窗的时间
    public static final String SUBSCRIBED_LIST_KEY = "subscribed_jsonarray";  // 订阅时间戳列表

    private static final int MAX_DIALOG_SHOWS = 3;
    private static final int RECENT_DAYS_WINDOW = 3;
    private static final int REPEAT_DAYS = 3;
    private static final int MIN_SUBSCRIBE_COUNT = 2;

    /**
     * Does nothing when CoreManager returns no GuidePop.
     */
    public static void showSubscribedNotifyDialog(Fragment fragment, long anchorUid, String anchorName, int type) {
        // The rules are checked only when a GuidePop exists, and updateData records the showing as
        // soon as the request call returns.
        GuidePop subscribeOpenPush = CoreManager.getCore(GuidePop.class);
        if (subscribeOpenPush != null && shouldShowSubscribedNotifyDialog()) {
            subscribeOpenPush.requestShowGuideDialog(type, anchorUid, anchorName);
            updateData();
        }
    }



    private static boolean shouldShowSubscribedNotifyDialog() {
        CommonPref store = CommonPref.getInstance();
        // Runs first so that after a version change the count, time and list are cleared before
        // any rule reads them; its return value is not used.
        checkVersionChanged();
        // 规则3
        String subscribedJsonArray = store.getString(SUBSCRIBED_LIST_KEY, "");
        // Passes while the stored count is below MAX_DIALOG_SHOWS. It is checked before the list
        // is parsed.
        boolean rule3 = store.getInt(TOTAL_SHOW_DIALOG_KEY, 0) < MAX_DIALOG_SHOWS;
        if (!rule3) {
            MLog.info(TAG, "showSubscribedNotifyDialog : rule3 = " + rule3);
            return false;
        }
        boolean rule1 = false;
        try {
            if (!TextUtils.isEmpty(subscribedJsonArray)) {
                JSONArray array = new JSONArray(subscribedJsonArray);
                List<Long> subscribedList = new LinkedList<>();
                for (int i = 0; i < array.length(); i++) {
                    subscribedList.add(array.getLong(i));
                }
                // Walks the newest-first list to the first timestamp before today's midnight. size
                // becomes the number of follows made today, or the whole length if every entry is
                // from today.
                long today = getToday();
                int size = subscribedList.size();
                for (int i = 0; i < subscribedList.size(); i++) {
                    if (subscribedList.get(i) < today) {
                        size = i;
                        break;
                    }
                }
                // Two entries are needed beyond today's. With today's midnight T and list [T+5h,
                // T-1d, T-2d, T-10d], the first older entry is at index 1, so size becomes 3,
                // which fits in 4 entries.
                size = size + MIN_SUBSCRIBE_COUNT;
                // The entry at size - 1 is the second follow before today, and rule 1 holds when
                // it is at or after the midnight three days back (T-2d passes in the example). Too
                // few entries leave rule1 false and the list untouched.
                if (size <= subscribedList.size()) {
                    //规则1
                    rule1 = subscribedList.get(size - 1) >= getTheDaysBeforeToday(RECENT_DAYS_WINDOW);
                    // Stores the list cut to its first size entries, whether or not rule1 passed.
                    array = new JSONArray();
                    for (int i = 0; i < size; i++) {
                        array.put(subscribedList.get(i));
                    }
                    store.putString(SUBSCRIBED_LIST_KEY, array.toString());
                }
            }
        } catch (JSONException e) {
            // Unparseable stored JSON is only logged, leaving rule1 false, so the dialog is not
            // shown.
            MLog.error(TAG, e);
        }

        // 规则2
        boolean rule2 = store.getLong(LAST_SHOW_TIME_KEY, 0L) < getTheDaysBeforeToday(REPEAT_DAYS);

        MLog.info(TAG, "showSubscribedNotifyDialog : rule1 = " + rule1 + " rule2 = " + rule2 + " rule3 = " + rule3);

        return rule1 && rule2;
    }

    /**
     * An empty current version name changes nothing. Any difference from the stored name stores
     * the new name and resets the count, the time and the list.
     */
    private static boolean checkVersionChanged() {
        String curVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        String lastVersion = CommonPref.getInstance().getString(LAST_VERSION_KEY);
        MLog.info(TAG, "versionNow: %s , lastVersion: %s", curVersion, lastVersion);
        if (TextUtils.isEmpty(curVersion)) {
            return false;
        }
        if (!curVersion.equals(lastVersion)) {
            CommonPref.getInstance().putString(LAST_VERSION_KEY, curVersion);
            cleanLastVersionData();
            return true;
        }
        return false;
    }

    private static void updateData() {
        CommonPref store = CommonPref.getInstance();
        // The stamp feeds rule 2, and the count is what rule 3 compares with MAX_DIALOG_SHOWS.
        store.putLong(LAST_SHOW_TIME_KEY, System.currentTimeMillis());
        store.putInt(TOTAL_SHOW_DIALOG_KEY, store.getInt(TOTAL_SHOW_DIALOG_KEY, 0) + 1);
    }

    private static void cleanLastVersionData() {
        CommonPref store = CommonPref.getInstance();
        store.putInt(TOTAL_SHOW_DIALOG_KEY, 0);
        store.putLong(LAST_SHOW_TIME_KEY, 0L);
        store.putString(SUBSCRIBED_LIST_KEY, "");
    }

    /**
     * Returns early without storing anything once the show count exceeds MAX_DIALOG_SHOWS.
     * Otherwise the current time goes first, then stored entries are copied newest first up to and
     * including the first one older than the midnight four days back. For example, with that
     * cutoff C and stored [C+2d, C-1d, C-5d], the result is [now, C+2d, C-1d].
     */
    public static void addSubscibeToList() {
        CommonPref store = CommonPref.getInstance();
        int totalDialogShow = store.getInt(TOTAL_SHOW_DIALOG_KEY, 0);
        if (totalDialogShow > MAX_DIALOG_SHOWS) {
            return;
        }
        long threeDaysBeforeToday = getTheDaysBeforeToday(REPEAT_DAYS + 1);
        String subscribedJsonArray = store.getString(SUBSCRIBED_LIST_KEY, "");
        JSONArray array = new JSONArray();
        array.put(System.currentTimeMillis());
        try {
            if (!TextUtils.isEmpty(subscribedJsonArray)) {
                JSONArray originArray = new JSONArray(subscribedJsonArray);
                for (int i = 0; i < originArray.length(); i++) {
                    long value = originArray.getLong(i);
                    array.put(value);
                    if (value < threeDaysBeforeToday) {
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error keeps whatever was copied so far, always including the new timestamp,
            // and that result still overwrites the stored list.
            MLog.error(TAG, e);
        }
        store.putString(SUBSCRIBED_LIST_KEY, array.toString());
    }

    private static long getToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Steps back daysBefore calendar days in the default time zone, then moves to that day's
     * midnight; for example, 3 gives the start of the day three days before today.
     */
    private static long getTheDaysBeforeToday(int daysBefore) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysBefore);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static void unSubscribeAnchor(long mYYChannelId) {
    }
}
