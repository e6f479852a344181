/*
 * Holds the "LiveChatFiltrationConfig" values; the annotations give the config key (rI) and JSON
 * field (key) each member or method comes from, matching what LiveChatFiltrationConfig$Parser
 * reads. Most switches are ints turned into booleans where only 1 means on, while client filtering
 * stays on unless the value is "0". parseH265Support also reaches outside the object: it persists
 * the H.265 decode state in CommonPref and posts a CodeHolder on the EventBus when that stored
 * state changes.
 */
package com.garvato.core.config.model;

import android.annotation.SuppressLint;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.CodeHolder;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@BssConfig(name = "LiveChatFiltrationConfig", rH = "mobyy-room")
public class LiveChatFiltrationData {

    private static final String TAG = "LiveChatFiltrationConfig";

    public boolean isH265Support = false;

    /**
     * Preference key under which parseH265Support stores the last decode state.
     */
    public static final String CCK_H265_HARDWARE_DECODE = "CCK_H265_HARDWARE_DECODE";
    /**
     * 265 硬解支持状态，取值 0、1、2
     */
    public int is265HardDecodeSupport = 0;
    /**
     * Defaults to true, so filtering stays on when "clientChatFilterSwitch" is never sent.
     */
    public boolean isNeedClientFilter = true;
    public boolean isArLiveBlackList = false;
    public boolean isVrLiveBlackList = false;
    public boolean isVrReplayBlackList = false;
    public boolean isVrReplayVideoDistortionBlackList = false;
    public boolean isOnePieceStockSwitch = false;
    /**
     * Raw "onepiece" JSON text as received; empty until that key arrives.
     */
    public String  onepieceConfig = "";
    @BssValue(rI = "webPosition")
    public String webPosition;

    @BssValue(rI = "bulletScreenState")
    public int bulletScreenState = 0;

    @BssValue(rI = "useNewYYVideoLib")
    public int useNewYYVideoLib = 0;

    @BssValue(rI = "TransSDKGameBuffer")
    public int gameMinBuffer = 4000;

    @SuppressLint("UseSparseArrays")
    public Map<Long, Long> werewolfChannelMap = Collections.emptyMap();

    @BssValue(rI = "owChannelWhiteList")
    public List<String> whiteList = Collections.emptyList();

    @SuppressLint("UseSparseArrays")
    @BssValue(rI = "lrsChannelList")
    public void parseWerewolfChannelMap(String configString) {
        // A fresh map on each call drops all earlier pairs, even when the new string then fails to
        // parse.
        werewolfChannelMap = new HashMap<Long, Long>();
        try {
            JSONArray array = new JSONArray(configString);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    // optLong gives 0 for a missing or non-numeric field, so [{"sid":10}] stores
                    // 10 → 0; elements that are not objects are skipped.
                    long key = object.optLong("sid");
                    long value = object.optLong("ssid");
                    werewolfChannelMap.put(key, value);
                }
            }
        } catch (Throwable t) {
            // Catching Throwable keeps whatever pairs were added before the failure.
            MLog.error(TAG, "[parse] throwable " + t);
        }
    }
    @BssValue(rI = "clientChatFilterSwitch")
    public void parseIsNeed(String switchString) {
        // Empty → true, "0" → false, anything else such as "2" → true.
        this.isNeedClientFilter = StringUtils.isEmpty(switchString) ? true :
            !switchString.equals("0") ? true : false;
    }

    @BssValue(key = "switch", rI = "arLiveBlackList")
    public void parseARBlackList(int arLiveBlackListSwitch) {
        this.isArLiveBlackList = arLiveBlackListSwitch == 1 ? true : false;
    }

    @BssValue(key = "switch", rI = "vrLiveBlackList")
    public void parseVRBlackList(int vrLiveBlackListSwitch) {
        this.isVrLiveBlackList = vrLiveBlackListSwitch == 1 ? true : false;
    }

    @BssValue(key = "switch", rI = "vrReplayBlackList")
    public void parseVRReplayBlackList(int vrReplayBlackListSwitch) {
        this.isVrReplayBlackList = vrReplayBlackListSwitch == 1 ? true : false;
    }

    @BssValue(key = "switch", rI = "vrReplayBlackList")
    public void parseVrReplayVideoDistortionBlackList(int vrReplayVideoDistortionBlackList) {
        this.isVrReplayVideoDistortionBlackList = vrReplayVideoDistortionBlackList == 1 ? true : false;
    }
    @BssValue(rI = "h265Support_ver2")
    public void parseH265Support(int H265Support) {
        // Any non-zero value, including 2 or -1, counts as supported.
        this.isH265Support = H265Support == 0 ? false : true;

        // -1 when nothing has been stored yet, which matches none of 0, 1 and 2, so the first call
        // always stores and posts.
        int setting = CommonPref.getInstance().getInt(CCK_H265_HARDWARE_DECODE, -1);
        if(H265Support == 0) {
            is265HardDecodeSupport = 0;
            if (setting != 0) {
                CommonPref.getInstance().putInt(CCK_H265_HARDWARE_DECODE, 0);
                EventBus.getDefault().post(new CodeHolder(0));
            }
        } else if (H265Support == 1){
            is265HardDecodeSupport = 1;
            if (setting != 1) {
                CommonPref.getInstance().putInt(CCK_H265_HARDWARE_DECODE, 1);
                EventBus.getDefault().post(new CodeHolder(1));
            }
        }else {
            is265HardDecodeSupport = 2;
            if (setting != 2) {
                CommonPref.getInstance().putInt(CCK_H265_HARDWARE_DECODE, 2);
                EventBus.getDefault().post(new CodeHolder(2));
            }
        }
    }

    @BssValue(key = "stockSwitch", rI = "onepiece")
    public void parseOnePieceStockSwitch(int isOnePieceStockSwitch) {
        this.isOnePieceStockSwitch = isOnePieceStockSwitch == 1 ? true : false;
    }

    @BssValue(rI = "onepiece")
    public void parseOnePieceMaxMicListSize(String onepieceMaxMicListSize) {
        // Stores the whole "onepiece" payload unparsed.
        this.onepieceConfig = onepieceMaxMicListSize;
    }

    @Override
    public String toString() {
        return "LiveChatFiltrationData{" +
                "isH265Support=" + isH265Support +
                ", is265HardDecodeSupport=" + is265HardDecodeSupport +
                ", isNeedClientFilter=" + isNeedClientFilter +
                ", isArLiveBlackList=" + isArLiveBlackList +
                ", isVrLiveBlackList=" + isVrLiveBlackList +
                ", isVrReplayBlackList=" + isVrReplayBlackList +
                ", isVrReplayVideoDistortionBlackList=" + isVrReplayVideoDistortionBlackList +
                ", isOnePieceStockSwitch=" + isOnePieceStockSwitch +
                ", webPosition='" + webPosition + '\'' +
                ", bulletScreenState=" + bulletScreenState +
                ", useNewYYVideoLib=" + useNewYYVideoLib +
                ", gameMinBuffer=" + gameMinBuffer +
                ", werewolfChannelMap=" + werewolfChannelMap +
                ", whiteList=" + whiteList +
                '}';
    }
}
