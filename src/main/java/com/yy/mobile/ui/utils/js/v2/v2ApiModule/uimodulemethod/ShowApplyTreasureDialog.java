/*
 * Handles the ui module's showApplyTreasureDialog call by posting a CloseMessage on the default
 * EventBus and then reporting a fresh ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.CloseMessage;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

/**
 * Api 属于 ui module
 */
public class ShowApplyTreasureDialog {
    @JsMethod(methodName = "showApplyTreasureDialog", module = "ui")
    public String invoke( @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        ResultData result = new ResultData();
        EventBus.getDefault().post(new CloseMessage());
        if (null != callback) {
            // The callback gets the result JSON wrapped in single quotes, so it arrives as a
            // string literal; the return value is the same JSON without the quotes.
            callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }
}
