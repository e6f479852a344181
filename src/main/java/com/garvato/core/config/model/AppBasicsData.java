/*
 * Holds the values read from the "AppBasicsConfig" config, with annotations naming the config key
 * (rI) and, for JSON payloads, the field inside it (key) each member comes from; these match the
 * keys AppBasicsConfig$Parser reads. Simple members are written directly by the parser, while
 * parseWebRedirect and parseLiveGameConfig turn structured JSON into the list, map and
 * sparse-array members. Defaults stay in place for any key the config lacks, so readers see -1,
 * null or empty collections when nothing was configured.
 */
package com.garvato.core.config.model;

import android.util.SparseArray;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 映射类
 */

@BssConfig(name = "AppBasicsConfig", rH = "mobyy-base")
public class AppBasicsData {

    @BssValue(rI = "universal_json_support_type")
    public Map<String, List<String>> mapConfig = new HashMap<>();

    private static final String TAG = "AppBasicsData";

    /**
     * 是否展示嗨聊
     */
    @BssValue(key = "visible",rI ="HappyCampTip" )
    public int mShowHappyCampTip = -1;
    @BssValue(rI = "TabLocation")
    public String mTabLocation;
    @BssValue(rI = "DNSv2")
    public String mDNSv2;
    @BssValue(rI = "OKHttp")
    public String mOKHttp;
    @BssValue(rI = "https")
    public String mHttps;
    @BssValue(key = "gridTitle", rI = "FreeTrafficAreaConfig")
    public String mGridTitle;
    @BssValue(key = "gridIconUrl", rI = "FreeTrafficAreaConfig")
    public String mGridIconUrl;
    @BssValue(rI = "onepiece_live_home")
    public String mOnePieceLiveHome;
    /**
     * 跳过绑定手机的次数
     */
    @BssValue(key = "skipcount",rI ="bindingPhoneSkipCount" )
    public int mBingPhoneSkipCount = -1;
    /**
     * host主播
     */
    public List<Long> mHostExcludeGames = new ArrayList<>();

    /**
     * Taken from "error_tips_host"; stays null if parseLiveGameConfig stops before reaching it.
     */
    public String mHostErrorTips;
    /**
     * user用户
     */
    public List<Long> mUserExcludeGames = new ArrayList<>();

    public String mUserErrorTips;
    /**
     * 插件ID 和 玩一玩ID 映射
     */
    public Map<Integer, Long> mPluginIdPlayoneIdMapping = new HashMap<>();

    /**
     * URL黑名单列表
     */
    public SparseArray<String> mBlackNameList = new SparseArray<>();

    @BssValue(rI = "Web_Redirect_Config")
    public void parseWebRedirect(String serviceConfig) {
        try {
            JSONObject jsonObject = new JSONObject(serviceConfig);
            JSONArray array = jsonObject.optJSONArray("WebBlackListConfig");
            for (int i = 0; i < array.length(); i++) {
                mBlackNameList.put(i, array.get(i).toString());
            }
        } catch (Exception e) {
            MLog.info(TAG,"parser error!");
        }
    }

    @BssValue(rI = "live_game_config")
    public void parseLiveGameConfig(String serviceConfig) {
        // Null or empty input returns before anything is cleared, so earlier lists and tips
        // survive.
        if (com.duowan.mobile.utils.StringUtils.isNullOrEmpty(serviceConfig)) {
            return;
        }
        mHostExcludeGames.clear();
        mUserExcludeGames.clear();
        // Reads in a fixed order: host games, host tip, user games, user tip, then the id mapping.
        // getJSONArray and getString throw for missing keys, so a payload without
        // "exclude_game_user" keeps the host values, leaves the user list empty and never reaches
        // the mapping.
        try {
            JSONObject jsonObject = new JSONObject(serviceConfig);
            JSONArray excludeGameHost = jsonObject.getJSONArray("exclude_game_host");
            if (excludeGameHost != null) {
                int len = excludeGameHost.length();
                for (int i = 0; i < len; i++) {
                    long sid = excludeGameHost.getLong(i);
                    mHostExcludeGames.add(sid);
                }
            }
            mHostErrorTips = jsonObject.getString("error_tips_host");
            JSONArray excludeGameUser = jsonObject.getJSONArray("exclude_game_user");
            if (excludeGameUser != null) {
                int len = excludeGameUser.length();
                for (int i = 0; i < len; i++) {
                    long sid = excludeGameUser.getLong(i);
                    mUserExcludeGames.add(sid);
                }
            }
            mUserErrorTips = jsonObject.getString("error_tips_user");

            // Cleared only after both game lists and tips were read, so an earlier failure leaves
            // the previous mapping in place.
            mPluginIdPlayoneIdMapping.clear();
            JSONObject playoneidPluginidMapping = jsonObject.getJSONObject("playoneid_pluginid_mapping");
            if (playoneidPluginidMapping != null) {
                Iterator<String> it = playoneidPluginidMapping.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // JSON object keys are strings, so each is turned into an Integer; for example
                    // {"12":345} stores 12 → 345.
                    mPluginIdPlayoneIdMapping.put(Integer.valueOf(key), playoneidPluginidMapping.getLong(key));
                }
            }
        } catch (JSONException e) {
            MLog.error(TAG, "parseLiveGameConfig error", e);
        }
    }

    @Override
    public String toString() {
        // Lists every field for logging; the sparse array is printed through its own toString.
        return "AppBasicsData{" +
                "mapConfig=" + mapConfig +
                ", mShowHappyCampTip=" + mShowHappyCampTip +
                ", mTabLocation='" + mTabLocation + '\'' +
                ", mDNSv2='" + mDNSv2 + '\'' +
                ", mOKHttp='" + mOKHttp + '\'' +
                ", mHttps='" + mHttps + '\'' +
                ", mGridTitle='" + mGridTitle + '\'' +
                ", mGridIconUrl='" + mGridIconUrl + '\'' +
                ", mOnePieceLiveHome='" + mOnePieceLiveHome + '\'' +
                ", mBingPhoneSkipCount=" + mBingPhoneSkipCount +
                ", mHostExcludeGames=" + mHostExcludeGames +
                ", mHostErrorTips='" + mHostErrorTips + '\'' +
                ", mUserExcludeGames=" + mUserExcludeGames +
                ", mUserErrorTips='" + mUserErrorTips + '\'' +
                ", mPluginIdPlayoneIdMapping=" + mPluginIdPlayoneIdMapping +
                ", mBlackNameList=" + mBlackNameList +
                '}';
    }
}
