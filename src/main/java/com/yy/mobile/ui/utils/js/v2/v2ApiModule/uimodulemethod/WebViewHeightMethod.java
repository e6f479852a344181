/*
 * Passes the JS "setWebViewHeight" json and callback to EventBus subscribers as a
 * JsonCallbackCommand. It returns a default serialized ResultData at once, without parsing json or
 * touching the callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.JsonCallbackCommand;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

public class WebViewHeightMethod {
    @JsMethod(methodName = "setWebViewHeight", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                              @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback){

        ResultData resultData = new ResultData();
        // The event carries the callback so that the subscriber, not this method, replies to the
        // page.
        EventBus.getDefault().post(new JsonCallbackCommand(json, callback));
        return JsonParser.toJson(resultData);
    }

}
