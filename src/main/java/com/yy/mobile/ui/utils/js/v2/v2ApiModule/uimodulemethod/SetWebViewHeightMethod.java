package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.model.JsonCallbackFour;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

public class SetWebViewHeightMethod {

    /**
     * Hands the raw JSON and callback to the EventBus subscriber of JsonCallbackFour. The
     * returned default ResultData does not show whether the height was applied.
     */
    @JsMethod(methodName = "setWebViewHeight", module = "ui")
    public String setWebViewHeight(@Param(type = ParamType.JSON_PARAM) String jsonParam,
                                       @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback jsCallback) {

        ResultData resultData = new ResultData();
        // The param is not parsed here, so invalid JSON is left to the subscriber.
        EventBus.getDefault().post(new JsonCallbackFour(jsonParam, jsCallback));

        return JsonParser.toJson(resultData);
    }

}
