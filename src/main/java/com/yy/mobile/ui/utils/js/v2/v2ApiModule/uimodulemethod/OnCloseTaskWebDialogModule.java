/*
 * Posts a CloseTaskWebDialogEvent on the event bus for its subscribers. It reads no argument and
 * answers with a default ResultData, passed in single quotes to the callback and also returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.CloseTaskWebDialogEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

public class OnCloseTaskWebDialogModule {
    @JsMethod(methodName = "onCloseTaskWebDialog", module = "ui")
    public String onCloseTaskWebDialog(@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        ResultData resultData = new ResultData();
        EventBus.getDefault().post(new CloseTaskWebDialogEvent());
        if (jsCallback != null) {
            jsCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
