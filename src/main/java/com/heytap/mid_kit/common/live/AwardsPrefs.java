/*
 * Keeps the task-center award state in one SharedPreferences store obtained from
 * SharedPrefsManager. The store holds once-per-day flags, a one-time guide flag, per-user
 * play-credit records, a shared activity config, and a few UI values and flags. Records and config
 * are stored as JSON strings and converted with fastjson. Each daily check compares a stored
 * day-start timestamp with TimeSyncAndDateChecker's current day start. It writes the new value
 * only when the caller passes store=true, so a caller can check without committing and commit
 * later. Every write uses apply(), so the in-memory value changes at once and the disk write
 * happens later.
 */
package com.heytap.mid_kit.common.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;
import com.heytap.mid_kit.common.taskcenter.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.taskcenter.awards.model.PlayCreditsRecord;
import com.heytap.yoli.sp.SharedPrefsManager;
import com.utils.TimeSyncAndDateChecker;

public class AwardsPrefs {
    public static final String NAME = "sp_awards_";
    private static final String TAG = AwardsPrefs.class.getSimpleName();
    /**
     * Records are stored under this prefix with the user id appended, so each uid has its own
     * entry.
     */
    private static final String RECORD_JSON_KEY = NAME + "Record_json";
    private static final String CONFIG_JSON_KEY = NAME + "Config_json";
    private static final String TODAY_START_TIME_KEY = NAME + "todayStartTime";
    private static final String GUIDE_KEY = "sp_guide";
    private static final String GUIDE_DAILY_KEY = "sp_guide_daily";
    private static final String TODAY_FIRST_TASK_LIST_KEY = "sp_today_first_get_task_list";
    private static final String TRANSPARENT_KEY = "sp_task_center_transparent";
    private static final String SHOW_GUILD_KEY = "sp_task_center_show_guild";
    private static final String BUBBLE_TIPS_KEY = "sp_should_show_awards_to_be_receive_bubble_tips";
    private static final String RECEIVE_TIME_KEY = "sp_awards_to_be_receive_time";
    private SharedPreferences prefs;
    private static AwardsPrefs instance;

    private AwardsPrefs(Context context) {
        prefs = SharedPrefsManager.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lazily creates one shared instance; later calls return it whatever context they pass.
     */
    public static AwardsPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AwardsPrefs(context);
        }
        return instance;
    }

    public SharedPreferences getStore() {
        return prefs;
    }

    //判断是否是今天第一次展示登录
    public boolean isFirstShowLoginOfDay(boolean store) {
        if (prefs.getLong(TODAY_START_TIME_KEY, 0) != TimeSyncAndDateChecker.getInstance().getTodayStartTime()) {
            if (store) {
                prefs.edit().putLong(TODAY_START_TIME_KEY, TimeSyncAndDateChecker.getInstance().getTodayStartTime()).apply();
            }
            return true;
        }
        return false;
    }

    //判断是否首次展示引导
    public boolean isFirstShowGuide(boolean store) {
        // Defaults to true, so the guide counts as unseen until a call with store=true writes
        // false. The value is read before that write, so the committing call itself still returns
        // true.
        boolean firstShowGide = prefs.getBoolean(GUIDE_KEY, true);
        if (store) {
            prefs.edit().putBoolean(GUIDE_KEY, false).apply();
        }
        return firstShowGide;
    }

    //判断今天引导是否显示过
    public boolean isFirstShowGuideOfDay(boolean store) {
        // Uses its own key, separate from the login check, so the guide and the login prompt each
        // get their own once-per-day answer.
        if (prefs.getLong(GUIDE_DAILY_KEY, 0) != TimeSyncAndDateChecker.getInstance().getTodayStartTime()) {
            if (store) {
                prefs.edit()
                        .putLong(GUIDE_DAILY_KEY, TimeSyncAndDateChecker.getInstance().getTodayStartTime())
                        .apply();
            }
            return true;
        }
        return false;
    }
    
    /**
     * 判断是否是今天第一次拉取任务列表
     */
    public boolean isFirstGetTaskListOfDay(boolean store) {
        long dayStartTime = prefs.getLong(TODAY_FIRST_TASK_LIST_KEY, 0);
        long todayStartTime = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
        if (dayStartTime != todayStartTime) {
            // Only committing calls record today. A peek with store=false keeps returning true
            // until some caller passes store=true.
            if (store) {    //每日任务
                prefs.edit().putLong(TODAY_FIRST_TASK_LIST_KEY, todayStartTime).apply();
            }
            return true;
        }
        return false;
    }

    public void saveRecord(PlayCreditsRecord record, String uid) {
        if (record != null) {
            // A null record is ignored rather than clearing the entry. A null uid is concatenated
            // as the text "null" and forms its own key.
            prefs.edit().putString(RECORD_JSON_KEY + uid, JSON.toJSONString(record)).apply();
        }
    }

    public PlayCreditsRecord readRecord(String uid) {
        String json = null;
        // A missing key or an empty string both give null. Callers must handle null before using
        // the record.
        if (prefs.contains(RECORD_JSON_KEY + uid)) {
            json = prefs.getString(RECORD_JSON_KEY + uid, null);
        }

        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, PlayCreditsRecord.class);
        }
        return null;
    }

    public void saveConfig(AwardActivityConfig config) {
        if (config != null) {
            // The config has a single key shared by all users, unlike records, which are per uid.
            prefs.edit().putString(CONFIG_JSON_KEY, JSON.toJSONString(config)).apply();
        }
    }

    public AwardActivityConfig readConfig() {
        String json = null;
        if (prefs.contains(CONFIG_JSON_KEY)) {
            json = prefs.getString(CONFIG_JSON_KEY, null);
        }
        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, AwardActivityConfig.class);
        }
        return null;
    }

    public void clearRecord(String uid) {
        prefs.edit().remove(RECORD_JSON_KEY + uid).apply();
    }

    public void clearConfig() {
        prefs.edit().remove(CONFIG_JSON_KEY).apply();
    }

    public String getTransparent() {
        return prefs.getString(TRANSPARENT_KEY, "");
    }

    public void setTransparent(String transparent) {
        // Null is stored as "", so getTransparent cannot tell a null value apart from one that was
        // never set.
        if (transparent == null) {
            transparent = "";
        }
        prefs.edit().putString(TRANSPARENT_KEY, transparent).apply();
    }

    public boolean shouldShowGuide() {
        return prefs.getBoolean(SHOW_GUILD_KEY, true);
    }

    public void setShouldShowGuide(boolean guide) {
        prefs.edit().putBoolean(SHOW_GUILD_KEY, guide).apply();
    }

    public boolean haveShowAwardsToBeReceiveBubbleTips() {
        return prefs.getBoolean(BUBBLE_TIPS_KEY, false);
    }

    public void setHaveShowAwardsToBeReceiveBubbleTips(boolean hasShowBubble) {
        prefs.edit().putBoolean(BUBBLE_TIPS_KEY, hasShowBubble).apply();
    }

    public long getAwardsToBeReceiveTime() {
        return prefs.getLong(RECEIVE_TIME_KEY, 0);
    }

    /**
     * Stores the value exactly as passed. getAwardsToBeReceiveTime returns 0 when nothing has been
     * stored.
     */
    public void setAwardsTobeReceiveTime(long hour) {
        prefs.edit().putLong(RECEIVE_TIME_KEY, hour).apply();
    }

    public boolean isTheSameDay() {
        // Reads the same key that isFirstGetTaskListOfDay writes. It is true only after a call
        // with store=true has run today, and is the opposite of isFirstGetTaskListOfDay(false).
        long dayStartTime = prefs.getLong(TODAY_FIRST_TASK_LIST_KEY, 0);
        long todayStartTime = TimeSyncAndDateChecker.getInstance().getTodayStartTime();
        LogFacade.d(TAG, "isTheSameDay,dayStartTime:" + dayStartTime + ",todayStartTime:" + todayStartTime);
        return dayStartTime == todayStartTime;
    }

    public String getUid() {
        LoginManager loginManager = LoginManager.getInstance();
        // Takes the uid of the user held in LoginManager's memory. It returns null when no user is
        // held there, and that null may then be passed on as a record uid.
        UserInfo2 mLastLoginSelf = loginManager.getUserInfoFromMem();
        if (mLastLoginSelf != null) {
            return mLastLoginSelf.getUid();
        }
        return null;
    }
}
