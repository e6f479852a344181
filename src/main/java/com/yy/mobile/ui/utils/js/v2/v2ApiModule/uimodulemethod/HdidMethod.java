/*
 * Exposes "hdid" in the JavaScript "ui" module. It fetches the hdid from the statistic reporter
 * core, serializes it to JSON, and returns it both through the optional callback and as the return
 * value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

public class HdidMethod {

    @JsMethod(methodName = "hdid", module = "ui")
    public String invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {
        String hdid = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
        if(apiCallback != null) {
            // The callback gets the same JSON text wrapped in single quotes, so it arrives as a JS
            // string literal.
            apiCallback.invokeCallback("'"+JsonParser.toJson(hdid)+"'");
        }
        return JsonParser.toJson(hdid);
    }
}
