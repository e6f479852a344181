/*
 * Handles the ui module's showNewLoginDialog call by posting a ShowNewLoginDialogEvent on the
 * default EventBus and then reporting a fresh ResultData.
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
 * Api 属于 ui module
 *
 */
public class ShowNewLoginDialog {
    @JsMethod(methodName = "showNewLoginDialog", module = "ui")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {


        ResultData result = new ResultData();

        EventBus.getDefault().post(new ShowNewLoginDialogEvent());

        // The callback gets single-quoted JSON and the caller gets plain JSON. Both are produced
        // right after posting, without waiting for the event to be handled.
        if (null != callback) {
            callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }

        return JsonParser.toJson(result);
    }
}
