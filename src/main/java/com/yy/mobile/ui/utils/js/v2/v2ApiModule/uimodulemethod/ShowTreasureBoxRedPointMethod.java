/*
 * Forwards the JavaScript "showTreasureBoxRedPoint" call as a TabVisibilityEvent for the
 * "playTogether" tab on PluginBus, and always returns an empty string.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.plugin.main.events.TabVisibilityEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * js调用方式：
 * <p/>
 * 参数：
 * <p/>
 * ｛ show:1/0‘}
 */

public class ShowTreasureBoxRedPointMethod {

    private static final String TAG = "OnBindPhoneResult";

    @JsMethod(methodName = "showTreasureBoxRedPoint", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // Only show == 1 makes the tab visible; 0, a missing key or any other number such as 2
            // posts false.
            int show = jsonObject.optInt("show", 0);
            PluginBus.INSTANCE.get().post(new TabVisibilityEvent("playTogether", show == 1));
        } catch (Throwable thr) {
            // Parse errors are only logged.
            MLog.error(TAG, thr);
        }
        return "";
    }

}
