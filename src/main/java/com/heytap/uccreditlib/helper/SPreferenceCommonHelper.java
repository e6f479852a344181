/*
 * Typed wrappers over the app's default SharedPreferences, plus the credit library's caches built
 * on them. The caches hold the credit history URL with its fetch time, credits-detail JSON, the
 * selected region, a last-sign guide, per-user-per-day sign info, per-day sets of shown notify ids
 * and per-day sets of signed user ids. Day-scoped keys end in a yyyyMMdd-style date. Each cache
 * has a cleanup routine that removes entries for other days. Plain setters write with commit,
 * which runs on the calling thread, while cleanups remove keys with apply.
 */
package com.heytap.uccreditlib.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.heytap.uccreditlib.parser.CreditsCenterProtocol;
import com.heytap.uccreditlib.parser.GetSignInfoProtocol;
import com.platform.usercenter.common.helper.TimeInfoHelper;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SPreferenceCommonHelper {

    public static final String KEY_LAST_REGION = "key_last_selected_region";
    public static final String KEY_SERVER_DATE = "key_server_date";
    public static final String KEY_CREDITS_DETAIL_RESULT = "key_credits_detail_result";
    public static final String KEY_MEMORY_SIGN_INGO_GUIDE = "key_memory_sign_ingo_guide";

    public static final String KEY_LAST_GET_CREDIT_HISTORY_URL_TIME = "key_last_get_credit_history_url_time";
    public static final String KEY_CREDIT_HISTORY_URL = "key_credit_history_url";

    public static final String KEY_MEMORY_SIGN_INGO_PREFIX = "key_memory_sign_ingo_prefix_";
    public static final String KEY_CREDITS_CLEAR_NOTIFY_PREFIX = "key_credits_clear_notify_";
    public static final String KEY_CUR_CREDIT_STATUS_PREFIX = "key_credit_status_prefix_";


    /**
     * This is the app-wide default preferences file, so these key names share a namespace with the
     * host app's own keys.
     */
    public static SharedPreferences getSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setString(Context context, String key, String value) {
        // commit blocks until the value is written to disk. Its boolean result is ignored, so a
        // failed write goes unnoticed.
        getSharedPreference(context).edit().putString(key, value).commit();
    }

    /**
     * Only 1 to 9 get a leading zero, for example 5 becomes "05" and 12 stays "12". Zero or
     * negative values are not padded.
     */
    public static String formatDate(int date) {
        if (date > 0 && date < 10) {
            return "0" + date;
        }
        return "" + date;
    }

    public static String formatMonth(int month) {
        // Calendar.MONTH is zero-based, so it is incremented before padding: January (0) becomes
        // "01" and December (11) becomes "12".
        month++;
        if (month > 0 && month < 10) {
            return "0" + month;
        }
        return "" + month;
    }

    /**
     * @return date in the format yyyyMMdd
     */

    public static String getFormatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // For a four-digit year the result is eight characters: year, two-digit month, two-digit
        // day. clearOldSignInfo's length check relies on this fixed length. Calendar.getInstance
        // uses the device's default time zone.
        return "" + calendar.get(Calendar.YEAR) + formatMonth(calendar.get(Calendar.MONTH))
                + formatDate(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String getString(Context context, String key) {
        return getSharedPreference(context).getString(key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSharedPreference(context).getString(key, defaultValue);
    }

    public static void setStringSet(Context context, String key, Set<String> values) {
        getSharedPreference(context).edit().putStringSet(key, values).commit();
    }

    @SuppressWarnings("unchecked")
    public static HashSet<String> getStringSet(Context context, String key, Set<String> defValues) {
        // SharedPreferences does not allow the returned set to be modified in place. Callers here
        // copy it into a new HashSet before adding ids.
        return (HashSet<String>) getSharedPreference(context).getStringSet(key, defValues);
    }

    public static void setInt(Context context, String key, int value) {
        getSharedPreference(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0, and getLong and getBoolean likewise default to 0 and false.
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSharedPreference(context).getInt(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        getSharedPreference(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSharedPreference(context).getLong(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSharedPreference(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSharedPreference(context).getBoolean(key, defValue);
    }

    public static void setKeyCreditHistoryUrl(Context context, String url) {
        SPreferenceCommonHelper.setString(context, KEY_CREDIT_HISTORY_URL, url);
    }

    public static String getKeyCreditHistoryUrl(Context context) {
        return SPreferenceCommonHelper.getString(context, KEY_CREDIT_HISTORY_URL);
    }

    public static long getKeyLastGetCreditHistoryUrlTime(Context context) {
        return SPreferenceCommonHelper.getLong(context, KEY_LAST_GET_CREDIT_HISTORY_URL_TIME);
    }

    public static void setKeyLastGetCreditHistoryUrlTime(Context context) {
        // Stores the current wall-clock time. CreditsHelper calls this just before caching a newly
        // fetched URL.
        SPreferenceCommonHelper.setLong(context, KEY_LAST_GET_CREDIT_HISTORY_URL_TIME, System.currentTimeMillis());
    }

    public static void setKeyCreditsDetailResult(Context context, String result) {
        SPreferenceCommonHelper.setString(context, KEY_CREDITS_DETAIL_RESULT, result);
    }

    public static CreditsCenterProtocol.CreditsCenterResult getCreditsDetailResult(Context context) {
        CreditsCenterProtocol.CreditsCenterResult initResult = null;
        // Returns null when nothing was cached or the cached string is empty.
        String jsonDatas = SPreferenceCommonHelper.getString(context, KEY_CREDITS_DETAIL_RESULT);
        if (!TextUtils.isEmpty(jsonDatas)) {
            initResult = CreditsCenterProtocol.CreditsCenterResult.fromJson(jsonDatas);
        }
        return initResult;

    }

    public static void setCurrentRegion(Context context, String currentRegion) {
        SPreferenceCommonHelper.setString(context, KEY_LAST_REGION, currentRegion);
    }

    public static String getCurrentRegion(Context context) {
        return SPreferenceCommonHelper.getString(context, KEY_LAST_REGION);
    }

    /**
     * The guide is a single entry shared by all users and days, overwritten by every
     * setSignInfoResult call.
     */
    public static GetSignInfoProtocol.GetSignInfoResult getOldSignGuide(Context context) {
        GetSignInfoProtocol.GetSignInfoResult lastGetSignInfoResult = null;
        String jsonDatas = getString(context, KEY_MEMORY_SIGN_INGO_GUIDE, null);
        if (!TextUtils.isEmpty(jsonDatas)) {
            lastGetSignInfoResult = GetSignInfoProtocol.GetSignInfoResult.fromJson(jsonDatas);
        }
        return lastGetSignInfoResult;
    }


    public static void saveSignGuide(Context context, String signGuide) {
        setString(context, KEY_MEMORY_SIGN_INGO_GUIDE, signGuide);
    }

    public static GetSignInfoProtocol.GetSignInfoResult getSignInfoResult(Context context, String
            userName) {
        GetSignInfoProtocol.GetSignInfoResult getSignInfoResult = null;
        String currentDate = TimeInfoHelper.getFormatDate();
        // The read key uses today's date from TimeInfoHelper, while setSignInfoResult builds its
        // key with getFormatDate(time). An entry is found only when both produce the same date
        // string and the same buzRegion is set.
        String currentKey = KEY_MEMORY_SIGN_INGO_PREFIX + userName + CreditConstants.buzRegion + currentDate;
        String jsonDatas = getString(context, currentKey, null);
        if (!TextUtils.isEmpty(jsonDatas)) {
            getSignInfoResult = GetSignInfoProtocol.GetSignInfoResult.fromJson(jsonDatas);
        }
        return getSignInfoResult;
    }

    public static void setSignInfoResult(Context context, String signInfo, String userName, long time) {
        String currentDate = getFormatDate(time);
        String currentKey = KEY_MEMORY_SIGN_INGO_PREFIX + userName + CreditConstants.buzRegion + currentDate;
        // The guide is refreshed on every call, even when today's entry already exists.
        saveSignGuide(context, signInfo);
        String oldInfo = getString(context, currentKey);
        // An empty slot for this day means this is its first write, so older days for the same
        // user and region are pruned first. clearOldSignInfo never removes currentKey, so the
        // write below is kept.
        if (TextUtils.isEmpty(oldInfo)) {
            clearOldSignInfo(context, userName, time);
        }
        setString(context, currentKey, signInfo);
    }

    public static final void markCreditsClearNotifyFlag(Context context, String notifyId) {
        String currentDate = TimeInfoHelper.getFormatDate();
        String currentKey = KEY_CREDITS_CLEAR_NOTIFY_PREFIX + currentDate;
        // The stored set is copied before adding because it must not be mutated. Adding an id that
        // is already present leaves the set unchanged.
        HashSet<String> ids = getStringSet(context, currentKey, null);
        HashSet<String> temp = new HashSet<>();
        if (ids != null) {
            temp.addAll(ids);
        }
        temp.add(notifyId);
        setStringSet(context, currentKey, temp);
    }

    public static final boolean hasShowClearNodifiedAlready(Context context, String notifyId) {
        String currentDate = TimeInfoHelper.getFormatDate();
        String currentKey = KEY_CREDITS_CLEAR_NOTIFY_PREFIX + currentDate;
        HashSet<String> ids = getStringSet(context, currentKey, null);
        // A missing set for today counts as not shown, so a new day starts with every notification
        // unmarked.
        if (ids != null && ids.contains(notifyId)) {
            return true;
        }
        return false;
    }

    /**
     * curDate is unboxed by getFormatDate, so a null curDate throws NullPointerException after the
     * userId and context checks pass.
     */
    public static final void setCurDateUserSignedStatus(Context context, Long curDate, String userId) {
        if (TextUtils.isEmpty(userId) || context == null) {
            return;
        }
        String formatDate = getFormatDate(curDate);
        String currentKey = KEY_CUR_CREDIT_STATUS_PREFIX + formatDate;
        UCLogUtil.i("format date : " + currentKey);
        HashSet<String> ids = getStringSet(context, currentKey, null);
        HashSet<String> temp = new HashSet<>();
        if (ids != null) {
            temp.addAll(ids);
        } else {
            // clear old date sets for invalid items.
            clearOldDateUserSignedStatusSet(context, currentKey);
        }
        // The duplicate check reads today's set via TimeInfoHelper, while the write goes to
        // curDate's day. When curDate is today, an already-recorded user causes no write at all.
        if (!hasUserSignedToday(context, userId)) {
            temp.add(userId);
            setStringSet(context, currentKey, temp);
        }

    }

    public static final boolean hasUserSignedToday(Context context, String userId) {
        String currentDate = TimeInfoHelper.getFormatDate();
        String currentKey = KEY_CUR_CREDIT_STATUS_PREFIX + currentDate;
        HashSet<String> ids = getStringSet(context, currentKey, null);
        if (ids != null && ids.contains(userId)) {
            return true;
        }
        return false;
    }

    public static final void clearOldDateUserSignedStatusSet(Context context, String currentKey) {
        SharedPreferences sp = getSharedPreference(context);
        SharedPreferences.Editor editor = sp.edit();
        Map<String, ?> map = sp.getAll();
        if (map != null) {
            for (String key : map.keySet()) {
                // Every key with the status prefix is removed except currentKey, compared
                // case-insensitively, whatever day it belongs to.
                if (!TextUtils.isEmpty(key) && key.startsWith(KEY_CUR_CREDIT_STATUS_PREFIX)
                        && !currentKey.equalsIgnoreCase(key)) {
                    editor.remove(key);
                }
            }
            // apply writes in the background, unlike the commit used by the setters.
            editor.apply();
        }
    }

    /**
     * clear old flags.
     *
     * @param context
     */
    public static final void clearCreditClearNotifySet(Context context) {
        // Keeps only today's notify-id set and removes all other days' sets, so yesterday's marks
        // stop hiding notifications.
        String currentDate = TimeInfoHelper.getFormatDate();
        String currentKey = KEY_CREDITS_CLEAR_NOTIFY_PREFIX + currentDate;
        SharedPreferences sp = getSharedPreference(context);
        SharedPreferences.Editor editor = sp.edit();
        Map<String, ?> map = sp.getAll();
        if (map != null) {
            for (String key : map.keySet()) {
                if (!TextUtils.isEmpty(key) && key.startsWith(KEY_CREDITS_CLEAR_NOTIFY_PREFIX)
                        && !currentKey.equalsIgnoreCase(key)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }

    public static final void clearOldSignInfo(Context context, String userId, long time) {
        // This holds the key prefix for the user and the current buzRegion, not a date. Any key of
        // the same length starting with it is removed unless it is the key for time's day, so other
        // regions' entries stay.
        String formatDate = KEY_MEMORY_SIGN_INGO_PREFIX + userId + CreditConstants.buzRegion;
        String currentKey = KEY_MEMORY_SIGN_INGO_PREFIX + userId + CreditConstants.buzRegion + getFormatDate(time);
        SharedPreferences sp = getSharedPreference(context);
        SharedPreferences.Editor editor = sp.edit();
        Map<String, ?> map = sp.getAll();
        if (map != null) {
            for (String key : map.keySet()) {
                // Example: with userId "u1" and buzRegion "CN", currentKey is the prefix plus
                // "u1CN" plus eight date digits. A key with an earlier day's eight digits matches
                // and is removed, while one for region "CNX" is a character longer and is kept.
                if (!TextUtils.isEmpty(key) && key.startsWith(formatDate)
                        && key.length() == currentKey.length()
                        && !currentKey.equalsIgnoreCase(key)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }


}
