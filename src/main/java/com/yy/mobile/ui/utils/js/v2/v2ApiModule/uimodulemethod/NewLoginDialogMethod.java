/*
 * Bridges the ui.showNewLoginDialog call from JS to the event bus, where subscribers decide what
 * to show.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ShowNewLoginDialogEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

/**
 * Posts a ShowNewLoginDialogEvent for listeners and always reports the default ResultData in single
 * quotes.
 */
public class NewLoginDialogMethod {

    @JsMethod(methodName = "showNewLoginDialog", module = "ui")
    public String showNewLoginDialog(@Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        ResultData resultData = new ResultData();

        // Posted before the reply, and the reply does not depend on what any subscriber does.
        EventBus.getDefault().post(new ShowNewLoginDialogEvent());

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        // The return value is the same JSON without the single quotes.
        return JsonParser.toJson(resultData);
    }

}
