/*
 * Stores per-user youth-mode state in one private preference file, with each entry keyed by a
 * prefix plus the user id: the settings switch, a blacklist flag, a date for closing youth mode by
 * password, and the day's accumulated usage. Date-bearing entries hold DateUtils2.mediumDateFormat
 * of the current time. Readers treat an entry whose date string differs from today's as absent, so
 * both date entries reset once the formatted date changes. checkIfShowPreventDrowningDialog
 * combines login state with the stored usage to decide whether the daily limit has been reached.
 */
package com.heytap.yoli.youth_mode.viewModel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.utils.DateUtils2;
import com.heytap.yoli.sp.SharedPrefsManager;

import java.util.Date;
import java.util.Locale;

public class YouthUserSettingManager {

    private static final String TAG = "YouthUserSettingManager";

    //青少年模式用户设置的sp：用户的开关+黑名单+时间记录，依赖login信息
    private static final String USER_SETTING_PREF = "youth_user_setting";
    //用户设置里面的userid的打开状态的key(这里的打开是在设置里面的开关),在防沉迷的弹窗，当用户在设置中没有打开的话，一定不弹出
    private static final String OPEN_KEY_PREFIX = "youth_open_";

    //记录用户今天一共使用了多长时间
    private static final String TIME_KEY_PREFIX = "youth_time_";

    //记录用户今天通过密码关闭了防沉迷 -> 那么今天不再弹窗
    private static final String CLOSE_TMP_KEY_PREFIX = "youth_close_tmp_";

    //黑名单状态
    private static final String BLACK_KEY_PREFIX = "liveblack_in_";

    //框定的时间是40分钟，之后的评估和计算，都用这个数值
    private static final long MAX_CONSUME_MS = 40 * 60 * 1000;


    /**
     * 保存是否开启青少年模式
     */
    public static void putOpenYouthStatusToPref(String userid, boolean isOpen) {
        // The writers for the switch, blacklist and close-today entries skip empty ids with an
        // error log; the readers do not check the id.
        if (TextUtils.isEmpty(userid)) {
            CommonLog.e(TAG, "putOpenYouthStatusToPref error, the userId is empty");
            return;
        }
        SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE).edit().putBoolean(OPEN_KEY_PREFIX + userid, isOpen).apply();
    }

    /**
     * 是否开启青少年模式
     */
    public static boolean getOpenYouthStatusFromPref(String userid) {
        // A user with no entry counts as not opted in, so the dialog never shows for them.
        return SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE).getBoolean(OPEN_KEY_PREFIX + userid, false);
    }

    public static SharedPreferences getYouthModeSharedPreference() {
        return SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Returns the same preference file as getYouthModeSharedPreference.
     */
    public static SharedPreferences getOpenYouthStatusPreference() {
        return SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE);
    }

    //保存黑名单状态
    public static void putBlackListStatusToPref(String userid, boolean inBlackList) {
        if (TextUtils.isEmpty(userid)) {
            CommonLog.e(TAG, "putBlackListStatusToPref error, the userId is empty");
            return;
        }
        SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE).edit().putBoolean(BLACK_KEY_PREFIX + userid, inBlackList).apply();
    }

    //读取黑名单状态
    public static boolean getInBlackListFromPref(String userid) {
        // Defaults to false when no entry exists.
        return SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE).getBoolean(BLACK_KEY_PREFIX + userid, false);
    }

    //密码关闭当日的青少年模式的标记
    public static void putCloseYouthTodayStatusToPref(String userid) {
        if (TextUtils.isEmpty(userid)) {
            CommonLog.e(TAG, "putCloseYouthTodayStatusToPref error, the userId is empty");
            return;
        }

        //把今日的日期存起来
        final String today = DateUtils2.mediumDateFormat().format(new Date(System.currentTimeMillis()));

        // Stores only the formatted date, so the mark covers the rest of that formatted day and
        // lapses by itself once the date string changes.
        SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE).edit().putString(CLOSE_TMP_KEY_PREFIX + userid, today).apply();
    }

    public static boolean isCloseYouthToaday(String userid) {
        // No entry, or an empty string, means youth mode was not closed today; otherwise the
        // stored date must equal today's exactly.
        String timeRecord = SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE).getString(CLOSE_TMP_KEY_PREFIX + userid, null);
        if (TextUtils.isEmpty(timeRecord)) {
            return false;
        }
        final String today = DateUtils2.mediumDateFormat().format(new Date(System.currentTimeMillis()));
        return TextUtils.equals(today, timeRecord);
    }

    // 记录播放时间的处理


    /**
     * 记录用户当天的播放时长，格式为 日期__时长
     */
    @TargetApi(9)
    public static void putYouthTimeStatusToPref(String userid, long lastTime) {

        //带上日期存起来
        final String today = DateUtils2.mediumDateFormat().format(new Date(System.currentTimeMillis()));

        // Overwrites the user's usage entry with "<date>__<ms>", for example today's date, two
        // underscores and 615000. Unlike the other writers, it does not reject an empty id, and
        // callers pass the already summed total.
        SharedPreferences sharedPreferences = SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE);
        String record = String.format(Locale.US ,"%s__%s", today, String.valueOf(lastTime));
        CommonLog.v(TAG,"user[%s] is putYouthTimeStatusToPref [%s]", userid, record);
        sharedPreferences.edit().putString(TIME_KEY_PREFIX + userid, record).apply();
    }

    /**
     *  获取用户当天播放的时长
     */
    public static long getYouthTimeStatusFromPref(String userid) {
        // Splits at the first "__": the left part is the date and the right part is the
        // milliseconds. A missing separator makes substring throw, and a non-numeric tail fails
        // parsing; both are caught and read as 0, as is an entry dated other than today.
        final String timeRecord = SharedPrefsManager.getSharedPreferences(USER_SETTING_PREF, Context.MODE_PRIVATE).getString(TIME_KEY_PREFIX + userid, "");
        if (TextUtils.isEmpty(timeRecord)) {
            CommonLog.v(TAG, "getYouthTimeStatusFromPref [%s],res is empty", userid);
            return 0;
        }
        String timeStr = "";
        long res = 0;
        try {
            timeStr = timeRecord.substring(0, timeRecord.indexOf("__"));
            res = Long.parseLong(timeRecord.substring(timeRecord.indexOf("__") + 2));
        } catch (Exception e) {
            e.printStackTrace();
            CommonLog.e(TAG,"getYouthTimeStatusFromPref with exception:%s", e.getMessage());
            return 0;
        }

        final String today = DateUtils2.mediumDateFormat().format(new Date(System.currentTimeMillis()));

        if (!TextUtils.equals(today, timeStr)) {
            //not the same day, clear
            CommonLog.v(TAG, "getYouthTimeStatusFromPref, not the same day");
            return 0;
        }
        return res;
    }

    /**
     * 检测是否已播放超时
     */
    public static boolean checkIfShowPreventDrowningDialog() {
        //未登录不检查
        if (!LoginManager.getInstance().isLocalLogin()) {
            CommonLog.e(TAG, "not login with account, no need to check");
            return false;
        }

        // An empty id also counts as not logged in, since the usage entry is stored per id.
        String userid = LoginManager.getInstance().getUid();
        if (TextUtils.isEmpty(userid)) {
            CommonLog.e(TAG, "userId is null, not login with account");
            return false;
        }

        //try with the consuming time
        long time = YouthUserSettingManager.getYouthTimeStatusFromPref(userid);

        CommonLog.v(TAG, "checkIfShowPreventDrowningDialog, consume time [%d]", (int)time);
        // MAX_CONSUME_MS is 40 * 60 * 1000 = 2400000 ms, and the >= test means that exactly 40
        // minutes of use already triggers the dialog.
        return time >= YouthUserSettingManager.MAX_CONSUME_MS;
    }
}
