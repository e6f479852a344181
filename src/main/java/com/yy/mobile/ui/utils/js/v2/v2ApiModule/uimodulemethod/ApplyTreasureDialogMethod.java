/*
 * Bridges the ui.showApplyTreasureDialog call from JS to the app event bus without touching any
 * view itself.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.ShowApplyTreasureDialogEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

/**
 * Posts a ShowApplyTreasureDialogEvent for listeners. The default ResultData is always reported, so
 * it says nothing about what any listener did.
 */
public class ApplyTreasureDialogMethod {

    @JsMethod(methodName = "showApplyTreasureDialog", module = "ui")
    public String showApplyTreasureDialog(@Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        ResultData resultData = new ResultData();

        // The reply below does not depend on anything a subscriber does with this event.
        EventBus.getDefault().post(new ShowApplyTreasureDialogEvent());

        if (callback != null) {
            // The callback gets the JSON wrapped in single quotes, while the return value is the
            // same JSON unquoted.
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }

}
