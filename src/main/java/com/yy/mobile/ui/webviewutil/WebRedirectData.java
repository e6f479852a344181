/*
 * Parses the Web_Redirect_Config JSON and copies each string of its WebBlackListConfig array into
 * the WebConfig blacklist.
 */
package com.yy.mobile.ui.webviewutil;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;
import com.yy.mobile.util.log.MLog;

import org.json.JSONArray;
import org.json.JSONObject;

@BssConfig(bssCode = "mobyy-base", name = "WebRedirectBaseConfig")
public class WebRedirectData {
    public static final String TAG = "WebRedirectBaseConfig";

    @BssValue(property = "Web_Redirect_Config")
    public void parse(String text) {
        try {
            JSONObject redirectObjects = new JSONObject(text);

            // The array index becomes the blacklist key, so entry i replaces whatever key i held;
            // malformed text or a missing or non-array key ends in the catch block with only a log
            // line.
            JSONArray blackArray = redirectObjects.optJSONArray("WebBlackListConfig");
            for (int i = 0; i < blackArray.length(); i++) {
                WebConfig.getInstance().setBlackNameListItem(i, blackArray.get(i).toString());
            }
        } catch (Exception e) {
            MLog.info(TAG, "parser error!");
        }

    }
}
