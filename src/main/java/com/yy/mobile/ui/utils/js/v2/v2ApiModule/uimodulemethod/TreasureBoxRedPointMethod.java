/*
 * Forwards a JavaScript request to show or hide a red point, posting it as a
 * TreasureBoxRedPointEvent tagged "playTogether" on PluginBus. Any failure is only logged, and the
 * method always returns an empty string.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.plugin.main.model.TreasureBoxRedPointEvent;
import com.yy.mobile.plugin.pluginunionmain.PluginBus;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class TreasureBoxRedPointMethod {
    private static final String TAG = "OnBindPhoneResult";

    @JsMethod(methodName = "showTreasureBoxRedPoint", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String jsonParam) {
        try {
            // show defaults to 0, so only an explicit 1 means visible. For example, a value of 2
            // posts false.
            final int show = new JSONObject(jsonParam).optInt("show", 0);
            PluginBus.INSTANCE.get().post(new TreasureBoxRedPointEvent("playTogether", show == 1));
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        return "";
    }
}
