/*
 * Handles the ui module's showExchangeRedDiamondPage call. It only writes a verbose log line and
 * reports a fresh ResultData, without opening anything itself.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

/**
 * Api 属于 ui module
 */
public class ShowExchangeRedDiamondPage {

    @JsMethod(methodName = "showExchangeRedDiamondPage", module = "ui")
    public String invoke( @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("jsui", "invoke showExchangeRedDiamondPage");
        }

        ResultData result = new ResultData();
        if(null != callback) {
            // The callback gets single-quoted JSON, while the return value is the same JSON
            // unquoted.
            callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }

        return JsonParser.toJson(result);
    }
}
