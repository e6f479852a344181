/*
 * Hands the JS "setWebViewWidth" json and callback to EventBus subscribers as a
 * JsonCallbackPending event. It then returns a default serialized ResultData immediately.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.JsonCallbackPending;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

public class WebViewWidthMethod {
    @JsMethod(methodName = "setWebViewWidth", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                    @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback){

        ResultData resultData = new ResultData();
        // No parsing happens here; subscribers own both validation and the reply through the
        // callback.
        EventBus.getDefault().post(new JsonCallbackPending(json, callback));
        return JsonParser.toJson(resultData);
    }

}
