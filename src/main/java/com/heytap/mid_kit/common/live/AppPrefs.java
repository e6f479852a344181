/*
 * Reads and writes app-wide settings as keyed entries, grouped into named preference files such as
 * "satus", "envconfig", "privacy" and "setting_config", mostly through SharedPrefsManager. Most
 * methods are independent getter/setter pairs whose getter supplies a default when nothing is
 * stored. A few do more: the mobile-play choice is mirrored in the live MMKV cache, saving the
 * environment config pushes a derived int into LiveMmkvCache, and switching the push, credit or
 * update test environment resets the stored push register id. Video guide flags are gated by the
 * "guide" query parameter of an intent's "uri_data" extra. Push id and assistant-message entries
 * are opened in MMKV multi-process mode.
 */
package com.heytap.mid_kit.common.live;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.heytap.mid_kit.common.plugin.PluginHelper;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.sp.SharedPrefsManager;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;

/**
 * 应用通用的 sp 配置读写
 */
public class AppPrefs {

    public static void putMoblePlayChoice(boolean choice) {
        // Only the false case touches MMKV. The getter treats a true MMKV flag as final, so a
        // stale true there would otherwise override a false saved below. Storing true writes only
        // the "satus" entry.
        if (!choice) {
            // 关闭时同时清除直播 MMKV 中的选择记录
            LiveMmkvCache.Companion.getLiveMMKVLive().encode("is_mobleplay_choice", false);
        }
        SharedPrefsManager.putBoolean("satus", "moblenet_play", choice);
    }

    public static boolean getMoblePlayChoice() {
        // MMKV is checked first and wins when true. Otherwise the "satus" value decides,
        // defaulting to false. For example, MMKV false and SP true gives true, and both unset
        // gives false.
        if (LiveMmkvCache.Companion.getLiveMMKVLive().getBoolean("is_mobleplay_choice", false)){
            return true;
        }
        return SharedPrefsManager.getBoolean("satus", "moblenet_play", false);
    }

    public static boolean isEnablePreload() {
        // Opens the same "satus" file by name with MODE_PRIVATE rather than through the
        // putBoolean/getBoolean helpers. The setter must therefore use the same file name and key
        // for the value to round-trip.
        return SharedPrefsManager.getSharedPreferences("satus", Context.MODE_PRIVATE).getBoolean("enable_preload", false);
    }

    public static void setEnablePreload(boolean enable) {
        SharedPrefsManager.getSharedPreferences("satus", Context.MODE_PRIVATE).edit().putBoolean("enable_preload", enable).apply();
    }

    public static void putStatusDate(String status) {
        SharedPrefsManager.putString("satus", "date", status);
    }

    public static String getStatusDate() {
        // Returns null when no status date has been stored.
        return SharedPrefsManager.getString("satus", "date", null);
    }

    public static boolean isFirstUse() {
        // Defaults to true, so a fresh install reports first use until putIsFirstUse(false) is
        // called.
        return SharedPrefsManager.getBoolean("satus", "is_first_use", true);
    }

    public static void putIsFirstUse(boolean isFirst) {
        SharedPrefsManager.putBoolean("satus", "is_first_use", isFirst);
    }

    /**
     * 上次拒绝的日期
     */
    public static int getLastRefuseDate() {
        // Returns 0 when no refusal has been recorded. The int's date encoding is whatever the
        // caller passed to putLastRefuseDate.
        return SharedPrefsManager.getInt("satus", "last_refuse_date", 0);
    }

    public static void putLastRefuseDate(int lastRefuseDate) {
        SharedPrefsManager.putInt("satus", "last_refuse_date", lastRefuseDate);
    }

    public static void putAnnounceInfo(String announceInfo) {
        SharedPrefsManager.putString("announce", "announce_info", announceInfo);
    }

    public static String getAnnounceInfo() {
        return SharedPrefsManager.getString("announce", "announce_info", null);
    }

    public static void putHotWords(String hotWords) {
        SharedPrefsManager.putString("words", "hot_words", hotWords);
    }

    public static String getHotWords() {
        return SharedPrefsManager.getString("words", "hot_words", null);
    }

    public static void putHisWords(String hisWords) {
        SharedPrefsManager.putString("words", "his_words", hisWords);
    }

    public static String getHisWords() {
        return SharedPrefsManager.getString("words", "his_words", null);
    }

    public static void putPushRegisterId(String registerId) {
        // The "push" file is opened in MMKV.MULTI_PROCESS_MODE, and the getter must open it the
        // same way to see the value. The environment switches below call this with an empty
        // string, not null.
        SharedPrefsManager.getSharedPreferences("push", MMKV.MULTI_PROCESS_MODE).edit().putString("register_id", registerId).apply();
    }

    public static String getPushRegisterId() {
        // Returns null if no id was ever stored, but "" after any push, credit or update
        // environment switch has cleared it.
        return SharedPrefsManager.getSharedPreferences("push", MMKV.MULTI_PROCESS_MODE).getString("register_id", null);
    }

    public static void putPrivacyFlag(String privacyAgree) {
        // A string-valued privacy flag in the "privacy" file, separate from the boolean
        // "state_agree" entry used by the state-flag methods.
        SharedPrefsManager.putString("privacy", "privacy_agree", privacyAgree);
    }

    public static String getPrivacyFlag() {
        return SharedPrefsManager.getString("privacy", "privacy_agree", null);
    }

    public static void putReplyLastTime(String replyLastTime) {
        SharedPrefsManager.putString("lasttime", "reply_last_time", replyLastTime);
    }

    public static String getReplyLastTime() {
        return SharedPrefsManager.getString("lasttime", "reply_last_time", null);
    }

    public static void putUpLastTime(String upLastTime) {
        SharedPrefsManager.putString("lasttime", "up_last_time", upLastTime);
    }

    public static String getUpLastTime() {
        return SharedPrefsManager.getString("lasttime", "up_last_time", null);
    }

    public static void putEnvConfig(String envConfig) {
        // The raw string is persisted first, then the derived int is handed to LiveMmkvCache. Only
        // this method updates that cache, so a default returned by getEnvConfig is never
        // propagated there.
        SharedPrefsManager.putString("envconfig", "env_config", envConfig);
        LiveMmkvCache.Companion.setEnv(getCurrentEnv(envConfig));
    }

    private static int getCurrentEnv(String envConfig) {
        // Maps exactly "2" to 2 and everything else to 0, including null, "1" or " 2". For
        // example, putEnvConfig("1") stores "1" but sets the live env to 0.
        if (Integer.toString(2).equals(envConfig)) {
            return 2;
        }
        return 0;
    }

    public static String getEnvConfig() {
        // With the release dev-tools flag on, an unset config reads as "2". Otherwise an unset
        // config reads as null, and callers must handle that.
        if (CommonBuildConfig.isEnableDevelopToolsInRelease) {
            return SharedPrefsManager.getString("envconfig", "env_config", Integer.toString(2));
        }
        return SharedPrefsManager.getString("envconfig", "env_config", null);
    }

    public static void putCrashHandler(boolean crashHandler) {
        SharedPrefsManager.putBoolean("envconfig", "crash_handler_save", crashHandler);
    }

    public static boolean getCrashHandler() {
        // Defaults to true, unlike the other "envconfig" switches, which default to false.
        return SharedPrefsManager.getBoolean("envconfig", "crash_handler_save", true);
    }

    public static void putLeakCanary(boolean leakCanary) {
        SharedPrefsManager.putBoolean("envconfig", "leak_canary", leakCanary);
    }

    public static boolean getLeakCanary() {
        return SharedPrefsManager.getBoolean("envconfig", "leak_canary", false);
    }

    public static void putHttpsConfig(boolean config) {
        SharedPrefsManager.putBoolean("envconfig", "https_config", config);
    }

    public static boolean getHttpsConfig() {
        return SharedPrefsManager.getBoolean("envconfig", "https_config", false);
    }

    public static void putMainPagePluginPriorConfig(boolean config) {
        SharedPrefsManager.putBoolean("envconfig", "main_page_plugin_prior_config", config);
    }

    public static boolean getMainPagePluginPriorConfig() {
        return SharedPrefsManager.getBoolean("envconfig", "main_page_plugin_prior_config", false);
    }

    public static void putActivityPluginPriorConfig(boolean config) {
        SharedPrefsManager.putBoolean("envconfig", "activity_plugin_prior_config", config);
    }

    public static boolean getActivityPluginPriorConfig() {
        return SharedPrefsManager.getBoolean("envconfig", "activity_plugin_prior_config", false);
    }

    public static void putVideoPlayGuide(boolean videoPlayGuide, Intent intent) {
        // When the intent's uri asks for no guide, the write is skipped entirely, so the stored
        // flag stays as it was.
        if (noGuide(intent)) {
            return;
        }
        SharedPrefsManager.putBoolean("videoguide", "video_guide_play", videoPlayGuide);
    }

    public static boolean getVideoPlayGuide(Intent intent) {
        // A suppressed guide reads as false without consulting storage. Otherwise an unset flag
        // defaults to true, so the guide shows until it is stored as false.
        if (noGuide(intent)) {
            return false;
        }

        return SharedPrefsManager.getBoolean("videoguide", "video_guide_play", true);
    }

    /**
     * Same gating as putVideoPlayGuide, but for the separate "video_guide" key in the "videoguide"
     * file.
     */
    public static void putVideoGuide(boolean videoGuide, Intent intent) {
        if (noGuide(intent)) {
            return;
        }
        SharedPrefsManager.putBoolean("videoguide", "video_guide", videoGuide);
    }

    public static boolean getVideoGuide(Intent intent) {
        if (noGuide(intent)) {
            return false;
        }
        return SharedPrefsManager.getBoolean("videoguide", "video_guide", true);
    }

    /**
     * Returns true only when the intent carries a "uri_data" extra whose "guide" query parameter
     * is non-empty and not "true". A null intent, a missing extra or a missing parameter all
     * return false, so the guide is not filtered.
     */
    private static boolean noGuide(Intent intent) {
        if (intent == null) {
            return false;
        }

        if (intent.hasExtra("uri_data")) {
            // 没有guide参数时不过滤，guide为false时过滤
            final Uri data = Uri.parse(intent.getStringExtra("uri_data"));
            final String guide = data.getQueryParameter("guide");
            if (TextUtils.isEmpty(guide)) {
                return false;
            }

            // Boolean.parseBoolean is case-insensitive and treats anything other than "true" as
            // false. So guide=TRUE gives false (show), while guide=false, guide=0 and guide=no
            // give true (suppress).
            return !Boolean.parseBoolean(guide);
        }

        return false;
    }

    public static void putPraiseText(boolean praiseText) {
        SharedPrefsManager.putBoolean("videoguide",
                "praise_text", praiseText);
    }

    public static boolean getPraiseText() {
        // Shares the "videoguide" file but is not gated by the intent filter, and defaults to
        // true.
        return SharedPrefsManager.getBoolean("videoguide", "praise_text", true);
    }

    public static SharedPreferences getSettingConfig() {
        // Returns the whole "setting_config" preferences object, so callers can read or edit any
        // key in that file directly. That includes keys this class manages, such as install_origin
        // and buuid.
        return SharedPrefsManager.getSharedPreferences("setting_config", Context.MODE_PRIVATE);
    }

    public static void putIgnoreHttps(boolean ignore) {
        SharedPrefsManager.putBoolean("envconfig", "ignore_https", ignore);
    }

    public static boolean getIgnoreHttps() {
        return SharedPrefsManager.getBoolean("envconfig", "ignore_https", false);
    }

    public static void putSource(String source) {
        SharedPrefsManager.putString("envconfig", "key_source", source);
    }

    public static String getSource(String def) {
        // The caller chooses the fallback, so an unset source returns def unchanged.
        return SharedPrefsManager.getString("envconfig", "key_source", def);
    }

    private static Context getAppContext() {
        Context context = null;
        // Looks up the plugin framework's host-context method by reflection. When the method is
        // found and returns a context, that context is used. A missing method or a null result
        // falls back to the application context from AppContextHolder.
        Method rePluginGetHostContextMethod = PluginHelper.getRePluginGetHostContextMethod();
        if (rePluginGetHostContextMethod != null) {
            context = PluginHelper.invokeRePluginGetHostContext(rePluginGetHostContextMethod);
        }
        return context != null ? context : AppContextHolder.getInstance().getAppContext();
    }

    public static void setWebViewDebuggingEnabled(boolean enable) {
        // Applies the WebView debugging setting to the running process immediately and persists
        // it. The stored value is not re-applied here on a later launch.
        WebView.setWebContentsDebuggingEnabled(enable);
        SharedPrefsManager.putBoolean("envconfig", "webview_debugging_enabled", enable);
    }

    public static boolean isWebViewDebuggingEnabled() {
        return SharedPrefsManager.getBoolean("envconfig", "webview_debugging_enabled", false);

    }

    public static void putCheckState(boolean check) {
        SharedPrefsManager.putBoolean("privacy", "check_state", check);
    }

    public static boolean getCheckState() {
        // Defaults to true, so the check state starts checked until stored otherwise.
        return SharedPrefsManager.getBoolean("privacy", "check_state", true);
    }

    public static void putStateFlag(boolean privacyAgree) {
        // Delegates with isNeedForceSave set to false. Both overloads write the same "state_agree"
        // key.
        putStateFlag(privacyAgree, false);
    }

    public static void putStateFlag(boolean privacyAgree, boolean isNeedForceSave) {
        SharedPrefsManager.putBoolean("privacy", "state_agree", privacyAgree);
    }

    public static boolean getStateFlag() {
        return SharedPrefsManager.getBoolean("privacy", "state_agree", false);
    }

    public static boolean getStateFlagWhenAskPrivacy() {
        // Reads the same "state_agree" key and default as getStateFlag, so both always return the
        // same value.
        return SharedPrefsManager.getBoolean("privacy", "state_agree", false);
    }

    public static void switchGSLB(boolean isOn) {
        // The GSLB switch is stored in the "privacy" file rather than in "envconfig".
        SharedPrefsManager.putBoolean("privacy", "gslb_save", isOn);
    }

    public static boolean isGSLBTestEnabled() {
        return SharedPrefsManager.getBoolean("privacy", "gslb_save", false);
    }

    public static void switchSoftSolution(boolean isOn) {
        // Kept in "setting_config", the same file exposed by getSettingConfig, so it is also
        // reachable through that SharedPreferences object.
        SharedPrefsManager.putBoolean("setting_config", "is_open_soft_solution", isOn);
    }

    public static boolean isSoftSolutionTestEnabled() {
        return SharedPrefsManager.getBoolean("setting_config", "is_open_soft_solution", false);
    }

    // -----------------------  推送环境  -----------------------
    public static void switchPushTestEnv(boolean isOn) {
        // The flag is stored before the register id is cleared. A reader that sees the new
        // environment may briefly still see the old id.
        SharedPrefsManager.putBoolean("envconfig", "push_test_env", isOn);
        // 切换推送环境的同时，清空注册id
        putPushRegisterId("");
    }

    public static boolean isPushTestEnv() {
        return SharedPrefsManager.getBoolean("envconfig", "push_test_env", false);
    }

    // -----------------------  信用分环境  -----------------------
    public static void switchCreditTestEnv(boolean isOn) {
        // Clears the same push register id as the push switch does, so toggling the credit
        // environment also forces the push id to "".
        SharedPrefsManager.putBoolean("envconfig", "credit_test_env", isOn);
        // 切换信用分环境的同时，清空注册id
        putPushRegisterId("");
    }

    public static boolean isCreditTestEnv() {
        return SharedPrefsManager.getBoolean("envconfig", "credit_test_env", false);
    }

    // -----------------------  升级环境  -----------------------
    public static void switchMarketUpdateTestEnv(boolean isOn) {
        // Also clears the push register id, so any of the three environment switches leaves
        // getPushRegisterId returning "".
        SharedPrefsManager.putBoolean("envconfig", "market_update_test_env", isOn);
        // 切换升级环境的同时，清空注册id
        putPushRegisterId("");
    }

    public static boolean isMarketUpdateTestEnv() {
        return SharedPrefsManager.getBoolean("envconfig", "market_update_test_env", false);
    }

    /**
     * 安装来源
     */
    public static String getInstallOrigin() {
        // An empty or missing stored origin falls back to the build's ORIGIN, which is then
        // persisted. Later calls return that first stored value even if a newer build carries a
        // different ORIGIN.
        String origin = StringUtils.emptyToNull(SharedPrefsManager.getString("setting_config", "install_origin", ""));

        if (origin == null) {
            origin = CommonBuildConfig.ORIGIN;
            SharedPrefsManager.putString("setting_config", "install_origin", origin);
        }

        return origin;
    }

    public static String getAppIconIndex() {
        // The index is stored as a string and defaults to "0" when unset.
        return SharedPrefsManager.getString("setting_config", "app_icon_index", "0");
    }

    public static void putAppIconIndex(String index) {
        SharedPrefsManager.putString("setting_config", "app_icon_index", index);
    }

    public static long getBuuid() {
        // Returns 0 when putBuuid has never been called.
        return SharedPrefsManager.getLong("setting_config", "buuid", 0L);
    }

    public static void setShowDeveloper(boolean need) {
        SharedPrefsManager.putBoolean("setting_config", "developer_release", need);
    }

    public static boolean getShowDeveloper() {
        return SharedPrefsManager.getBoolean("setting_config", "developer_release", false);
    }

    public static void putBuuid(long buuid) {
        SharedPrefsManager.putLong("setting_config", "buuid", buuid);
    }

    /**
     * 获取上一个应用版本
     */
    public static int getAppVersion() {
        // Returns 0 when no version has been recorded, which lets callers compare it with the
        // current version code to detect a first run or an upgrade.
        return SharedPrefsManager.getInt("setting_config", "app_version", 0);
    }

    /**
     * 存储上一个应用版本
     */
    public static void putAppVersion(int versionCode) {
        SharedPrefsManager.putInt("setting_config", "app_version", versionCode);
    }

    /**
     * 离线视频提示
     */
    public static void putLocalVideoTip(boolean isTip) {
        SharedPrefsManager.putBoolean("localvideo", "KEY_LOCAL_VIDEO_TIP", isTip);
    }

    public static boolean getLocalVideoTip() {
        // Defaults to true, so the offline-video tip is shown until it is stored as false.
        return SharedPrefsManager.getBoolean("localvideo", "KEY_LOCAL_VIDEO_TIP", true);
    }

    /**
     * 页签气泡
     */
    public static void putTabBubble(boolean isShow) {
        SharedPrefsManager.putBoolean("bubble", "tab_bubble", isShow);
    }

    public static boolean getTabBubble() {
        return SharedPrefsManager.getBoolean("bubble", "tab_bubble", false);
    }

    public static void putChannelStrategy(String s) {
        SharedPrefsManager.putString("channel", "channelStrategy", s);
    }

    public static void putFirstChannelSource(String channel) {
        SharedPrefsManager.putString("channel", "firstChannelSource", channel);
    }

    public static String getFirstChannelSource() {
        // Returns an empty string rather than null when unset, as do getTabCommonBubble and
        // getChannelStrategy.
        return SharedPrefsManager.getString("channel", "firstChannelSource", "");
    }

    public static void putTabCommonBubble(String JsonData) {
        SharedPrefsManager.putString("bubble", "tab_common_bubble", JsonData);
    }

    public static String getTabCommonBubble() {
        return SharedPrefsManager.getString("bubble", "tab_common_bubble", "");
    }

    public static String getChannelStrategy() {
        return SharedPrefsManager.getString("channel", "channelStrategy", "");
    }

    public static boolean getAutoplayTip() {
        // Returns false without reading the "key_autoplay_tip" entry that putAutoPlayTip writes.
        return false;
    }

    public static void putAutoPlayTip(boolean b) {
        SharedPrefsManager.putBoolean("localvideo", "key_autoplay_tip", b);
    }

    public static int getAssistantMsgCount() {
        // Opens "my_msg" in MMKV multi-process mode. The count and deal stage written by the
        // setters below must be opened the same way to be read back.
        return SharedPrefsManager.getSharedPreferences("my_msg", MMKV.MULTI_PROCESS_MODE)
                .getInt("key_assistant_msg_count", 0);
    }

    public static void putAssistantMsgCount(int result, boolean isReset) {
        // Writes the given count with apply(). The isReset argument does not change what is
        // stored.
        SharedPrefsManager.getSharedPreferences("my_msg", MMKV.MULTI_PROCESS_MODE)
                .edit().putInt("key_assistant_msg_count", result).apply();
    }

    public static int getAssistantMsgDealStage() {
        return SharedPrefsManager.getSharedPreferences("my_msg", MMKV.MULTI_PROCESS_MODE)
                .getInt("deal_stage", 0);
    }

    public static void putAssistantMsgDealStage(int result) {
        SharedPrefsManager.getSharedPreferences("my_msg", MMKV.MULTI_PROCESS_MODE)
                .edit().putInt("deal_stage", result).apply();
    }

    public static boolean getIsGo2Live() {
        // Returns false when no value has been stored under "is_go_live".
        return SharedPrefsManager.getBoolean("live_video",
                "is_go_live", false);
    }

    public static void putIsGo2Live(boolean isGo2Live) {
        SharedPrefsManager.putBoolean("live_video",
                "is_go_live", isGo2Live);
    }

    public static void putShowLoginStatus(boolean show) {
        SharedPrefsManager.putBoolean("envconfig", "show_login_status",
                show);
    }

    public static boolean isShowLoginStatus() {
        return SharedPrefsManager.getBoolean("envconfig", "show_login_status", false);
    }

    /**
     * 播放器静音
     */
    public static void putMuteWithBusiness(String business, boolean muteSound) {
        // The business string itself is the key in the "mute_business" file, so each business
        // keeps its own mute flag. A null or empty business name would address a single shared
        // key.
        SharedPrefsManager.putBoolean("mute_business",
                business, muteSound);
    }

    public static boolean getMuteWithBusiness(String business, boolean defaultValue) {
        // The caller supplies the default, so different businesses can start muted or unmuted
        // before anything is stored.
        return SharedPrefsManager.getBoolean("mute_business",
                business, defaultValue);
    }
}
