/*
 * Holds a switch, a minute threshold and prompt texts, filled only by parseUnicomWspxConfig from
 * the JSON under unicom_wspx. The use_tips_key member of that JSON names which of its own
 * sub-objects supplies the button title and the two tip texts.
 */
package com.garvato.core.config.model;

import com.yy.mobile.util.StringUtils2;
import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

@BssConfig(name = "UnicomConfig", rH = "mobyy-base")
public class UnicomConfigData {
    private static final String TAG = "UnicomConfig";

    public boolean mUnicomWspxEnabled; //是否开启联通网络加速
    public int mUnicomWspxThreshold; //联通使用wwan网络超过此阈值后提示
    public String mUnicomWspxTipsFirst; //首次进入界面提示
    public String mUnicomWspxTipsThreshold; //超出阈值提示
    public String mJumpButtonTitle; //引导标题
    public boolean mTipsWithAd; //是否是带广告版本

    @BssValue(rI ="unicom_wspx" )
    public void parseUnicomWspxConfig(String json){
        MLog.info(TAG, "parseUnicomWspxConfig: %s", json);
        // Null or empty input changes nothing, and the fields then keep the Java defaults of
        // false, 0 and null.
        if (!StringUtils2.empty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optInt returns 0 for a missing or non-numeric member, so an absent switch leaves
                // the feature off and an absent wwan_longtime_minute gives a threshold of 0.
                mUnicomWspxEnabled = jsonObject.optInt("switch") == 1;
                mUnicomWspxThreshold = jsonObject.optInt("wwan_longtime_minute");

                //根据是否是广告走不同的提示，默认使用无广告的提示

                String jsonKey = jsonObject.optString("use_tips_key");
                // If use_tips_key names no object in the JSON, tips is null and the three text
                // fields keep their previous values. mTipsWithAd is still set, and it is true only
                // for alert_free.
                JSONObject tips = jsonObject.optJSONObject(jsonKey);
                mTipsWithAd = "alert_free".equals(jsonKey);
                if (tips != null) {
                    mJumpButtonTitle = tips.optString("open_button_title");
                    mUnicomWspxTipsFirst = tips.optString("tips_use_wwan_first");
                    mUnicomWspxTipsThreshold = tips.optString("tips_use_wwan_longtime");
                }
            } catch (Throwable t) {
                // Throwable is caught, so any failure is logged and the fields assigned before it
                // stay set.
                MLog.error(TAG, "parseUnicomWspxConfig error", t);
            }
        }
    }

}
