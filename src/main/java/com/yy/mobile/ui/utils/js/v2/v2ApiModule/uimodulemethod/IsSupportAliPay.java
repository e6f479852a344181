/*
 * Answers "isSupportAliPay" with the JSON literal true, sent to the callback when present and also
 * returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.json.JsonParser;

public class IsSupportAliPay {
    @JsMethod(methodName = "isSupportAliPay", module = "ui")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback) {
        Boolean result = true;  // 判定支付宝sdk是否支持，这里已经支持了，默认返回true；

        if (apiCallback != null) {
            // The callback gets the bare true, without the single quotes the ResultData methods
            // add.
            apiCallback.invokeCallback(JsonParser.toJson(result));
        }
        return JsonParser.toJson(result);
    }
}
