/*
 * Answers the webViewLog call from page scripts with a fresh ResultData, logging it at error level
 * and then sending it to the callback and as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class WebViewLogModule {
    private static final String TAG = "WebViewLog";
    @JsMethod(methodName = "webViewLog", module = "ui")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback){
        ResultData resultData = new ResultData();
        MLog.error(TAG, "Bench webViewLog resultData = " + resultData);
        // The callback text is the JSON wrapped in single quotes, while the return value is
        // unquoted.
        if(null != callback ){
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }

        return JsonParser.toJson(resultData);
    }
}
