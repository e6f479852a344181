/*
 * Handles the ui.showExchangeRedDiamondPage call. Apart from a verbose log line, it only reports
 * the default ResultData: single-quoted to the callback and unquoted as the return value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class ExchangeRedDiamondPageMethod {

    @JsMethod(methodName = "showExchangeRedDiamondPage", module = "ui")
    public String showExchangeRedDiamondPage(@Param(ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        // The level check avoids the verbose call when verbose logging is off.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("marlow", "invoke showExchangeRedDiamondPage");
        }
        ResultData resultData = new ResultData();

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }

}
