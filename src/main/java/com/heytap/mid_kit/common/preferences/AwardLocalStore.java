/*
 * Keeps the awards feature's local state in one private SharedPreferences file: once-per-day flags
 * for a login prompt and for a guide, a one-time guide flag, an on/off switch, and JSON snapshots
 * of the task config and of per-user play-credit records. The daily checks compare a stored
 * day-start timestamp with TimeSyncAndDateChecker's current day start, so they report true on the
 * first call of a new day and false once that day's stamp has been saved. The listener methods
 * have empty bodies, so preference changes are never acted on here. Every write goes through
 * apply, so it is committed asynchronously.
 */
package com.heytap.mid_kit.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.heytap.mid_kit.common.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.awards.model.PlayCreditsRecord;
import com.utils.TimeSyncAndDateChecker;

public class AwardLocalStore implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Built on the first getInstance call and returned unchanged on later calls; the Context
     * passed to later calls is ignored.
     */
    private static AwardLocalStore INSTANCE;

    private SharedPreferences mSpStore;
    public static final String NAME = "sp_awards_";

    /**
     * The context argument is not used; the preference file is opened through AppContext under
     * NAME.
     */
    private AwardLocalStore(Context context) {
        mSpStore = com.heytap.yoli.migration.AppContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AwardLocalStore getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AwardLocalStore(context);
        }
        return INSTANCE;
    }

    public SharedPreferences getStore() {
        return mSpStore;
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    public void unregist() {
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    }

    private final String SP_TODAY_START_TIME = "sp_awards_todayStartTime";//今天开始时间
    private final String SP_AWARDS_ACTION_IS_OPEN = "sp_awards_action_is_open";
    private final String SP_GUIDE = "sp_guide";
    private final String SP_GUIDE_DAILY = "sp_guide_daily";

    /**
     * Returns true whenever the saved day start differs from today's, including the first run,
     * where the default 0 differs. Only with isSave true is today's start stored. Example: saved
     * 0, today T, isSave true gives true and stores T, and the next call that day gives false.
     */
    public boolean isFirstShowLoginOfDay(boolean isSave) {
        long todayStartTime = mSpStore.getLong(SP_TODAY_START_TIME, 0);
        long currentDateTime = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
        if (todayStartTime != currentDateTime) {
            if (isSave) {
                mSpStore.edit().putLong(SP_TODAY_START_TIME, TimeSyncAndDateChecker.getInstance().getTodayStartTime()).apply();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The flag reads true until some call passes isSave true, and that call still returns the old
     * value; calls with isSave false read without using it up.
     */
    public boolean isFirstShowGuide(boolean isSave) {
        boolean firstShowGuide = mSpStore.getBoolean(SP_GUIDE, true);
        if (isSave) {
            mSpStore.edit().putBoolean(SP_GUIDE, false).apply();
        }
        return firstShowGuide;
    }

    /**
     * Same day-stamp logic as isFirstShowLoginOfDay, but under its own key, so the daily guide and
     * the daily login prompt are tracked independently.
     */
    public boolean isFirstShowGuideOfDay(boolean isSave) {
        long showGuideTime = mSpStore.getLong(SP_GUIDE_DAILY, 0);
        long currentDateTime = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
        if (showGuideTime != currentDateTime) {
            if (isSave) {
                mSpStore.edit().putLong(SP_GUIDE_DAILY, TimeSyncAndDateChecker.getInstance().getTodayStartTime()).apply();
            }
            return true;
        } else {
            return false;
        }
    }

    //播放积分记录
    private static final String SP_TODAY_RECORD = "sp_awards_Record_json";

    /**
     * The key is the prefix followed by userId, so each user gets a separate record; a null model
     * is ignored and the previous record is kept.
     */
    public void saveRecord(PlayCreditsRecord model, String userId) {
        if (model != null) {
            mSpStore.edit().putString(SP_TODAY_RECORD + userId, JSON.toJSONString(model)).apply();
        }
    }

    /**
     * Returns null when the key is absent or holds an empty string; otherwise fastjson rebuilds
     * the record from the stored JSON.
     */
    public PlayCreditsRecord readRecord(String userId) {
        String json = null;
        if (mSpStore.contains(SP_TODAY_RECORD + userId)) {
            json = mSpStore.getString(SP_TODAY_RECORD + userId, null);
        }

        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, PlayCreditsRecord.class);
        }
        return null;
    }

    // 任务config缓存
    private static final String SP_TODAY_CONFIG = "sp_awards_Config_json";

    /**
     * Unlike records, the config uses a single key shared by all users, and a null model leaves
     * the old config in place.
     */
    public void saveConfig(AwardActivityConfig model) {
        if (model != null) {
            mSpStore.edit().putString(SP_TODAY_CONFIG, JSON.toJSONString(model)).apply();
        }
    }

    public AwardActivityConfig readConfig() {
        String json = null;
        if (mSpStore.contains(SP_TODAY_CONFIG)) {
            json = mSpStore.getString(SP_TODAY_CONFIG, null);
        }

        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, AwardActivityConfig.class);
        }
        return null;
    }

    public void clearRecord(String userId) {
        mSpStore.edit().remove(SP_TODAY_RECORD + userId).apply();
    }

    public void clearConfig() {
        mSpStore.edit().remove(SP_TODAY_CONFIG).apply();
    }

    /**
     * Reads true until saveActionOpenState has stored false.
     */
    public boolean getActionIsOpen() {
        return mSpStore.getBoolean(SP_AWARDS_ACTION_IS_OPEN, true);
    }

    public void saveActionOpenState(boolean isOpen) {
        mSpStore.edit().putBoolean(SP_AWARDS_ACTION_IS_OPEN, isOpen).apply();
    }
}
