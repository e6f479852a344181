/*
 * Typed getters and setters over three per-app key-value stores obtained from SpStorage, each
 * named by a prefix plus the host package name. The config store serves the generic key-based
 * methods. The setting store holds identity values such as ssoid, regid, open id, channel, app
 * code, region mark and user tag. The function store holds runtime state such as upload time, page
 * visits, activity timing, event starts and session ids. Each method fetches its store afresh
 * through SpStorage.getInstance, so this class keeps no state of its own, and a few getters write
 * the current time when nothing is stored yet.
 */
package com.heytap.statistics.storage;

import android.content.Context;

import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.storage.StorageKeys.DefaultValues;

import java.util.HashSet;
import java.util.Set;

public class PrefsStore {

    /**
     * Each app package gets its own store name, formed from the prefix and
     * context.getPackageName().
     */
    private static SpStorage.SpEntity getConfigEntity(Context context) {
        return SpStorage.getInstance(context).getSPEntity("nearme_config_" + context.getPackageName());
    }

    private static SpStorage.SpEntity getSettingEntity(Context context) {
        return SpStorage.getInstance(context).getSPEntity("nearme_setting_" + context.getPackageName());
    }

    private static SpStorage.SpEntity getFunctionEntity(Context context) {
        return SpStorage.getInstance(context).getSPEntity("nearme_func_" + context.getPackageName());
    }

    /**
     * 已废弃，固定返回空串
     */
    @Deprecated
    public static String getConfigMd5(Context context) {
        return "";
    }

    /**
     * 已废弃，固定返回 0
     */
    @Deprecated
    public static long getUpdateConfigTime(Context context) {
        return 0L;
    }

    public static long getUploadTime(Context context) {
        // A stored 0 and a missing value both read as unset; the current time is then returned and
        // also saved, so the first call starts the upload clock instead of reporting 0.
        long t = getFunctionEntity(context).getLong(StorageKeys.PrefKeys.dataUploadTimeKey, DefaultValues.zeroLong);
        if (t == DefaultValues.zeroLong) {
            t = System.currentTimeMillis();
            setUploadTime(context);
        }
        return t;
    }

    public static void setUploadTime(Context context) {
        getFunctionEntity(context).putLong(StorageKeys.PrefKeys.dataUploadTimeKey, System.currentTimeMillis());
    }

    public static String getPageVisitRoutes(Context context) {
        return getFunctionEntity(context).getString(StorageKeys.PrefKeys.pageVisitRoutesKey, DefaultValues.emptyString);
    }

    public static void setPageVisitRoutes(Context context, String routes) {
        getFunctionEntity(context).putString(StorageKeys.PrefKeys.pageVisitRoutesKey, routes);
    }

    public static long getActivityStartTime(Context context) {
        // -1 marks that no start time is stored; getActivityEndTime uses the same marker.
        return getFunctionEntity(context).getLong(StorageKeys.PrefKeys.activityStartTimeKey, -1);
    }

    /**
     * 设置页面启动时间戳
     *
     * @param context   上下文
     * @param startTime 启动时间戳
     */
    public static void setActivityStartTime(Context context, long startTime) {
        getFunctionEntity(context).putLong(StorageKeys.PrefKeys.activityStartTimeKey, startTime);
    }

    public static long getActivityEndTime(Context context) {
        return getFunctionEntity(context).getLong(StorageKeys.PrefKeys.activityEndTimeKey, -1);
    }

    public static void setActivityEndTime(Context context, long endTime) {
        getFunctionEntity(context).putLong(StorageKeys.PrefKeys.activityEndTimeKey, endTime);
    }


    public static String getCurrentActivity(Context context) {
        return getFunctionEntity(context).getString(StorageKeys.PrefKeys.currentActivityKey, "");
    }

    public static void setCurrentActivity(Context context, String activityName) {
        getFunctionEntity(context).putString(StorageKeys.PrefKeys.currentActivityKey, activityName);
    }

    public static long getEventStart(Context context, String label, String category) {
        // The key is prefix, label, underscore and category, with no separator after the prefix:
        // label play and category video give event.startplay_video. Pairs that join to the same
        // text share one entry, since a_b with c and a with b_c both give event.starta_b_c.
        long value = getFunctionEntity(context).getLong(StorageKeys.PrefKeys.eventStartKey + label + "_" + category, 0L);
        return value;
    }

    public static void setEventStart(Context context, String label, String category, long value) {
        getFunctionEntity(context).putLong(StorageKeys.PrefKeys.eventStartKey + label + "_" + category, value);
    }

    public static String getKVEventStart(Context context, String label, String category) {
        return getFunctionEntity(context).getString(StorageKeys.PrefKeys.kvStartKey + label + "_" + category, "");
    }

    /**
     * Arguments come in the order label, value, category, unlike the getter's label, category; the
     * key is built like getEventStart's but with the kv.start prefix.
     */
    public static void setKVEventStart(Context context, String label, String value, String category) {
        getFunctionEntity(context).putString(StorageKeys.PrefKeys.kvStartKey + label + "_" + category, value);
    }

    public static int getPageVisitDuration(Context context) {
        // An unset duration reads as 0, and getPageVisitStartTime likewise returns 0 when unset.
        return getFunctionEntity(context).getInt(StorageKeys.PrefKeys.pageVisitDurationKey, 0);
    }

    public static void setPageVisitDuration(Context context, int duration) {
        getFunctionEntity(context).putInt(StorageKeys.PrefKeys.pageVisitDurationKey, duration);
    }

    public static void setPageVisitStartTime(Context context, long orientTime) {
        getFunctionEntity(context).putLong(StorageKeys.PrefKeys.pageVisitStartTimeKey, orientTime);
    }

    public static long getPageVisitStartTime(Context context) {
        return getFunctionEntity(context).getLong(StorageKeys.PrefKeys.pageVisitStartTimeKey, 0L);
    }

    @StatKeep
    public static String getSsoID(Context context) {
        // Falls back to the text "0", not an empty string, when no ssoid is stored; getRegID uses
        // the same fallback.
        return getSettingEntity(context).getString(StorageKeys.PrefKeys.ssoidKey, "0");
    }

    public static void setSsoID(Context context, String ssoId) {
        getSettingEntity(context).putString(StorageKeys.PrefKeys.ssoidKey, ssoId);
    }

    @StatKeep
    public static String getRegID(Context context) {
        return getSettingEntity(context).getString(StorageKeys.PrefKeys.regidKey, "0");
    }

    public static void setRegID(Context context, String regId) {
        getSettingEntity(context).putString(StorageKeys.PrefKeys.regidKey, regId);
    }

    public static boolean getIsRegIDChange(Context context) {
        return getSettingEntity(context).getBoolean(StorageKeys.PrefKeys.isRegidChangeKey, false);
    }

    public static void setIsRegIDChange(Context context, boolean isRegIDChange) {
        getSettingEntity(context).putBoolean(StorageKeys.PrefKeys.isRegidChangeKey, isRegIDChange);
    }

    public static void setAppCode(Context context, int appCode) {
        getSettingEntity(context).putInt(StorageKeys.PrefKeys.KEY_APP_CODE, appCode);
    }

    public static int getAppCode(Context context) {
        // The Integer.MAX_VALUE fallback matches the default of the app_id columns that
        // DatabaseHelper creates, so an unset code and an unset column hold the same number.
        return getSettingEntity(context).getInt(StorageKeys.PrefKeys.KEY_APP_CODE, Integer.MAX_VALUE);
    }
    //内部会话ID
    public static void setInnerSessionId(Context context,String sessionID){
        // Session and device ids live in the function store, not in the setting store with the
        // other ids.
        getFunctionEntity(context).putString(StorageKeys.PrefKeys.innerSessionIdKey,sessionID);
    }
    public static String getInnerSessionId(Context context){
        return getFunctionEntity(context).getString(StorageKeys.PrefKeys.innerSessionIdKey,"");
    }
    public static void setDeviceUId(Context context,String deviceId){
        getFunctionEntity(context).putString(StorageKeys.PrefKeys.deviceUidKey,deviceId);
    }
    public static String getDeviceUId(Context context){
        return getFunctionEntity(context).getString(StorageKeys.PrefKeys.deviceUidKey,"");
    }
    
    public static void setChannel(Context context, String channel) {
        getSettingEntity(context).putString(StorageKeys.PrefKeys.KEY_CHANNEL, channel);
    }

    /**
     * @desc: 获取渠道
     */
    public static String getChannel(Context context) {
        // Without a stored channel this returns DefaultValues.defaultChannel, "_channel_default".
        return getSettingEntity(context).getString(StorageKeys.PrefKeys.KEY_CHANNEL, DefaultValues.defaultChannel);
    }

    public static void setOpenId(Context context, String openId) {
        getSettingEntity(context).putString(StorageKeys.PrefKeys.openIdKey, openId);
    }
    @StatKeep
    public static String getOpenId(Context context) {
        return getSettingEntity(context).getString(StorageKeys.PrefKeys.openIdKey, "");
    }

    /** True until setFirstStartApp(false): no start of the app has been recorded yet. */
    public static boolean isFirstStartApp(Context context) {
        // The key is written as literal text rather than taken from StorageKeys, so
        // setFirstStartApp must use exactly the same text.
        return getFunctionEntity(context).getBoolean("first.start.app", true);
    }

    public static void setFirstStartApp(Context context, boolean firstStart) {
        getFunctionEntity(context).putBoolean("first.start.app", firstStart);
    }

    /** When the statistics first asked for it, that is the app's first start. */
    public static long getFirstStartAppTime(Context context) {
        // A stored 0 counts as unset; the first such read saves the current time, and every later
        // read returns that saved value.
        long time = getFunctionEntity(context).getLong("first.start.app.time", 0L);
        if (time == 0L) {
            time = System.currentTimeMillis();
            getFunctionEntity(context).putLong("first.start.app.time", time);
        }
        return time;
    }

    /** The three region marks as "c,w,p", "" when none were set. */
    public static String getRegionMark(Context context) {
        return getSettingEntity(context).getString("region.mark", "");
    }

    /**
     * Stored as given, with no check on the value's format.
     */
    public static void setRegionMark(Context context, String regionMark) {
        getSettingEntity(context).putString("region.mark", regionMark);
    }

    /**
     * Only written here: this class has no getter for user.tag.
     */
    public static void setUserTag(Context context, String tag) {
        getSettingEntity(context).putString("user.tag", tag);
    }

    /**
     * This generic accessor and those that follow all use the config store, so a key passed here
     * is looked up only there, never in the setting or function stores.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return getConfigEntity(context).getLong(key, defaultValue);
    }

    /**
     * 存储 long 类型数据
     */
    public static void setLong(Context context, String key, long value) {
        getConfigEntity(context).putLong(key, value);
    }

    /**
     * @desc: 获取 int类型数据
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return getConfigEntity(context).getInt(key, defaultValue);
    }

    /**
     * 存储 int 类型数据
     */
    public static void setInt(Context context, String key, int value) {
        getConfigEntity(context).putInt(key, value);
    }

    /**
     * @desc: 存储string类型数据
     */
    public static void setString(Context context, String key, String value) {
        getConfigEntity(context).putString(key, value);
    }

    /**
     * @desc: 获取string类型数据
     */
    public static String getString(Context context, String key, String defValue) {
        return getConfigEntity(context).getString(key, defValue);
    }

    /**
     * @desc: 存储bool类型
     */
    public static void setBoolean(Context context, String key, Boolean trueOrFalse) {
        getConfigEntity(context).putBoolean(key, trueOrFalse);
    }

    /**
     * @desc: 获取bool类型数据
     */
    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        return getConfigEntity(context).getBoolean(key, defValue);
    }

    /**
     * 存储 set 类型数据
     */
    public static void setStringSet(Context context, String key, Set<String> values) {
        getConfigEntity(context).putStringSet(key, values);
    }

    /**
     * 获取 set 类型数据，读取失败时返回空集合
     */
    public static Set<String> getStringSet(Context context, String key, Set<String> defSet) {
        try {
            // Any exception yields a new empty HashSet, not defSet, so a caller cannot tell a
            // failure from a stored empty set.
            return getConfigEntity(context).getStringSet(key, defSet);
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

}
