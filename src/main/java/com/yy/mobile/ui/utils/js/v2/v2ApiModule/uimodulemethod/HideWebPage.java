/*
 * Handles the "hideWebPage" ui call by posting a HideWebPageEvent on the app EventBus, so
 * whichever subscriber owns the page does the hiding. The callback receives an untouched
 * ResultData as quoted JSON, and the same object is returned unserialized.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.HideWebPageEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class HideWebPage {

    @JsMethod(methodName = "hideWebPage", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback) {
        // The message is logged only when verbose logging is enabled.
        if(!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("jsdev", "invoke hideWebPage");
        }
        ResultData resultData = new ResultData();

        EventBus.getDefault().post(new HideWebPageEvent());

        if (apiCallback != null) {
            apiCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return resultData;
    }
}
