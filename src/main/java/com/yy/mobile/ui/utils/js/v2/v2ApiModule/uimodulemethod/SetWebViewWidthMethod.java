package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.JsonCallbackFive;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

public class SetWebViewWidthMethod {

    /**
     * Hands the raw JSON and callback to the EventBus subscriber of JsonCallbackFive. The
     * returned default ResultData does not show whether the width was applied.
     */
    @JsMethod(methodName = "setWebViewWidth", module = "ui")
    public String setWebViewWidth(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                                   @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {
        ResultData resultData = new ResultData();
        // The param is not parsed here, so invalid JSON is left to the subscriber.
        EventBus.getDefault().post(new JsonCallbackFive(jsonParam, jsCallback));

        return JsonParser.toJson(resultData);
    }
}
