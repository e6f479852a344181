/*
 * Stores app flags, strings and numbers as key-value pairs in several named SharedPreferences
 * files, using AppContext's typed get and set helpers. Each getter supplies the default that is
 * returned when a key was never written. A getter and its setter share a file name constant and a
 * key constant, so changing either string orphans data already stored on devices. A few setters do
 * more than persist: setEnvConfig also pushes a parsed environment to EnvStore, the three
 * test-environment toggles clear the push register id, and setWebViewDebuggingEnabled applies the
 * flag to WebView at once. The video-guide flags can be bypassed by a guide query parameter in an
 * intent's uri_data extra.
 */
package com.heytap.mid_kit.common.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.heytap.mid_kit.common.plugin.PluginHelper;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.migration.AppContext;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

import java.lang.reflect.Method;

/**
 * Application settings
 */
public class AppSettings {

    /**
     * Always returns false; no stored value lies behind it.
     */
    public static boolean isDisabledStub() {
        return false;
    }

    /**
     * Uses the literal file name "satus", which is the same file as PREFS_NAME below, and the key
     * spelled "moblenet_play". The spelling must stay as it is or the saved choice is lost.
     * isMobileNetPlay reads this key with a default of false.
     */
    public static void setMobileNetPlay(boolean isOpen) {
        AppContext.setBoolean("satus", "moblenet_play", isOpen);
    }

    public static boolean isMobileNetPlay() {
        return AppContext.getBoolean("satus", "moblenet_play", false);
    }

    /**
     * The constants below mix SharedPreferences file names (PREFS_NAME, ANNOUNCE, WORDS, PUSH,
     * PRIVACY, LASTTIME, CHANNEL, ENVCONFIG, VIDEOGUIDE, SETTING_CONFIG, LOCAL_VIDEO, BUBBLE,
     * MY_MSG) with keys inside those files. Their string values are what gets persisted, so the
     * values must stay fixed even if the constant names change.
     */
    private static final String PREFS_NAME = "satus";
    private static final String IS_FIRST = "is_first_use";
    private static final String DATA = "date";
    private static final String KEY_LAST_REFUSE_DATE = "last_refuse_date";
    private static final String KEY_ENABLE_PRELOAD = "enable_preload";
    private static final String ANNOUNCE = "announce";
    private static final String ANNOUNCE_INFO = "announce_info";
    private static final String WORDS = "words";
    private static final String HOT_WORDS = "hot_words";
    private static final String HIS_WORDS = "his_words";
    private static final String PUSH = "push";
    private static final String REGISTER_ID = "register_id";
    private static final String PRIVACY = "privacy";
    private static final String PRIVACY_AGREE = "privacy_agree";
    private static final String LASTTIME = "lasttime";
    private static final String REPLY_LAST_TIME = "reply_last_time";
    private static final String UP_LAST_TIME = "up_last_time";
    private static final String CHANNEL = "channel";
    private static final String CHANNELSTRATEGY = "channelStrategy";
    private static final String ENVCONFIG = "envconfig";
    private static final String ENV_CONFIG = "env_config";
    private static final String CRASH_HANDLER_SAVE_CONFIG = "crash_handler_save";
    private static final String LEAK_CANARY_CONFIG = "leak_canary";
    private static final String HTTPS_CONFIG = "https_config";
    private static final String MAIN_PAGE_PLUGIN_PRIOR_CONFIG = "main_page_plugin_prior_config";
    private static final String ACTIVITY_PLUGIN_PRIOR_CONFIG = "activity_plugin_prior_config";
    private static final String VIDEOGUIDE = "videoguide";
    private static final String VIDEO_GUIDE_PLAY = "video_guide_play";
    private static final String VIDEO_GUIDE = "video_guide";
    private static final String PRAISE_TEXT = "praise_text";
    private static final String SETTING_CONFIG = "setting_config";
    private static final String IGNORE_HTTPS_CONFIG = "ignore_https";
    private static final String KEY_SOURCE = "key_source";
    private static final String PRIVACY_CHECK_STATE = "check_state";
    private static final String PRIVACY_AGREE_STATE = "state_agree";
    private static final String GSLB_SAVE_ABLE = "gslb_save";
    private static final String PUSH_STATE_TEST_ENV = "push_test_env";
    private static final String CREDIT_STATE_TEST_ENV = "credit_test_env";
    private static final String MARKET_UPDATE_STATE_TEST_ENV = "market_update_test_env";
    private static final String INSTALL_ORIGIN = "install_origin";
    private static final String APP_ICON_INDEX = "app_icon_index";
    /**
     * Stored under the key "buuid" in the SETTING_CONFIG file; getBuuid and setBuuid are the only
     * methods here that use it, and an unset value reads as 0L.
     */
    private static final String APP_LAUNCH_COUNT = "buuid";
    private static final String APP_VERSION = "app_version";
    private static final String LOCAL_VIDEO = "localvideo";
    private static final String LOCAL_VIDEO_TIP = "KEY_LOCAL_VIDEO_TIP";
    private static final String BUBBLE = "bubble";
    private static final String TAB_BUBBLE = "tab_bubble";
    private static final String KEY_AUTO_PLAY_TIP = "key_autoplay_tip";
    private static final String MY_MSG = "my_msg";
    private static final String KEY_ASSISTANT_MSG_COUNT = "key_assistant_msg_count";

    public static void setPreloadEnabled(boolean enabled) {
        // Writes through the SharedPreferences editor with apply(), which updates the in-memory
        // value at once and writes to disk in the background. isPreloadEnabled reads the same file
        // and key, with a default of false.
        AppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_ENABLE_PRELOAD, enabled).apply();
    }

    public static boolean isPreloadEnabled() {
        SharedPreferences sharedPreferences = AppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(KEY_ENABLE_PRELOAD, false);
    }

    public static void setDate(String value) {
        AppContext.setString(PREFS_NAME, DATA, value);
    }

    public static String getDate() {
        return AppContext.getString(PREFS_NAME, DATA, null);
    }

    /**
     * Defaults to true, so a fresh install reports first use until setFirstUse(false) is called.
     */
    public static boolean isFirstUse() {
        return AppContext.getBoolean(PREFS_NAME, IS_FIRST, true);
    }

    public static void setFirstUse(boolean isFirstUse) {
        AppContext.setBoolean(PREFS_NAME, IS_FIRST, isFirstUse);
    }

    /**
     * Returns 0 when no refusal date was ever saved; otherwise it returns the int exactly as it
     * was passed to setLastRefuseDate.
     */
    public static int getLastRefuseDate() {
        return AppContext.getInt(PREFS_NAME, KEY_LAST_REFUSE_DATE, 0);
    }

    public static void setLastRefuseDate(int date) {
        AppContext.setInt(PREFS_NAME, KEY_LAST_REFUSE_DATE, date);
    }

    public static void setAnnounceInfo(String info) {
        AppContext.setString(ANNOUNCE, ANNOUNCE_INFO, info);
    }

    public static String getAnnounceInfo() {
        // This getter and the other string getters for hot words, history words, register id,
        // privacy agree and the two last times return null when nothing was saved.
        return AppContext.getString(ANNOUNCE, ANNOUNCE_INFO, null);
    }

    public static void setHotWords(String value) {
        AppContext.setString(WORDS, HOT_WORDS, value);
    }

    public static String getHotWords() {
        return AppContext.getString(WORDS, HOT_WORDS, null);
    }

    public static void setHistoryWords(String value) {
        AppContext.setString(WORDS, HIS_WORDS, value);
    }

    public static String getHistoryWords() {
        return AppContext.getString(WORDS, HIS_WORDS, null);
    }

    /**
     * The three test-environment setters further down also write "" here.
     */
    public static void setRegisterId(String registerId) {
        AppContext.setString(PUSH, REGISTER_ID, registerId);
    }

    public static String getRegisterId() {
        return AppContext.getString(PUSH, REGISTER_ID, null);
    }

    public static void setPrivacyAgree(String value) {
        AppContext.setString(PRIVACY, PRIVACY_AGREE, value);
    }

    public static String getPrivacyAgree() {
        return AppContext.getString(PRIVACY, PRIVACY_AGREE, null);
    }

    /**
     * save reply last time
     */
    public static void setReplyLastTime(String replyTime) {
        // The caller's string is stored as given, with no parsing; getReplyLastTime returns null
        // until this is called.
        AppContext.setString(LASTTIME, REPLY_LAST_TIME, replyTime);
    }

    public static String getReplyLastTime() {
        return AppContext.getString(LASTTIME, REPLY_LAST_TIME, null);
    }

    /**
     * save up last time
     */
    public static void setUpLastTime(String upTime) {
        AppContext.setString(LASTTIME, UP_LAST_TIME, upTime);
    }

    public static String getUpLastTime() {
        return AppContext.getString(LASTTIME, UP_LAST_TIME, null);
    }

    /**
     * Save environment configuration info
     */
    public static void setEnvConfig(String config) {
        // The raw string is persisted first, then mapped through parseEnvConfig and handed to
        // EnvStore, so the saved text and the live request environment change together.
        // getEnvConfig only reads the saved text and never touches EnvStore.
        AppContext.setString(ENVCONFIG, ENV_CONFIG, config);
        EnvStore.Companion.setRequestEnv(parseEnvConfig(config));
    }

    // "2" maps to environment 2, anything else to 0
    private static int parseEnvConfig(String config) {
        int newConfigInt;
        // This is a string comparison, not a numeric one: "2" gives 2, while "02", " 2" or null
        // give 0. A null config causes no error because equals is called on the constant.
        if (Integer.toString(2).equals(config)) {
            newConfigInt = 2;
        } else {
            newConfigInt = 0;
        }
        return newConfigInt;
    }

    public static String getEnvConfig() {
        String envConfig;
        // When develop tools are enabled in release builds, an unset value reads as "2"; otherwise
        // it reads as null, which parseEnvConfig would map to 0.
        if (CommonBuildConfig.isEnableDevelopToolsInRelease) {
            envConfig = AppContext.getString(ENVCONFIG, ENV_CONFIG, Integer.toString(2));
        } else {
            envConfig = AppContext.getString(ENVCONFIG, ENV_CONFIG,
                null);
        }
        return envConfig;
    }

    public static void setCrashHandlerSave(boolean isCrashHandlerSave) {
        AppContext.setBoolean(ENVCONFIG, CRASH_HANDLER_SAVE_CONFIG, isCrashHandlerSave);
    }

    public static boolean isCrashHandlerSave() {
        // Crash-handler saving defaults to true until it is turned off. Every other ENVCONFIG
        // switch in this class defaults to false.
        return AppContext.getBoolean(ENVCONFIG, CRASH_HANDLER_SAVE_CONFIG, true);
    }

    public static void setLeakCanary(boolean isLeakCanary) {
        AppContext.setBoolean(ENVCONFIG, LEAK_CANARY_CONFIG, isLeakCanary);
    }

    public static boolean isLeakCanary() {
        return AppContext.getBoolean(ENVCONFIG, LEAK_CANARY_CONFIG, false);
    }

    public static void setHttpsConfig(boolean isHttpsConfig) {
        AppContext.setBoolean(ENVCONFIG, HTTPS_CONFIG, isHttpsConfig);
    }

    public static boolean isHttpsConfig() {
        return AppContext.getBoolean(ENVCONFIG, HTTPS_CONFIG, false);
    }

    public static void setMainPagePluginPriorConfig(boolean isMainPagePluginPriorConfig) {
        AppContext.setBoolean(ENVCONFIG, MAIN_PAGE_PLUGIN_PRIOR_CONFIG, isMainPagePluginPriorConfig);
    }

    public static boolean isMainPagePluginPriorConfig() {
        return AppContext.getBoolean(ENVCONFIG, MAIN_PAGE_PLUGIN_PRIOR_CONFIG, false);
    }

    public static void setActivityPluginPriorConfig(boolean isActivityPluginPriorConfig) {
        AppContext.setBoolean(ENVCONFIG, ACTIVITY_PLUGIN_PRIOR_CONFIG, isActivityPluginPriorConfig);
    }

    public static boolean isActivityPluginPriorConfig() {
        return AppContext.getBoolean(ENVCONFIG, ACTIVITY_PLUGIN_PRIOR_CONFIG, false);
    }

    /**
     * Play video to display guide
     */
    public static void setVideoGuidePlay(boolean value, Intent intent) {
        // When the launching intent suppresses the guide, the write is skipped, so such a launch
        // leaves the stored flag unchanged.
        if (isGuideSuppressed(intent)) {
            return;
        }
        AppContext.setBoolean(VIDEOGUIDE, VIDEO_GUIDE_PLAY, value);
    }
    public static boolean isVideoGuidePlay(Intent intent) {
        // A suppressing intent gives false without reading storage. Otherwise the stored flag is
        // returned, defaulting to true, so the guide shows until it is set to false.
        if (isGuideSuppressed(intent)) {
            return false;
        }
        return AppContext.getBoolean(VIDEOGUIDE, VIDEO_GUIDE_PLAY, true);
    }

    /**
     * Configure the small video guidance
     */
    public static void setVideoGuide(boolean value, Intent intent) {
        // Uses the same intent gate as setVideoGuidePlay, applied to the separate VIDEO_GUIDE key
        // in the same VIDEOGUIDE file.
        if (isGuideSuppressed(intent)) {
            return;
        }
        AppContext.setBoolean(VIDEOGUIDE, VIDEO_GUIDE, value);
    }

    public static boolean isVideoGuide(Intent intent) {
        if (isGuideSuppressed(intent)) {
            return false;
        }
        return AppContext.getBoolean(VIDEOGUIDE, VIDEO_GUIDE, true);
    }

    // True when the intent's uri data carries guide=false (or another non-"true" value)
    private static boolean isGuideSuppressed(Intent intent) {
        // A null intent, a missing uri_data extra, or an absent or empty guide parameter all leave
        // the guide enabled.
        if (intent == null) {
            return false;
        }
        if (intent.hasExtra("uri_data")) {
            Uri intentUri = Uri.parse(intent.getStringExtra("uri_data"));
            String guideArg = intentUri.getQueryParameter("guide");
            if (TextUtils.isEmpty(guideArg)) {
                return false;
            }
            // parseBoolean ignores case and treats anything other than "true" as false. So a guide
            // value of "TRUE" does not suppress the guide, while "0" or "no" does.
            return !Boolean.parseBoolean(guideArg);
        }
        return false;
    }

    public static void setPraiseText(boolean value) {
        // The praise-text flag shares the VIDEOGUIDE file but is not gated by any intent; it
        // defaults to true.
        AppContext.setBoolean(VIDEOGUIDE, PRAISE_TEXT, value);
    }

    public static boolean isPraiseText() {
        return AppContext.getBoolean(VIDEOGUIDE, PRAISE_TEXT, true);
    }

    public static SharedPreferences getSettingConfigPreferences() {
        // Returns the whole SETTING_CONFIG file, which also holds the install origin, icon index,
        // buuid and app version, so callers can read or edit those keys directly.
        return AppContext.getSharedPreferences(SETTING_CONFIG, Context.MODE_PRIVATE);
    }

    /*
     * 是否忽略 HTTPS
     */
    public static void setIgnoreHttps(boolean isIgnore) {
        AppContext.setBoolean(ENVCONFIG, IGNORE_HTTPS_CONFIG, isIgnore);
    }

    public static boolean isIgnoreHttps() {
        return AppContext.getBoolean(ENVCONFIG, IGNORE_HTTPS_CONFIG, false);
    }

    public static void setKeySource(String value) {
        AppContext.setString(ENVCONFIG, KEY_SOURCE, value);
    }

    public static String getKeySource(String value) {
        // The argument is the fallback returned when no key source was saved, not a value to
        // store.
        return AppContext.getString(ENVCONFIG, KEY_SOURCE, value);
    }

    /**
     * Prefers the context obtained through PluginHelper. Falls back to AppContextHolder when the
     * method is not found or the call returns null.
     */
    private static Context getAppContext() {
        Method get = PluginHelper.getRePluginGetHostContextMethod();
        if (get != null) {
            Context context = PluginHelper.invokeRePluginGetHostContext(get);
            if (context != null) {
                return context;
            }
        }

        return AppContextHolder.getInstance().getAppContext();
    }

    public static void setWebViewDebuggingEnabled(boolean enabled) {
        // Takes effect for WebView in this process immediately and is then persisted.
        // isWebViewDebuggingEnabled only reads the stored "webview_debugging_enabled" flag, and
        // nothing in this class applies it to WebView again.
        WebView.setWebContentsDebuggingEnabled(enabled);
        AppContext.setBoolean(ENVCONFIG, "webview_debugging_enabled", enabled);
    }

    public static boolean isWebViewDebuggingEnabled() {
        return AppContext.getBoolean(ENVCONFIG, "webview_debugging_enabled", false);
    }

    /**
     * 是否开启隐私政策校对
     */
    public static void setPrivacyCheckState(boolean state) {
        AppContext.setBoolean(PRIVACY, PRIVACY_CHECK_STATE, state);
    }

    public static boolean isPrivacyCheckState() {
        // The privacy check defaults to on. It lives in the PRIVACY file with the agree flag and
        // the GSLB switch.
        return AppContext.getBoolean(PRIVACY, PRIVACY_CHECK_STATE, true);
    }

    /**
     * 隐私政策是否已同意
     */
    public static void setPrivacyState(boolean state) {
        // Delegates with uploadStatistics set to false; in setPrivacyStateAgree, writing the flag
        // is the only effect.
        setPrivacyStateAgree(state, false);
    }

    public static boolean isPrivacyStateAgreed() {
        // This method and isPrivacyAgreeState read the same key with the same false default, so
        // they always return the same value.
        return AppContext.getBoolean(PRIVACY, PRIVACY_AGREE_STATE, false);
    }

    public static void setPrivacyStateAgree(boolean state, boolean uploadStatistics) {
        AppContext.setBoolean(PRIVACY, PRIVACY_AGREE_STATE, state);
    }

    /**
     * 用户是否同意隐私政策
     */
    public static boolean isPrivacyAgreeState() {
        return AppContext.getBoolean(PRIVACY, PRIVACY_AGREE_STATE, false);
    }

    public static void setGslbSave(boolean state) {
        // Stored in the PRIVACY file rather than ENVCONFIG, and reads as false when unset.
        AppContext.setBoolean(PRIVACY, GSLB_SAVE_ABLE, state);
    }

    public static boolean isGslbSave() {
        return AppContext.getBoolean(PRIVACY, GSLB_SAVE_ABLE, false);
    }

    /**
     * 是否开启推送测试环境
     */
    public static void setPushTestEnv(boolean state) {
        // After the push environment is switched, the saved register id is overwritten with an
        // empty string. From then on getRegisterId returns "" rather than its null default.
        AppContext.setBoolean(ENVCONFIG, PUSH_STATE_TEST_ENV, state);
        setRegisterId("");
    }

    public static boolean isPushTestEnv() {
        return AppContext.getBoolean(ENVCONFIG, PUSH_STATE_TEST_ENV, false);
    }

    /**
     *  是否开启 credit 测试环境
     */
    public static void setCreditTestEnv(boolean state) {
        // Also clears the push register id to "", the same as setPushTestEnv.
        AppContext.setBoolean(ENVCONFIG, CREDIT_STATE_TEST_ENV, state);
        setRegisterId("");
    }

    public static boolean isCreditTestEnv() {
        return AppContext.getBoolean(ENVCONFIG, CREDIT_STATE_TEST_ENV, false);
    }

    /**
     *  切换应用市场更新服务器环境
     */
    public static void setMarketUpdateTestEnv(boolean state) {
        // Clears the push register id as well, even though the flag switches the market update
        // environment.
        AppContext.setBoolean(ENVCONFIG, MARKET_UPDATE_STATE_TEST_ENV, state);
        setRegisterId("");
    }

    public static boolean isMarketUpdateTestEnv() {
        return AppContext.getBoolean(ENVCONFIG, MARKET_UPDATE_STATE_TEST_ENV, false);
    }

    public static String getInstallOrigin() {
        // The stored origin is read with an empty default. When nullIfEmpty yields null, the
        // build's ORIGIN is saved and returned, so the first value saved is returned on every
        // later call, even if ORIGIN differs in a later build.
        String origin = StringUtils.nullIfEmpty(AppContext.getString(SETTING_CONFIG, INSTALL_ORIGIN, ""));
        if (origin != null) {
            return origin;
        }
        AppContext.setString(SETTING_CONFIG, INSTALL_ORIGIN, CommonBuildConfig.ORIGIN);
        return CommonBuildConfig.ORIGIN;
    }

    public static String getAppIconIndex() {
        // The index is kept as a string and reads as "0" when it was never set.
        return AppContext.getString(SETTING_CONFIG, APP_ICON_INDEX, "0");
    }

    public static void setAppIconIndex(String index) {
        AppContext.setString(SETTING_CONFIG, APP_ICON_INDEX, index);
    }

    public static long getBuuid() {
        return AppContext.getLong(SETTING_CONFIG, APP_LAUNCH_COUNT, 0L);
    }

    public static void setBuuid(long buuid) {
        AppContext.setLong(SETTING_CONFIG, APP_LAUNCH_COUNT, buuid);
    }

    public static int getAppVersion() {
        // A value of 0 means no version has been saved yet.
        return AppContext.getInt(SETTING_CONFIG, APP_VERSION, 0);
    }

    public static void setAppVersion(int appVersion) {
        AppContext.setInt(SETTING_CONFIG, APP_VERSION, appVersion);
    }

    public static void setLocalVideoTip(boolean showTip) {
        AppContext.setBoolean(LOCAL_VIDEO, LOCAL_VIDEO_TIP, showTip);
    }

    public static boolean isLocalVideoTip() {
        // The local video tip defaults to shown (true). setKeyAutoplayTip writes a different key
        // in the same LOCAL_VIDEO file.
        return AppContext.getBoolean(LOCAL_VIDEO, LOCAL_VIDEO_TIP, true);
    }

    public static void setTabBubble(boolean showTabBubble) {
        AppContext.setBoolean(BUBBLE, TAB_BUBBLE, showTabBubble);
    }

    public static boolean isTabBubble() {
        return AppContext.getBoolean(BUBBLE, TAB_BUBBLE, false);
    }

    public static void setChannelStrategy(String channelStrategy) {
        AppContext.setString(CHANNEL, CHANNELSTRATEGY, channelStrategy);
    }

    public static String getChannelStrategy() {
        // An unset strategy reads as an empty string, not null, unlike the other string getters in
        // this class.
        return AppContext.getString(CHANNEL, CHANNELSTRATEGY, "");
    }

    /**
     * Saves the autoplay tip flag.
     */
    public static void setKeyAutoplayTip(boolean showTip) {
        AppContext.setBoolean(LOCAL_VIDEO, KEY_AUTO_PLAY_TIP, showTip);
    }

    public static int getAssistantMsgCount() {
        return AppContext.getInt(MY_MSG, KEY_ASSISTANT_MSG_COUNT, 0);
    }

    public static void setAssistantMsgCount(int msgCount,boolean isError) {
        // Only msgCount is written to storage.
        AppContext.setInt(MY_MSG, KEY_ASSISTANT_MSG_COUNT, msgCount);
    }
}
